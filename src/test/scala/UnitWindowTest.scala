/*
 * Drives a UnitWindow on the example unit through its checkboxes, search fields, logo and unit
 * switch, and checks which theorem lists are shown. Each test gets a fresh window built on the
 * event thread after the shared KIV system has started, and the window is disposed afterwards.
 * shownLists reads each visible list as a pair of its theorem types and item names, and most
 * assertions compare these pairs.
 */
import java.awt.event.{KeyEvent, MouseEvent}
import java.awt.image.BufferedImage

import javax.swing.{JCheckBox, JMenuItem, JTextField}
import jkiv.KIVSystem
import jkiv.gui.LogoPanel
import jkiv.gui.unitwindow.UnitWindow
import jkiv.gui.unitwindow.summarypanel._
import kiv.project.Specname
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.{AfterEach, BeforeEach, Test}
import TestGui.{components, onEdt, waitFor}

class UnitWindowTest {
  private var window: UnitWindow = _

  @BeforeEach def open(): Unit = {
    // Only forces the lazy start; later tests reuse the running system.
    TestGui.kivSystem
    window = onEdt(new UnitWindow(UnitWindowExample.unit()))
  }

  @AfterEach def close(): Unit = onEdt(window.dispose())

  private def all = components(window)
  /**
   * Only lists that are showing count, so lists hidden by a checkbox or a search drop out.
   */
  private def shownLists = onEdt(all.collect { case l: TheoremListGUI if l.isShowing => l.theoremTypes -> l.getItems })
  private def checkbox(name: String) = all.collectFirst { case cb: JCheckBox if cb.getText == name => cb }.get
  private def key(field: JTextField, id: Int, code: Int, char: Char): Unit =
    onEdt(field.dispatchEvent(new KeyEvent(field, id, 0, 0, code, char)))

  @Test def theoremListsMergeAndSplit(): Unit = {
    // At the start, Axioms and Proved share one list, while Unproved and Partial each get their
    // own; the checkboxes for types without theorems are disabled.
    assertEquals(List(List(Axioms, Proved), List(Unproved), List(Partial)), shownLists.map(_._1))
    assertEquals(List(true, true, true, true, false, false),
      onEdt(List("Axioms", "Proved", "Unproved", "Partial", "Siginvalid", "Invalid").map(checkbox(_).isEnabled)))
    // Deselecting Unproved hides its list and splits Axioms and Proved into separate lists.
    onEdt(checkbox("Unproved").doClick())
    assertEquals(List(List(Axioms), List(Proved), List(Partial)), shownLists.map(_._1))
    assertFalse(onEdt(checkbox("Unproved").isSelected))
  }

  @Test def nameSearchFiltersAndReselects(): Unit = {
    val name = all.collectFirst { case f: NameSearchField => f }.get
    def search(text: String): Unit = {
      onEdt(name.setText(text))
      // Filtering is triggered by the key release that follows setText.
      key(name, KeyEvent.KEY_RELEASED, KeyEvent.VK_A, 'a')
    }
    search("add")
    assertEquals(List(List("add-zero"), List("add-succ"), List("add-comm")), shownLists.map(_._2))
    assertFalse(onEdt(checkbox("Partial").isEnabled))
    // A leading '*' matches 'succ' anywhere in a name, leaving only the Axioms and Proved lists.
    search("*succ")
    assertEquals(List(List(Axioms), List(Proved)), shownLists.map(_._1))
    // Clearing the search reselects Partial and Unproved and restores all three lists.
    search("")
    assertTrue(onEdt(checkbox("Partial").isSelected && checkbox("Unproved").isSelected))
    assertEquals(3, shownLists.length)
  }

  @Test def symbolSearchPicksTypedOps(): Unit = {
    val symbol = all.collectFirst { case f: OpSearchField => f }.get
    // '+' with the caret after it matches both '+' operations, so theorems over nat and over int
    // all show.
    onEdt { symbol.setText("+"); symbol.setCaretPosition(1) }
    assertEquals(List(List("add-zero", "add-succ"), List("add-comm"), List("int-add-comm")), shownLists.map(_._2))
    // Typing ':' opens a popup that lists each '+' with its type; picking the int one narrows the
    // lists to int-add-comm.
    key(symbol, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, ':')
    val items = onEdt(symbol.getComponentPopupMenu.getComponents.toList.collect { case i: JMenuItem => i })
    assertEquals(List("+ :: nat × nat → nat", "+ :: int × int → int"), onEdt(items.map(_.getText)))
    onEdt(items(1).doClick())
    assertEquals(("+", List(List(Partial) -> List("int-add-comm"))), (onEdt(symbol.getText), shownLists))
    onEdt(symbol.setText("zz"))
    // For text that matches no operation, the down key opens a popup whose first item says that
    // nothing can be filled in.
    key(symbol, KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED)
    assertEquals("No autofill possible!", onEdt(symbol.getComponentPopupMenu.getComponent(0).asInstanceOf[JMenuItem].getText))
  }

  @Test def doubleClickOnLogoTogglesProvedState(): Unit = {
    val logo = all.collectFirst { case l: LogoPanel => l }.get
    def logoColour = {
      // The colour comes from painting the logo into an image and reading its centre pixel.
      val image = new BufferedImage(logo.getWidth, logo.getHeight, BufferedImage.TYPE_INT_RGB)
      logo.paint(image.getGraphics)
      image.getRGB(logo.getWidth / 2, logo.getHeight / 2)
    }
    val unprovedColour = onEdt(logoColour)
    // Click count 2 at (5, 5) makes a double click; the test waits for the proved state and the
    // colour instead of checking them at once.
    def doubleClick(): Unit = onEdt(logo.dispatchEvent(new MouseEvent(logo, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)))
    doubleClick()
    waitFor(KIVSystem.kivstate.get().inProvedState(Specname("nat")))
    waitFor(logoColour != unprovedColour)
    doubleClick()
    waitFor(!KIVSystem.kivstate.get().inProvedState(Specname("nat")))
    waitFor(logoColour == unprovedColour)
  }

  @Test def switchUnitShowsTheOtherUnit(): Unit = {
    // Switching to an empty 'list' unit leaves no theorem lists, empty parent lists and a label
    // naming the new unit.
    onEdt(all.collectFirst { case p: SummaryPanel => p }.get.switchUnit(new jkiv.database.UnitData(Specname("list"), jkiv.database.TheoremBase(Nil), Nil, Nil)))
    assertEquals(Nil, shownLists)
    assertEquals(List(Nil, Nil), onEdt(all.collect { case l: ParentUnitnameList => l.getItems }))
    assertTrue(onEdt(all.exists { case l: javax.swing.JLabel => l.getText == "'list'"; case _ => false }))
  }
}
