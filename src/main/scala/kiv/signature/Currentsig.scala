/*
 * Fixes the boolean sort and connectives, and holds a signature of operations and variables.
 */
package kiv.signature

import kiv.expr.{Funtype, Op, Sort, Xov}

object GlobalSig {
  val bool_type = Sort(Symbol("bool"))
  private val bool_bool_bool = Funtype(List(bool_type, bool_type), bool_type)
  val true_op = Op(Symbol("true"), bool_type)
  val false_op = Op(Symbol("false"), bool_type)
  val and_op = Op(Symbol("∧"), bool_bool_bool)
  val or_op = Op(Symbol("∨"), bool_bool_bool)
  val imp_op = Op(Symbol("→"), bool_bool_bool)
}

case class Currentsig(oplist: List[Op], xovlist: List[Xov]) {
  /**
   * Operation symbols come first, then variable symbols; duplicates are kept.
   */
  def csigsyms: List[Symbol] = oplist.map(_.opsym) ++ xovlist.map(_.xovsym)
}

object Currentsig {
  val empty_currentsig = Currentsig(Nil, Nil)
}
