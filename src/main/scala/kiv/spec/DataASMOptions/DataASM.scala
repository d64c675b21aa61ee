/*
 * Defines seven singleton DataASMOption values, each with a method returning the object itself,
 * plus GhostMovers, the one option that carries data.
 */
package kiv.spec.DataASMOptions

import kiv.spec.DataASMOption
import kiv.expr.Xov


case object CompleteState extends DataASMOption {
  /**
   * Returns this object, so the option can also be reached as a member.
   */
  def CompleteState: DataASMOption = this
}
case object GuaranteedTermination extends DataASMOption {
  def GuaranteedTermination: DataASMOption = this
}
case object GhostFreeDecls extends DataASMOption {
  def GhostFreeDecls: DataASMOption = this
}
case object StrongInvTheorems extends DataASMOption {
  def StrongInvTheorems: DataASMOption = this
}
case object RelyGuarInv extends DataASMOption {
  def RelyGuarInv: DataASMOption = this
}
case object SimpleGuarantee extends DataASMOption {
  def SimpleGuarantee: DataASMOption = this
}
case object AtomicDeclarations extends DataASMOption {
  def AtomicDeclarations: DataASMOption = this
}
/**
 * Case-class equality compares the ghostvars lists, so two GhostMovers values match only when they
 * list equal variables in the same order.
 */
case class GhostMovers(ghostvars : List[Xov]) extends DataASMOption
