/*
 * Opens a window titled with the unit's type and name, holding one summary panel and sized from
 * the "UnitWindow" geometry setting, and records it as the current unit window.
 */
package jkiv.gui.unitwindow

import javax.swing.{JFrame, WindowConstants}
import jkiv.GlobalProperties
import jkiv.database.UnitData
import jkiv.gui.unitwindow.summarypanel.SummaryPanel

class UnitWindow(unit: UnitData) extends JFrame(unit.unitname.unitTypeStr + " " + unit.unitname.name) {
  UnitWindow.currentUnitWindow = this
  private val summaryPanel = new SummaryPanel(unit)
  getContentPane.add(summaryPanel)
  setBounds(GlobalProperties.getGeometry("UnitWindow"))
  setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE)
  setVisible(true)
  // Fills the theorem lists and the toolbar.
  summaryPanel.switchUnit(unit)
}

object UnitWindow {
  var currentUnitWindow: UnitWindow = null
}
