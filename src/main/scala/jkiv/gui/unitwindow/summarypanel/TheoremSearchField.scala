/*
 * Two text fields filter theorems: one by name, one by the operations and symbols in a theorem's
 * signature. Each implements checkTheorem and calls filterChanged on its TheoremFilterListener
 * whenever its text changes, so the listener can run the filters again. The operation field also
 * keeps a list of typed Ops picked from popups, which it builds from the listener's theorem base.
 * Typing ':' offers the possible types for the symbol at the caret, and the down arrow offers
 * autofill candidates. A picked Op makes matching require that exact typed op, while plain text
 * matches any signature symbol of that name.
 */
package jkiv.gui.unitwindow.summarypanel

import java.awt.event._
import javax.swing.event.{DocumentEvent, DocumentListener}
import javax.swing.{AbstractAction, Action, JMenuItem, JPopupMenu}

import jkiv.GlobalProperties
import jkiv.gui.util.{JKivLabel, JKivTextField}
import jkiv.database._
import kiv.expr.Op
import kiv.signature.Currentsig

import scala.collection.mutable
import scala.language.postfixOps

class SearchLabel(name: String, tooltip: Option[String]) extends JKivLabel(name) {
  setFont(GlobalProperties.getFont("KIV"))
  setForeground(GlobalProperties.getColor("UnitSummaryPanel.TheoremSearch.FG"))
  setBackground(GlobalProperties.getColor("UnitSummaryPanel.TheoremSearch.BG"))

  // The tooltip is set only when one is given.
  if (tooltip.isDefined) setToolTipText(tooltip.get)
}

class OpSearchField(private val filterListener: TheoremFilterListener)
    extends JKivTextField
    with TheoremFilter {
  /**
   * These are the typed operations picked from the popups. They are looked up only by name, so if
   * two ops share a name, find returns the one added first. The list is emptied only when the
   * document becomes empty.
   */
  private var ops = mutable.ListBuffer[Op]()
  private val tooltipHeader = "Searching for:"
  private val clearTooltipHeader = "Searching for: -nothing"

  private val popup = new JPopupMenu
  /**
   * This alias lets the inner action and listener classes pass this field as the popup invoker and
   * as the selection target.
   */
  private val textField = this

  setFont(GlobalProperties.getFont("KIV"))
  setForeground(GlobalProperties.getColor("UnitSummaryPanel.TheoremSearch.FG"))
  setBackground(GlobalProperties.getColor("UnitSummaryPanel.TheoremSearch.BG"))

  // With the text still empty, this shows the clear header.
  updateToolTip()

  setComponentPopupMenu(popup)

  getDocument addDocumentListener(new OpSearchDocumentListener)
  addKeyListener(new OpSearchKeyListener)

  def checkTheorem(theorem: TheoremView): Boolean = {
    checkTheoremSignature(theorem)
  }

  /**
   * Every comma-separated term must match, and empty terms are ignored. A term naming a picked op
   * requires that exact op in the theorem's oplist; any other term requires Symbol(term) among the
   * signature symbols. Empty text yields one empty term, so every theorem passes.
   */
  private def checkTheoremSignature(theorem: TheoremView): Boolean = {
    val thmOps: List[Op] = theorem.theorem.lemmagoal.currentsig.oplist
    val thmSyms: List[Symbol] = theorem.theorem.lemmagoal.currentsig.csigsyms

    val searchStrs = getAllSearchSyms
    searchStrs forall { str =>
      val typedSearchOp = ops.toList.find(op => op.opsym.name == str)
      if (str isEmpty)
        true
      else if (typedSearchOp isDefined)
        thmOps contains typedSearchOp.get
      else
        thmSyms contains Symbol(str)
    }
  }

  private def addOp(op: Op): Unit = {
    ops += op
  }

  private def clear(): Unit = {
    ops.clear()
    setToolTipText(clearTooltipHeader)
  }

  private def createPossibleOpTypesPopup(thmbase: TheoremBase, opStr: String): Unit = {
    popup.removeAll()
    val opMatches = getMatchingOpsFromTheoremBase(thmbase, opStr)
    for (op <- opMatches) {
      val action = new OpTypeMenuAction(op)
      popup.add(new JMenuItem(action))
    }
  }

  private def createAutofillPopup(thmbase: TheoremBase, opStr: String): Unit = {
    popup.removeAll()
    val opMatches = getMatchingOpsFromTheoremBase(thmbase, opStr)
    if (opMatches isEmpty) {
      val item = new JMenuItem("No autofill possible!")
      popup add item
    } else {
      for (op <- opMatches) {
        val action = new AutofillMenuAction(op)
        popup.add(new JMenuItem(action))
      }
    }
  }

  /**
   * Matching is by substring, so "ad" selects both "add" and "head".
   */
  private def getMatchingOpsFromTheoremBase(thmbase: TheoremBase, opStr: String): List[Op] = {
    val thmbaseOps = getOpsFromTheoremBase(thmbase)
    for {
      op <- thmbaseOps
      if op.opsym.name contains opStr
    } yield op
  }

  /**
   * This merges the signatures of all theorems in the base by folding cursig, starting from the
   * empty signature. It then returns the operations of the merged signature.
   */
  private def getOpsFromTheoremBase(thmbase: TheoremBase): List[Op] = {
    val theorems = thmbase.getTheorems.toList
    val thmbaseCsig = theorems.foldLeft(Currentsig.empty_currentsig) { (csig,thmview) =>
      val goal = thmview.theorem.lemmagoal
      goal cursig csig
    }

    thmbaseCsig.oplist
  }

  private def getAllSearchSyms: List[String] = {
    val currentText = getText
    val searchTerms = currentText split(",") toList

    searchTerms map(str => str.trim)
  }

  private def getLastSearchSym: String = {
    val currentText = getText
    val lastSepPos = if (currentText contains ",") currentText lastIndexOf "," else 0
    currentText.substring(lastSepPos, currentText length) trim
  }

  private def getCaretSearchSym: String = {
    val currentSearch = getTypedText()
    val (left, right) = getCaretSearchSymBounds
    currentSearch.substring(left, right) trim
  }
  /**
   * The left bound is just after the last comma before the caret, and the right bound is the next
   * comma at or after the caret. For example, with "a, bc, d" and the caret at 5, lastIndexOf
   * gives 1, so left is 2, and indexOf gives 5, so right is 5. That yields " bc".
   */
  private def getCaretSearchSymBounds: (Int, Int) = {
    val currentSearch = getTypedText()
    val caretPos = getCaretPosition

    val leftSepPos = currentSearch.lastIndexOf(",", caretPos - 1)
    val leftBound = if (leftSepPos == -1) 0 else leftSepPos + 1

    val rightSepPos = currentSearch.indexOf(",", caretPos)
    val rightBound = if (rightSepPos == -1) currentSearch length else rightSepPos

    (leftBound, rightBound)
  }

  private def updateToolTip(): Unit = {
    val searchStr = getText

    // Whitespace is stripped before splitting, so each term compares exactly with op names. Terms
    // that have a picked op are listed with their type, one per line.
    val trimmedSearchStr = searchStr.replaceAll("""\s+""", "")
    val searchedSymbols = trimmedSearchStr.split(",").toList

    if (searchedSymbols.forall(_.isEmpty))
      setToolTipText(clearTooltipHeader)
    else {
      val typedSearchedSymbols:List[String] = for (str <- searchedSymbols) yield {
        val opOpt = ops.find(op => op.opsym.name == str)
        val nameOpt = opOpt map (op => op.opsym.name + " :: " + op.typ.pp_type)
        nameOpt getOrElse str
      }

      val toolTipText = (tooltipHeader +: typedSearchedSymbols) mkString "\n"
      setToolTipText(toolTipText)
    }
  }

  private class OpTypeMenuAction(op: Op) extends AbstractAction {
    // fields
    private val name: String = op.opsym.name + " :: " + op.typ.pp_type

    // name
    putValue(Action.NAME, name)

    override def actionPerformed(e: ActionEvent): Unit = {
      // ':' is to be removed, it was required for popping up the menu but is not actually part of the search
      getDocument.remove(getCaretPosition - 1,1)
      // The op is recorded before the listener is notified, so that filtering already uses it.
      addOp(op)
      filterListener.filterChanged()
      updateToolTip()
      createToolTip()
    }
  }

  private class AutofillMenuAction(op: Op) extends AbstractAction {
    // fields
    private val opName = op.opsym.name // name in document
    private val itemName = opName + " :: " + op.typ.pp_type

    // name
    putValue(Action.NAME, itemName)

    override def actionPerformed(e: ActionEvent): Unit = {
      // This replaces the whole term around the caret with the op name, so partial text such as
      // "ad" becomes "add". The replacement also triggers the document listener.
      val (leftSelectionBound, rightSelectionBound) = getCaretSearchSymBounds
      textField select(leftSelectionBound, rightSelectionBound)
      textField replaceSelection opName
      addOp(op)
      filterListener.filterChanged()
      updateToolTip()
      createToolTip()
    }
  }

  private class OpSearchDocumentListener extends DocumentListener {
    private def update(): Unit = {
      // Emptying the field drops all picked ops, so earlier choices do not apply to new text.
      if (getDocument.getLength == 0) // field empty
        clear()
      else // field not empty
        updateToolTip()
      filterListener.filterChanged()
    }

    override def changedUpdate(e: DocumentEvent): Unit = {
      update()
    }

    override def removeUpdate(e: DocumentEvent): Unit = {
      update()
    }

    override def insertUpdate(e: DocumentEvent): Unit = {
      update()
    }
  }

  private class OpSearchKeyListener extends KeyAdapter {
    override def keyTyped(e: KeyEvent): Unit = {
      // The popup is built from the term at the caret. It is shown at the caret offset, three
      // quarters of the way down the field.
      if (e.getKeyChar == ':') {
        val thmbase = filterListener.getTheoremBase
        val opStr = getCaretSearchSym
        createPossibleOpTypesPopup(thmbase, opStr)
        popup show (textField, getCaretPosition, 3 * getHeight/4)
      }
    }

    override def keyPressed(e: KeyEvent): Unit = {
      // The down arrow offers every base op whose name contains the term at the caret. If there
      // are none, a single inert item is shown.
      if (e.getKeyCode == KeyEvent.VK_DOWN) {
        val thmbase = filterListener.getTheoremBase
        val opStr = getCaretSearchSym
        createAutofillPopup(thmbase, opStr)
        popup show (textField, getCaretPosition, 3 * getHeight/4)
      }
    }
  }
}

class NameSearchField(private val filterListener: TheoremFilterListener)
    extends JKivTextField
    with TheoremFilter {
  setFont(GlobalProperties.getFont("KIV"))
  setForeground(GlobalProperties.getColor("UnitSummaryPanel.TheoremSearch.FG"))
  setBackground(GlobalProperties.getColor("UnitSummaryPanel.TheoremSearch.BG"))

  addKeyListener(new KeyListener() {
    override def keyTyped(e: KeyEvent): Unit = {}
    override def keyPressed(e: KeyEvent): Unit = {}
    // This runs on key release, so the text already includes the keystroke when the filter
    // rechecks it.
    override def keyReleased(e: KeyEvent): Unit = {
      filterListener.filterChanged()
    }
  })

  override def checkTheorem(theorem: TheoremView): Boolean = {
    checkTheoremName(theorem)
  }

  /**
   * Empty text matches everything. A leading '*' searches for the rest as a substring, so "*lem"
   * matches "mylemma". Otherwise the text must be a prefix of the name. Both comparisons are
   * case-sensitive.
   */
  private def checkTheoremName(theorem: TheoremView): Boolean = {
    val searchStr = getText trim
    val name = theorem.name
    if (searchStr.isEmpty) true
    else if (searchStr.startsWith("*")) name.contains(searchStr.tail)
    else name.startsWith(searchStr)
  }
}

/**
 * filterChanged is called after each edit to either field, and getTheoremBase supplies the ops
 * offered in the popups.
 */
trait TheoremFilterListener {
  def filterChanged(): Unit
  def getTheoremBase: TheoremBase
}

/**
 * checkTheorem returns true when the theorem passes this field's current search.
 */
trait TheoremFilter {
  def checkTheorem(theorem: TheoremView): Boolean
}
