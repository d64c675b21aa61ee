package jkiv.gui.unitwindow.summarypanel

import jkiv.GlobalProperties
import jkiv.gui.util._
import java.awt.event.{ActionListener, ActionEvent}
import javax.swing.ImageIcon

/**
* Lists available checkboxes for selecting desired theorems as well as a resize button.
* @param theoremTypes List of theorem types for which a [[TheoremSelectionCheckBox]] should be created.
* @param thmBaseView Implementer of the [[TheoremBaseView]] trait that will react to any selections.
*/
class TheoremSelectionToolbar(private[this] val theoremTypes: List[TheoremType],
															private[this] val thmBaseView: TheoremBaseView)
extends JKivToolBar with TheoremBaseListener {

	/**
	 * Checkboxes follow TheoremTypeOrdering, the same order the theorem lists are laid out in.
	 */
	private val sortedTypes = theoremTypes.sorted(TheoremTypeOrdering)
	private val checkboxes = sortedTypes.map(TheoremSelectionCheckBox(_))
	private val resizeButton = new TheoremViewResizeButton()

	private val cbPanel: JKivPanel = new JKivPanel()
	cbPanel.setBackground("UnitSummaryPanel.TheoremBase.BG")
	checkboxes.foreach(cbPanel.add)

	setBackground("UnitSummaryPanel.TheoremBase.BG")
	setLayout(new java.awt.GridBagLayout)
	private val c = new java.awt.GridBagConstraints
	c.gridx = 0
	c.anchor = java.awt.GridBagConstraints.LINE_START
	// The checkbox panel takes all spare width, keeping the resize button at the right edge.
	c.weightx = 1.0
	add(cbPanel, c)
	c.gridx = 1
	c.insets = new java.awt.Insets(0, 10, 10, 10)
	c.weightx = 0
	add(resizeButton, c)

	//customization
	setFloatable(false)

	//forward updates to thmBaseView
	override def theoremBaseChanged(unitSwitched: Boolean): Unit = {
		//enable only checkboxes of existent theorems; disabled checkboxes are deselected
		val updates = checkboxes.map(cb => {
			val theoremType = cb.theoremType
			val newEnabled = thmBaseView.checkTheoremsExistent(theoremType)
			// A type stays selected if it was selected. A unit switch reselects every existing
			// type, and a type just regaining theorems turns on again. Without theorems it is
			// always off.
			val newSelected = newEnabled && (cb.isSelected || unitSwitched || !cb.isEnabled)
			cb.setSelected(newSelected)
			// Must stay after the line computing newSelected, which reads the old enabled state.
			cb.setEnabled(newEnabled)
			(theoremType, newSelected)
		})

		// One batched call for all checkboxes, so the panel is rebuilt once rather than per type.
		thmBaseView.showHideTheorems(updates)
	}

	/**
	* Checkbox representing one theorem type.
	* @param theoremType The theorem type that a checkbox selection realizes.
	*/
	private case class TheoremSelectionCheckBox(theoremType: TheoremType) extends JKivCheckBox(theoremType.name) {

		setForeground(GlobalProperties.getColor("UnitSummaryPanel.TheoremBase.FG"))
		setBackground(GlobalProperties.getColor("UnitSummaryPanel.TheoremBase.BG"))
		addActionListener(TheoremSelectionListener)

		def updateView(): Unit = thmBaseView.showHideTheorems((theoremType, isSelected) :: Nil)
	}

	/**
	 * Shared listener handling update requests triggered by TheoremSelectionCheckBox instances.
	 */
	private object TheoremSelectionListener extends ActionListener {
		def actionPerformed(e: ActionEvent): Unit = {
			e.getSource match {
				// Only checkboxes of this toolbar register this listener; other sources are
				// ignored.
				case cb: TheoremSelectionCheckBox => cb.updateView()
				case _ => {}
			}
		}
	}

	/**
	* Button for relayouting the currently displayed theorem lists.
	*/
	private class TheoremViewResizeButton extends JKivButton(new ImageIcon(GlobalProperties.resizeImg)) {
		setForeground("UnitSummaryPanel.TheoremBase.FG")
		setBackground("UnitSummaryPanel.TheoremBase.BG")
		setToolTipText("Relayout/resize the currently shown theorem lists.")
		addActionListener(new ActionListener {
			def actionPerformed(ae: ActionEvent): Unit = thmBaseView.resizeTheoremViews()
		})
	}

}
