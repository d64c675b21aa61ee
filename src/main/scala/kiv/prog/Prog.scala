package kiv.prog

import kiv.expr.{Ap, Box, Expr, Xov}

abstract class Prog

case class Asg(xov: Xov, term: Expr) extends Prog

case class Comp(prog1: Prog, prog2: Prog) extends Prog

case class Itlif(bxp: Expr, prog1: Prog, prog2: Prog) extends Prog

case class While(bxp: Expr, prog: Prog) extends Prog

case class Call(proc: Proc, termlist: List[Expr]) extends Prog

case class Proc(procsym: Symbol)

case class Procdecl(proc: Proc, params: List[Xov], prog: Prog)

case class Declaration(declprocdecl: Procdecl)

object ProgFct {
  /** Statements in the procedure bodies: each assignment, call, if and while counts one. */
  def SourceCodeInstructionsPdl(pdl: List[Procdecl]): Int = pdl.map(pd => instructions(pd.prog)).sum

  private def instructions(prog: Prog): Int = prog match {
    case Comp(prog1, prog2) => instructions(prog1) + instructions(prog2)
    case Itlif(_, prog1, prog2) => 1 + instructions(prog1) + instructions(prog2)
    case While(_, prog1) => 1 + instructions(prog1)
    case _ => 1
  }

  /** The programs of all Box subformulas, nested ones included, in order. */
  def get_progs_of_fmas(fmas: List[Expr]): List[Prog] = fmas.flatMap {
    case Box(prog, fma) => prog :: get_progs_of_fmas(List(fma))
    case Ap(fct, termlist) => get_progs_of_fmas(fct :: termlist)
    case _ => Nil
  }
}
