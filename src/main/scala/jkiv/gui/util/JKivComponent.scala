package jkiv.gui.util

import java.awt.{Component, Dimension}
import java.awt.event.{MouseAdapter, MouseEvent}
import java.util.{Observable, Observer}

import javax.swing._
import jkiv.GlobalProperties

/** Colours and fonts may also be given by their GlobalProperties name. */
trait JKivComponent { this: JComponent =>
  def setBackground(name: String): Unit = setBackground(GlobalProperties.getColor(name))
  def setForeground(name: String): Unit = setForeground(GlobalProperties.getColor(name))
  def setFont(name: String): Unit = setFont(GlobalProperties.getFont(name))
}

class JKivPanel extends JPanel with JKivComponent

class JKivLabel(text: String) extends JLabel(text) with JKivComponent

class JKivToolBar extends JToolBar with JKivComponent

class JKivButton(icon: Icon) extends JButton(icon) with JKivComponent

class JKivCheckBox(text: String) extends JCheckBox(text) with JKivComponent

class JKivTextField extends JTextField with JKivComponent {
  def getTypedText(): String = getText
}

class JKivSplitPane(orientation: Int, continuous: Boolean, left: Component, right: Component)
  extends JSplitPane(orientation, continuous, left, right) with JKivComponent

class ExtJPopupMenu extends JPopupMenu with JKivComponent

/** Shows prefix + label + suffix, no wider than maxWidth when that is positive; shows each value it is sent. */
class LabelGUI(prefix: String, label: String, suffix: String, maxWidth: Int)
  extends JKivLabel(prefix + label + suffix) with Observer {

  override def getPreferredSize: Dimension = {
    val size = super.getPreferredSize
    if (maxWidth > 0) size.width = size.width.min(maxWidth)
    size
  }

  override def update(o: Observable, value: Any): Unit = setText(prefix + value + suffix)
}

/** Shows the popup menu on the popup trigger, and acts on a double click. */
abstract class PopupListener extends MouseAdapter {
  protected def createPopupMenu(e: MouseEvent): JPopupMenu
  protected def doubleClickAction(e: MouseEvent): Unit

  private def showPopup(e: MouseEvent): Unit = if (e.isPopupTrigger) createPopupMenu(e).show(e.getComponent, e.getX, e.getY)

  override def mousePressed(e: MouseEvent): Unit = showPopup(e)
  override def mouseReleased(e: MouseEvent): Unit = showPopup(e)
  override def mouseClicked(e: MouseEvent): Unit = if (e.getClickCount == 2) doubleClickAction(e)
}
