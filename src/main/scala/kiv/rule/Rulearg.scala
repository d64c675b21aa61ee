/*
 * Declares a rule argument; Fmaarg is the kind that carries one formula.
 */
package kiv.rule

import kiv.expr.Expr

abstract class Rulearg

case class Fmaarg(fma: Expr) extends Rulearg
