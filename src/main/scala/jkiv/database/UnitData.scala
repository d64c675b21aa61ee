/*
 * ObservableObject wraps a value and passes each new value to its observers on every set. UnitData
 * keeps an observable proved-state flag for one unit in step with the global KIV state. It also
 * builds Swing actions that queue proved-state commands through KIVSystem.sendKIV.
 */
package jkiv.database

import java.awt.event.ActionEvent
import java.util.Observer

import javax.swing.{AbstractAction, Action}
import jkiv.KIVSystem
import jkiv.gui.unitwindow.summarypanel.TheoremType
import kiv.communication.{EnterProvedStateCommand, LeaveProvedStateCurrentCommand}
import kiv.gui.DialogFct
import kiv.lemmabase.Lemmainfo0
import kiv.project.Unitname

class ObservableObject[T](private var value: T, val name: String) extends java.util.Observable {
  def get(): T = value

  def set(v: T): Unit = {
    value = v
    // Without setChanged, notifyObservers would tell no one.
    setChanged()
    notifyObservers(v)
  }
}

case class TheoremView(theorem: Lemmainfo0, thmtype: TheoremType) {
  def name: String = theorem.lemmaname
}

case class TheoremBase(theorems: List[TheoremView]) {
  def getTheorems: List[TheoremView] = theorems
}

/** A unit of the project: its theorems, the units it uses and the units that use it. */
class UnitData(val unitname: Unitname, val theorembase: TheoremBase, usedUnits: List[Unitname], users: List[Unitname]) {
  private val status = new ObservableObject[Boolean](inProvedState, "STATUS")
  // Runs on every change of the KIV state, whatever changed, so status observers are notified each
  // time, even when this unit's flag stays the same.
  KIVSystem.kivstate.addObserver((_, _) => status.set(inProvedState))

  def getUsedUnits: List[Unitname] = usedUnits

  def getUsersOfUnit: List[Unitname] = users

  def inProvedState: Boolean = KIVSystem.kivstate.get().inProvedState(unitname)

  def addObserverStatus(o: Observer): Unit = status.addObserver(o)

  def deleteObserverStatus(o: Observer): Unit = status.deleteObserver(o)

  /**
   * act is passed by name, so it runs anew at every click; the info dialog therefore reads the
   * proved state at that moment, not when the action was built.
   */
  private def action(name: String)(act: => Unit): Action = new AbstractAction(name) {
    override def actionPerformed(e: ActionEvent): Unit = act
  }

  def getActionEnterProvedState: Action =
    action("Enter proved state")(KIVSystem.sendKIV(EnterProvedStateCommand(List(unitname))))

  def getActionLeaveProvedState: Action =
    // Leaves the current proved state, whichever unit it belongs to.
    action("Leave proved state")(KIVSystem.sendKIV(LeaveProvedStateCurrentCommand()))

  def getActionViewProvedStateInfo: Action = action("View proved state info")(
    DialogFct.display("Proved state", unitname.name + (if (inProvedState) " is" else " is not") + " in the proved state."))
}
