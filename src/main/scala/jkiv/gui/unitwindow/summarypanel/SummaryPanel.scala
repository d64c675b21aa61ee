/*
 * Builds the Swing summary view of one unit: a header with a proved-state logo and the unit's type
 * and name, a theorem search box, lists of the units that use it and that it uses, and a theorem
 * base panel with a type toolbar. SummaryPanel owns the other panels and acts as filter listener
 * for the search fields, so a reported filter change flows to TheoremBasePanel, then to every
 * theorem list and the toolbar. switchUnit rebinds all panels to another UnitData in place instead
 * of rebuilding them.
 */
package jkiv.gui.unitwindow.summarypanel

import java.awt.event.MouseEvent
import java.awt.{BorderLayout, Dimension, GridBagConstraints, GridBagLayout, Insets, Toolkit}

import javax.swing.{BorderFactory, Box, JPopupMenu}
import jkiv.gui.LogoPanel
import jkiv.{GlobalProperties, KIVSystem}
import jkiv.database.{ObservableObject, TheoremBase, UnitData}
import jkiv.gui.util.{ExtJPopupMenu, JKivPanel, LabelGUI, PopupListener}
import kiv.communication.{EnterProvedStateCommand, LeaveProvedStateCurrentCommand}

class SummaryPanel(private var unit : UnitData) extends JKivPanel with TheoremFilterListener {

	//// Subcomponents
	private val unitStatePanel = new UnitStatePanel(unit)

	// Filter components
	private val searchPanel = new TheoremSearchPanel(this)
	/**
	 * The filters are the search field objects themselves, handed to the theorem base panel so its
	 * lists can consult them whenever they filter.
	 */
	private val theoremFilters = searchPanel.theoremFilters
	private val theoremBasePanel = new TheoremBasePanel(unit.theorembase, theoremFilters)

	/**
	 * Parents are the units that use this unit; children are the units it uses.
	 */
	private val parentUnitsPanel = new ParentUnitnameList(unit.getUsersOfUnit)
	private val childUnitsPanel = new ChildUnitnameList(unit.getUsedUnits)

	private val contentPanel = new JKivPanel

	/// Layout
	setLayout(new BorderLayout())
	this.setBorder(new javax.swing.border.CompoundBorder(
		BorderFactory.createRaisedBevelBorder, BorderFactory.createEmptyBorder(3, 3, 3, 3)))
	this.setBackground("UnitSummaryPanel.BG")

	contentPanel.setLayout(new GridBagLayout)
	contentPanel.setBackground("UnitSummaryPanel.BG")
	/**
	 * One constraints object is mutated and reused; GridBagLayout copies it on add, but any field
	 * not reset carries over, so these insets also apply to the two unit lists below.
	 */
	private val c = new GridBagConstraints
	c.fill = GridBagConstraints.NONE
	contentPanel.add(unitStatePanel, c)

	c.fill = GridBagConstraints.HORIZONTAL
	c.gridy = 1
	c.insets = new Insets(2, 10, 2, 20)
	searchPanel.setBackground("UnitSummaryPanel.BG")
	contentPanel.add(searchPanel, c)

	c.fill = GridBagConstraints.BOTH
	// Both unit lists get weighty 1 and share the extra height, while the state panel and search
	// box keep their natural height.
	c.weighty = 1
	c.gridy = 2
	contentPanel.add(parentUnitsPanel, c)
	c.gridy = 3
	contentPanel.add(childUnitsPanel, c)

	private val thmBox = Box.createVerticalBox()
	thmBox.add(theoremBasePanel)

	// The theorem box sits in column 1 across rows 0 to 3, and weightx 1 gives it all extra width.
	c.fill = GridBagConstraints.BOTH
	c.weightx = 1
	c.weighty = 1
	c.gridx = 1
	c.gridy = 0
	c.gridheight = 4
	c.gridwidth = 1
	c.insets = new Insets(10, 0, 0, 0)
	contentPanel.add(thmBox, c)

	this.add(contentPanel, BorderLayout.CENTER)

	//// Behavior
	// Filter method
	def filterChanged() {
		theoremBasePanel.filterChanged()
	}

	/**
	 * Reads the current unit, so it follows switchUnit.
	 */
	def getTheoremBase = unit.theorembase

	// Functionality
	def switchUnit(newUnit : UnitData) {
		// The field is reassigned first because every call below reads the new unit.
		unit = newUnit
		unitStatePanel.switchUnit(unit)
		parentUnitsPanel.setListModel(unit.getUsersOfUnit)
		childUnitsPanel.setListModel(unit.getUsedUnits)
		theoremBasePanel.setTheoremBase(unit.theorembase)
	}
}

class UnitStatePanel(private var unit : UnitData) extends JKivPanel {
	////  Subcomponents
	// Unit related data
	private val unittype = new ObservableObject(unit.unitname.unitTypeStr, "UNIT_TYPE")
	private val unitname = new ObservableObject(unit.unitname.name, "UNIT_NAME")

	// Proved state logo
	private val logo = new LogoPanel
	// The logo observes the unit's status so proved-state changes repaint it; switchUnit must move
	// this registration.
	unit.addObserverStatus(logo)
	private val logoSize = new Dimension(100, 100)

	/**
	 * The labels observe the ObservableObjects, so switchUnit updates them by setting the values,
	 * not by touching the labels.
	 */
	private val typeLabel = new HeaderLabel(unittype.get())
	/**
	 * The name is framed by a quote on each side and limited to a width of 450.
	 */
	private val nameLabel = new HeaderLabel(unitname.get(), "'", 450)

	unittype.addObserver(typeLabel)
	unitname.addObserver(nameLabel)

	// Logo panel
	logo.setBackground("UnitSummaryPanel.Status.Logo")
	logo.setPreferredSize(logoSize)
	logo.setMinimumSize(logoSize)
	logo.addMouseListener(ProvedStatePopupListener)

	//// Layout
	this.setLayout(new GridBagLayout)
	this.setBackground("UnitSummaryPanel.BG")

	private val c = new GridBagConstraints
	c.fill = GridBagConstraints.NONE
	c.gridheight = 2
	c.insets = new Insets(30, 10, 10, 0)
	this.add(logo, c)

	c.anchor = GridBagConstraints.LAST_LINE_START
	c.gridheight = 1
	c.gridx = 1
	c.insets = new Insets(30, 10, 0, 20)
	this.add(typeLabel, c)

	c.anchor = GridBagConstraints.LINE_START
	c.gridy = 1
	c.insets = new Insets(0, 10, 10, 20)
	this.add(nameLabel, c)

	//// Behavior
	def switchUnit(newUnit : UnitData) {
		// Detaching from the old unit first keeps its status changes from reaching the logo after
		// the switch.
		unit.deleteObserverStatus(logo)

		unit = newUnit
		unit.addObserverStatus(logo)
		// Sets the image from the new unit's proved state directly, since changing the observer
		// alone does not set the image.
		logo.setImage(unit.inProvedState)
		unittype.set(unit.unitname.unitTypeStr)
		unitname.set(unit.unitname.name)
	}

	/**
	 * frameStr is passed as both prefix and suffix; the defaults give no frame and a maxWidth of
	 * -1.
	 */
	private class HeaderLabel(label : String, frameStr : String = "", maxWidth : Int = -1)
		extends LabelGUI(frameStr, label, frameStr, maxWidth) {
		this.setFont("Header")
		this.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT)
		this.setForeground("UnitSummaryPanel.FG")
	}

	// Context menu
	private object ProvedStatePopupListener extends PopupListener {
		/**
		 * Reads the unit field when the menu opens, so after a switch the actions belong to the
		 * new unit.
		 */
		override protected def createPopupMenu(e : MouseEvent) : JPopupMenu = {
			val popup = new ExtJPopupMenu
			popup.add(unit.getActionEnterProvedState)
			popup.add(unit.getActionLeaveProvedState)
			popup.addSeparator()
			popup.add(unit.getActionViewProvedStateInfo)
			popup
		}

		override protected def doubleClickAction(e : MouseEvent) {
			// Double-click toggles: a unit in proved state sends the leave command, any other
			// sends an enter command naming this unit.
			val command = if (unit.inProvedState) {
				LeaveProvedStateCurrentCommand()
			} else {
				EnterProvedStateCommand(List(unit.unitname))
			}
			KIVSystem.sendKIV(command)
		}
	}
}

class TheoremSearchPanel(filterListener : TheoremFilterListener) extends JKivPanel {
	// Labels
	private val nameSearchLabel = new SearchLabel("Name:", Some("Search for theorem names"))
	nameSearchLabel.setBackground("UnitPanel.Pane.BG")
	nameSearchLabel.setForeground("UnitPanel.Pane.FG")

	private val nameSearchField = new NameSearchField(filterListener)

	private val opSearchLabel =
		new SearchLabel("Symbol:", Some("Search for operation symbols in theorem sequents"))
	opSearchLabel.setBackground("UnitSummaryPanel.BG")
	opSearchLabel.setForeground("UnitSummaryPanel.FG")

	private val opSearchField = new OpSearchField(filterListener)

	/**
	 * Name filter first, symbol filter second.
	 */
	val theoremFilters = List(nameSearchField, opSearchField)

	private val lineBorder =
		BorderFactory.createLineBorder(GlobalProperties.getColor("UnitSummaryPanel.TheoremBase.FG"))
	private val titledBorder = BorderFactory.createTitledBorder(lineBorder, "Theorem search")
	titledBorder.setTitleColor(GlobalProperties.getColor("UnitSummaryPanel.TheoremBase.FG"))
	titledBorder.setTitleFont(GlobalProperties.getFont("Label"))
	this.setBorder(titledBorder)

	this.setLayout(new GridBagLayout)

	private val c = new GridBagConstraints
	// Column 0 holds the labels at natural width; column 1 holds the fields, stretched
	// horizontally.
	c.anchor = GridBagConstraints.WEST
	c.weightx = 0
	this.add(nameSearchLabel, c)
	c.gridy = 1
	this.add(opSearchLabel, c)

	c.anchor = GridBagConstraints.EAST
	c.weightx = 1
	c.fill = GridBagConstraints.HORIZONTAL
	c.insets = new Insets(0, 10, 0, 0)
	c.gridx = 1
	this.add(opSearchField, c)
	// gridy is still 1 from the symbol label, so the symbol field goes in first and gridy is reset
	// for the name field.
	c.gridy = 0
	this.add(nameSearchField, c)

	this.setBackground(GlobalProperties.getColor("UnitSummaryPanel.BG"))
	this.setForeground(GlobalProperties.getColor("UnitSummaryPanel.FG"))
}

class TheoremBasePanel(private val thmBase : TheoremBase, private val theoremBaseFilters : List[TheoremFilter])
	extends JKivPanel
	with TheoremBaseListener {

	//// Subcomponents
	// Theorem lists
	private val axioms = new AxiomsTheoremListGUI(thmBase, theoremBaseFilters, List(this))
	private val proved = new ProvedTheoremListGUI(thmBase, theoremBaseFilters, List(this))
	private val unproved = new UnprovedTheoremListGUI(thmBase, theoremBaseFilters, List(this))
	private val partial = new PartialTheoremListGUI(thmBase, theoremBaseFilters, List(this))
	private val siginvalid = new SiginvalidTheoremListGUI(thmBase, theoremBaseFilters, List(this))
	private val invalid = new InvalidTheoremListGUI(thmBase, theoremBaseFilters, List(this))

	private val axiomsProved =
		new AxiomsProvedTheoremListGUI(thmBase, theoremBaseFilters, List(this))
	private val unprovedPartial =
		new UnprovedPartialTheoremListGUI(thmBase, theoremBaseFilters, List(this))
	private val invalidSiginvalid =
		new InvalidSiginvalidTheoremListGUI(thmBase, theoremBaseFilters, List(this))

	// Make theorem list manager
	// Single vs shared theorem lists
	private val singleThmLists =
		List[TheoremListGUI](axioms, proved, unproved, partial, siginvalid, invalid)
	private val sharedThmLists =
		List[TheoremListGUI](axiomsProved, unprovedPartial, invalidSiginvalid)

	private val thmListPanel = {
		val panel = new JKivPanel
		panel.setLayout(new BorderLayout)
		panel.setBackground("UnitSummaryPanel.TheoremBase.BG")
		panel
	}

	// Map theorem types to theorem lists
	private val thmTypeToSingleList =
		// Pairs each theorem type with the list that shows it; if two lists claimed one type,
		// toMap would keep the later pair.
		singleThmLists.flatMap(thmlist => thmlist.theoremTypes.map(thmtype => (thmtype, thmlist)))
	private val singleMap = thmTypeToSingleList.toMap[TheoremType, TheoremListGUI]

	/**
	 * Built the same way for the combined lists.
	 */
	private val thmTypeToSharedList =
		sharedThmLists.flatMap(thmlist => thmlist.theoremTypes.map(thmtype => (thmtype, thmlist)))
	private val sharedMap = thmTypeToSharedList.toMap[TheoremType, TheoremListGUI]

	private val thmListManager = new TheoremListManager(thmListPanel, singleMap, sharedMap, 3)

	// Toolbar
	private val thmTypes = singleThmLists.flatMap(thmlist => thmlist.theoremTypes)
	private val thmToolbar = new TheoremSelectionToolbar(thmTypes, thmListManager)

	//// Layout
	setLayout(new BorderLayout)

	private val lineBorder =
		BorderFactory.createLineBorder(GlobalProperties.getColor("UnitSummaryPanel.TheoremBase.FG"))
	private val titledBorder =
		BorderFactory.createTitledBorder(lineBorder, "Theorem base summary")
	titledBorder.setTitleColor(GlobalProperties.getColor("UnitSummaryPanel.TheoremBase.FG"))
	titledBorder.setTitleFont(GlobalProperties.getFont("Label"))
	this.setBorder(titledBorder)

	add(thmToolbar, BorderLayout.NORTH)
	add(thmListPanel, BorderLayout.CENTER)
	setBackground("UnitSummaryPanel.TheoremBase.BG")

	private val screenSize = Toolkit.getDefaultToolkit.getScreenSize
	private val screenHeight = screenSize.getHeight
	/**
	 * Heights above 900 or below 500 use 850, below 500 also with a warning; otherwise the screen
	 * height minus 50, so 768 gives 718.
	 */
	private val panelHeight = if (screenHeight > 900 || screenHeight < 500) {
		if (screenHeight < 500) {
			System.err.println("Is Screenheight really " + screenHeight + "??")
		}
		850
	} else {
		(screenHeight - 50).toInt
	}
	// Width 0 leaves the width to the surrounding GridBagLayout.
	setPreferredSize(new Dimension(0, panelHeight))

	//// Behavior
	def setTheoremBase(thmBase : TheoremBase) {
		(singleThmLists ++ sharedThmLists).foreach(_.setTheoremBase(thmBase))
		// unitSwitched=true tells the toolbar the whole base changed; the thmBase constructor
		// field keeps the first base.
		theoremBaseChanged(unitSwitched=true)
	}

	def filterChanged() {
		(singleThmLists ++ sharedThmLists).foreach(_.filterChanged())
		// Lists refilter first, so the toolbar sees the filtered state.
		theoremBaseChanged(unitSwitched=false)
	}

	/**
	 * Only the toolbar is forwarded; the lists also call this, as each gets this panel as its
	 * listener.
	 */
	override def theoremBaseChanged(unitSwitched : Boolean) {
		thmToolbar.theoremBaseChanged(unitSwitched)
	}
}
