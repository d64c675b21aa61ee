package jkiv.gui.unitwindow.summarypanel

import jkiv.gui.util.JKivSplitPane
import jkiv.gui.unitwindow.UnitWindow
import javax.swing.{JPanel, JSplitPane}
import scala.collection.mutable

/**
 * Layouts a list of theorem data given a map of available [[TheoremType]] visualizations.
 * The panel is greedily filled with the selected theorem types.
 *
 * @param panel The JPanel that all visualizations will be contained in.
 * @param singleTheoremTypeVisualization Map from theorem types to default visualizations.
 * @param sharedTheoremTypeVisualization Map from theorem types to alternative multi visualizations.
 * @param maxColumns The maximum number of columns of theorem lists in the panel.
 */
class TheoremListManager(panel: JPanel,
												 singleTheoremTypeVisualization: Map[TheoremType, TheoremListGUI],
												 sharedTheoremTypeVisualization: Map[TheoremType, TheoremListGUI],
												 maxColumns: Int = 3) extends TheoremBaseView {
	assert(maxColumns >= 3)

	private val selectedTheoremTypes: mutable.Set[TheoremType] = new mutable.HashSet[TheoremType]
	private val splitPanes: mutable.Buffer[JKivSplitPane] = new mutable.ListBuffer[JKivSplitPane]

	private def updatePanel(): Unit = {
		panel.removeAll()
		splitPanes.clear()

		val theoremLists = determineTheoremListsToShow
		val theoremListCount = theoremLists.length

		if (theoremListCount > 0) {
			// Nests to the right: lists a, b, c give split(a, split(b, c)), so n lists make n-1
			// split panes. A single list is added directly with no split pane.
			val splitPane = theoremLists.reduceRight[java.awt.Component]((thmList, comp) => {
				val split = new JKivSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, thmList, comp)
				splitPanes += split
				split
			})
			panel.add(splitPane, java.awt.BorderLayout.CENTER)
		}

		updateDividerPositions()

		UnitWindow.currentUnitWindow.repaint()
	}

	private def updateDividerPositions(): Unit = {
		// Every divider gets the same value, e.g. width 900 with 3 lists gives 300. With no split
		// panes nothing is set.
		val theoremListCount = splitPanes.length + 1
		splitPanes.foreach(thmSplit => thmSplit.setDividerLocation(panel.getWidth / theoremListCount))
	}

	/**
	 * Heuristic for determining the best allocation of the available space for theorem lists.
	 * @return The list of theorem lists that shall be shown.
	 */
	private def determineTheoremListsToShow: List[TheoremListGUI] = {
		// Sorting makes merging deterministic: the earliest types try their shared visualization
		// first.
		val selectedTypes = selectedTheoremTypes.toList.sorted(TheoremTypeOrdering)
		val selectedTypeCount = selectedTypes.length

		if (selectedTypeCount <= maxColumns) {
			//each theorem type can be represented by its default theorem list
			selectedTypes.map(singleTheoremTypeVisualization)
		} else {
			//we need to merge some theorem lists
			mergeTheoremLists(selectedTypes, selectedTypeCount - maxColumns)
		}
	}

	/**
	 * Combines as many theorem lists as needed to not surpass this.maxColumns while
	 * showing all selected theorem types.
	 * @param thmTypes The remaining theorem types that need to be visualized.
	 * @param mergesLeft The number of remaining merges allowed.
	 * @return The list of theorem lists satisfying the above requirements.
	 */
	private def mergeTheoremLists(thmTypes: List[TheoremType], mergesLeft: Int): List[TheoremListGUI] = {
		thmTypes match {
			case Nil => Nil
			case thmType :: restThmTypes => {
				if (mergesLeft <= 0) {
					//can't merge anymore; return default visualizations
					val gui = singleTheoremTypeVisualization(thmType)
					gui :: mergeTheoremLists(restThmTypes, mergesLeft)
				} else {
					//find out if the restThmTypes have a sharedVariant with thmType
					val sharedListGui = sharedTheoremTypeVisualization(thmType)
					val otherListGuiTypes = sharedListGui.theoremTypes.filterNot(_ == thmType)
					val overlap = restThmTypes.intersect(otherListGuiTypes)

					if (overlap.isEmpty) {
						//no shared visualization; return default
						val privateListGui = singleTheoremTypeVisualization(thmType)
						privateListGui :: mergeTheoremLists(restThmTypes, mergesLeft)
					} else {
						//shared visualization; skip the types making up the shared visualization
						sharedListGui :: mergeTheoremLists(restThmTypes.diff(overlap), mergesLeft - overlap.length)
					}
				}
			}
		}
	}

	//--- TheoremBaseView implementation ---
	override def showHideTheorems(types: List[(TheoremType, Boolean)]): Unit = {
		types.foreach(thmType => {
			val theoremType = thmType._1
			val show = thmType._2

			// Only types with a default visualization may be selected, since the layout looks each
			// one up in that map.
			assert(singleTheoremTypeVisualization.contains(theoremType))
			if (show)
				selectedTheoremTypes += theoremType
			else
				selectedTheoremTypes -= theoremType
		})

		updatePanel()
	}

	override def resizeTheoremViews(): Unit = {
		updateDividerPositions()
	}

	/**
	 * Types without a visualization report false, so their checkbox stays disabled and deselected.
	 */
	override def checkTheoremsExistent(theoremType: TheoremType): Boolean = {
		val theoremListsOpt = singleTheoremTypeVisualization.get(theoremType)
		if (theoremListsOpt.isEmpty)
			false
		else
			!theoremListsOpt.get.isDataEmpty
	}
}
