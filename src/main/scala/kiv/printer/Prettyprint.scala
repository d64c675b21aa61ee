/*
 * Prints expressions, programs and sequents as text. xpp dispatches on the kind of value, pp
 * prints one expression on one line, and pp_prog prints a program one statement per line, with
 * nested blocks indented.
 */
package kiv.printer

import kiv.expr.{Ap, Box, Expr, Op, Xov}
import kiv.proof.Seq
import kiv.prog.{Asg, Call, Comp, Itlif, Prog, While}

object Prettyprint {
  private val infix = Set("∧", "∨", "→")

  /** Text of an Expr, Prog, Seq, or a List of them one a line, indented by indent. */
  def xpp(x: Any, indent: Int): String = x match {
    // Nested lists print the same way, each element at the same indent.
    case l: List[_] => l.map(xpp(_, indent)).mkString("\n")
    // The indent precedes only the start of the sequent; for example ant [a, b] and suc [c] print
    // as "a, b ⊢ c".
    case Seq(ant, suc) => " " * indent + ant.map(pp).mkString(", ") + " ⊢ " + suc.map(pp).mkString(", ")
    case expr: Expr => " " * indent + pp(expr)
    case prog: Prog => pp_prog(prog, indent)
  }

  private def pp(expr: Expr): String = expr match {
    case Op(sym, _) => sym.name
    case Xov(sym, _) => sym.name
    // Binary ∧, ∨ and → print infix and parenthesised; for example Ap(and_op, List(p, q)) prints
    // as "(p ∧ q)".
    case Ap(Op(sym, _), List(e1, e2)) if infix(sym.name) => "(" + pp(e1) + " " + sym.name + " " + pp(e2) + ")"
    case Ap(fct, termlist) => pp(fct) + termlist.map(pp).mkString("(", ", ", ")")
    // A box's program is flattened onto the same line.
    case Box(prog, fma) => "[" + pp_prog(prog, 0).replace("\n", " ") + "] " + pp(fma)
  }

  /** One statement a line. */
  private def pp_prog(prog: Prog, indent: Int): String = {
    val ind = " " * indent
    prog match {
      case Asg(xov, term) => ind + pp(xov) + " := " + pp(term)
      case Comp(prog1, prog2) => pp_prog(prog1, indent) + ";\n" + pp_prog(prog2, indent)
      // The branches are indented 2 deeper than the if.
      case Itlif(bxp, prog1, prog2) => ind + "if " + pp(bxp) + " then {\n" + pp_prog(prog1, indent + 2) + "\n" +
        ind + "} else {\n" + pp_prog(prog2, indent + 2) + "\n" + ind + "}"
      case While(bxp, prog1) => ind + "while " + pp(bxp) + " do {\n" + pp_prog(prog1, indent + 2) + "\n" + ind + "}"
      case Call(proc, termlist) => ind + proc.procsym.name + termlist.map(pp).mkString("(", ", ", ")")
    }
  }
}
