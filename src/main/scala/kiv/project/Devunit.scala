/*
 * Names units as specifications or modules, and pairs a unit's name with its optional
 * specification, optional module and library flag.
 */
package kiv.project

import kiv.spec.{Module, Spec}
import kiv.util.StatisticDevunit

abstract class Unitname {
  def name: String
  def unitTypeStr: String
}

case class Specname(name: String) extends Unitname {
  def unitTypeStr = "Specification"
}

case class Modname(name: String) extends Unitname {
  def unitTypeStr = "Module"
}

case class Devunit(unitname: Unitname, specspec: Option[Spec], modmodule: Option[Module], libp: Boolean)
  extends StatisticDevunit {
  /**
   * Both names are the unit's name, whatever its kind.
   */
  def specname: String = unitname.name
  def modname: String = unitname.name
}
