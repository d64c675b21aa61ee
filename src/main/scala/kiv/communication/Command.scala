package kiv.communication

import kiv.project.Unitname

trait KIVInterface {
  def CreateModule(statemodulep: Boolean): KIVInterface
  def EnterProvedState(units: List[Unitname]): KIVInterface
  def LeaveProvedStateCurrent(): KIVInterface
  def inProvedState(unitname: Unitname): Boolean
}

trait Command {
  def apply(kiv: KIVInterface): KIVInterface
}

/** Marks a command about the development graph. */
trait CosiCommand

case class EnterProvedStateCommand(units: List[Unitname]) extends Command {
  override def apply(kiv: KIVInterface): KIVInterface = kiv.EnterProvedState(units)
}

case class LeaveProvedStateCurrentCommand() extends Command {
  override def apply(kiv: KIVInterface): KIVInterface = kiv.LeaveProvedStateCurrent()
}

trait InputValidator[T] {
  /** The value read from input, and an error message ("" when input is valid). */
  def validate(input: String, selected: Option[T]): (T, String)
  def stringify(value: T): String
}

trait MarkingType
