package kiv.kivstate

import kiv.communication.{KIVInterface, StringInputValidator}
import kiv.fileio.file
import kiv.gui.DialogFct
import kiv.project.{Devunit, Modname, Unitname}
import kiv.spec.{Implemspec, Module}

/** The project's units, and the units of the proved state (Nil when none is entered). */
case class Devinfo(devunits: List[Devunit], provedstate: List[Unitname]) extends KIVInterface {

  override def CreateModule(statemodulep: Boolean): KIVInterface = {
    val validator = new StringInputValidator {
      override def validate(input: String): (String, String) =
        (input, if (input.isEmpty) "The name must not be empty."
                else if (devunits.exists(_.unitname.name == input)) "The project already has a unit " + input + "."
                else "")
    }
    DialogFct.ask("Name of the new module:", validator).map(name =>
      copy(devunits = devunits :+ Devunit(Modname(name), None, Some(Module(statemodulep, Implemspec(Nil))), false))
    ).getOrElse(this)
  }

  override def EnterProvedState(units: List[Unitname]): KIVInterface = copy(provedstate = units)

  override def LeaveProvedStateCurrent(): KIVInterface = copy(provedstate = Nil)

  override def inProvedState(unitname: Unitname): Boolean = provedstate.contains(unitname)
}

object Devinfo {
  /**
   * STAND-IN: repairing a project (reloading and re-saving all its units) is prover machinery
   * that lies outside this code. This only changes into each project and reports it.
   */
  def FixProjects(projects: List[String]): Unit =
    projects.foreach(project => if (file.cd(project)) println("Reached project " + project + " (not repaired: stand-in)"))
}
