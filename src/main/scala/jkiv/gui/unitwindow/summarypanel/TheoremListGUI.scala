/*
 * Lists a unit's theorems and related unit names in titled Swing panels. TheoremType names the
 * theorem kinds and TheoremTypeOrdering ranks them. TitledListGUI shows strings in a scrolling
 * list under a titled border. TheoremListGUI fills that list with the names of the theorems in a
 * TheoremBase whose kind it shows and that pass every filter, and refills it whenever the base or
 * a filter changes. The unit-name lists show the units a unit uses or is used by.
 */
package jkiv.gui.unitwindow.summarypanel

import java.awt.BorderLayout

import javax.swing.{BorderFactory, DefaultListModel, JList, JScrollPane}
import jkiv.GlobalProperties
import jkiv.database.TheoremBase
import jkiv.gui.util.JKivPanel
import kiv.project.Unitname

sealed abstract class TheoremType(val name: String)
case object Axioms extends TheoremType("Axioms")
case object Proved extends TheoremType("Proved")
case object Unproved extends TheoremType("Unproved")
case object Partial extends TheoremType("Partial")
case object Siginvalid extends TheoremType("Siginvalid")
case object Invalid extends TheoremType("Invalid")

object TheoremTypeOrdering extends Ordering[TheoremType] {
  private val order = List(Axioms, Proved, Unproved, Partial, Siginvalid, Invalid)
  /**
   * Ranks by position in order; for example compare(Axioms, Unproved) is 0 - 2 = -2, so Axioms
   * sorts first.
   */
  override def compare(x: TheoremType, y: TheoremType): Int = order.indexOf(x) - order.indexOf(y)
}

trait TheoremBaseListener {
  def theoremBaseChanged(unitSwitched: Boolean): Unit
}

trait TheoremBaseView {
  def showHideTheorems(types: List[(TheoremType, Boolean)]): Unit
  def resizeTheoremViews(): Unit
  def checkTheoremsExistent(theoremType: TheoremType): Boolean
}

/** A titled list of strings. */
class TitledListGUI(title: String) extends JKivPanel {
  /**
   * Shared with the JList, so each setItems shows at once.
   */
  private val model = new DefaultListModel[String]
  setLayout(new BorderLayout)
  // Colours and font come from GlobalProperties, which must already be initialised.
  setBackground("UnitSummaryPanel.TheoremBase.BG")
  private val border = BorderFactory.createTitledBorder(title)
  border.setTitleColor(GlobalProperties.getColor("UnitSummaryPanel.TheoremBase.FG"))
  border.setTitleFont(GlobalProperties.getFont("Label"))
  setBorder(border)
  add(new JScrollPane(new JList(model)))

  def setItems(items: List[String]): Unit = {
    model.clear()
    items.foreach(model.addElement)
  }

  def getItems: List[String] = List.tabulate(model.size)(model.get)
}

/** The names of the theorems of theoremTypes that pass every filter. */
abstract class TheoremListGUI(private var thmBase: TheoremBase, filters: List[TheoremFilter],
                              listeners: List[TheoremBaseListener], val theoremTypes: List[TheoremType])
  extends TitledListGUI(theoremTypes.map(_.name).mkString(" & ")) {
  // Fills the list at construction, from the initial base and filters.
  filterChanged()

  def setTheoremBase(newThmBase: TheoremBase): Unit = {
    thmBase = newThmBase
    filterChanged()
  }

  /**
   * Keeps the base's order. A theorem passes when its type is one this list shows and every filter
   * accepts it; with no filters, every theorem of a shown type passes.
   */
  def filterChanged(): Unit = setItems(thmBase.getTheorems.filter(thm =>
    theoremTypes.contains(thm.thmtype) && filters.forall(_.checkTheorem(thm))).map(_.name))

  /**
   * True when nothing passed, even if the base holds theorems of other types.
   */
  def isDataEmpty: Boolean = getItems.isEmpty
}

class AxiomsTheoremListGUI(b: TheoremBase, f: List[TheoremFilter], l: List[TheoremBaseListener])
  extends TheoremListGUI(b, f, l, List(Axioms))
class ProvedTheoremListGUI(b: TheoremBase, f: List[TheoremFilter], l: List[TheoremBaseListener])
  extends TheoremListGUI(b, f, l, List(Proved))
class UnprovedTheoremListGUI(b: TheoremBase, f: List[TheoremFilter], l: List[TheoremBaseListener])
  extends TheoremListGUI(b, f, l, List(Unproved))
class PartialTheoremListGUI(b: TheoremBase, f: List[TheoremFilter], l: List[TheoremBaseListener])
  extends TheoremListGUI(b, f, l, List(Partial))
class SiginvalidTheoremListGUI(b: TheoremBase, f: List[TheoremFilter], l: List[TheoremBaseListener])
  extends TheoremListGUI(b, f, l, List(Siginvalid))
class InvalidTheoremListGUI(b: TheoremBase, f: List[TheoremFilter], l: List[TheoremBaseListener])
  extends TheoremListGUI(b, f, l, List(Invalid))
/**
 * The title joins the type names, here "Axioms & Proved".
 */
class AxiomsProvedTheoremListGUI(b: TheoremBase, f: List[TheoremFilter], l: List[TheoremBaseListener])
  extends TheoremListGUI(b, f, l, List(Axioms, Proved))
class UnprovedPartialTheoremListGUI(b: TheoremBase, f: List[TheoremFilter], l: List[TheoremBaseListener])
  extends TheoremListGUI(b, f, l, List(Unproved, Partial))
class InvalidSiginvalidTheoremListGUI(b: TheoremBase, f: List[TheoremFilter], l: List[TheoremBaseListener])
  extends TheoremListGUI(b, f, l, List(Invalid, Siginvalid))

class ParentUnitnameList(units: List[Unitname], title: String = "Used by") extends TitledListGUI(title) {
  setListModel(units)

  def setListModel(units: List[Unitname]): Unit = setItems(units.map(_.name))
}

/**
 * The same list, titled "Uses" instead of "Used by".
 */
class ChildUnitnameList(units: List[Unitname]) extends ParentUnitnameList(units, "Uses")
