/*
 * Two-operand parsed expression whose locations and program tokens join both operands' lists, fma1
 * first; subclasses supply the builders for Expr and PatExpr.
 */
package kiv.parser

import kiv.expr.Expr
import kiv.mvmatch.PatExpr

/**
 * Binary pre expression class.
 */
abstract class BinaryPreExpr extends PreExpr {

  val fma1: PreExpr
  val fma2: PreExpr

  override def locations =
    fma1.locations ++ fma2.locations

  def expr_constr : (Expr, Expr) => Expr
  def patexpr_constr : (PatExpr, PatExpr) => PatExpr

  override def progTokens = fma1.progTokens:::fma2.progTokens
}
