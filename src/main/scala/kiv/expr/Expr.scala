package kiv.expr

import kiv.prog.Prog
import kiv.rule.Rulearg
import kiv.signature.GlobalSig
import kiv.util.ContextRewrite.{mkepair, xappend}

abstract class Type {
  def pp_type: String
}

case class Sort(sortsym: Symbol) extends Type {
  def pp_type: String = sortsym.name
}

case class Funtype(argtypes: List[Type], restype: Type) extends Type {
  def pp_type: String = argtypes.map(_.pp_type).mkString(" × ") + " → " + restype.pp_type
}

abstract class Expr {
  /**
   * Follows path, a list of argument indices, down this expression. A step into an argument that
   * does not exist stops there, with the rest of the path.
   */
  def ctxt_conv_path(path: List[Int]): (List[Int], Rulearg) = (path, this) match {
    case (Nil, _) => mkepair(Nil, this)
    case (i :: rest, Ap(_, args)) if args.indices.contains(i) => xappend(List(i), args(i).ctxt_conv_path(rest))
    case _ => mkepair(path, this)
  }
}

case class Op(opsym: Symbol, typ: Type) extends Expr

case class Xov(xovsym: Symbol, typ: Type) extends Expr

case class Ap(fct: Expr, termlist: List[Expr]) extends Expr

/** The formula fma holds after every terminating run of prog. */
case class Box(prog: Prog, fma: Expr) extends Expr

object Exprfuns {
  def mkcon(fma1: Expr, fma2: Expr): Expr = Ap(GlobalSig.and_op, List(fma1, fma2))

  def mkdis(fma1: Expr, fma2: Expr): Expr = Ap(GlobalSig.or_op, List(fma1, fma2))

  def mkimp(fma1: Expr, fma2: Expr): Expr = Ap(GlobalSig.imp_op, List(fma1, fma2))
}
