/*
 * Shows one of two logos, scaled to fill the panel, and switches between them when told that a
 * unit's proved state changed.
 */
package jkiv.gui

import java.awt.Graphics
import java.util.{Observable, Observer}

import javax.imageio.ImageIO
import jkiv.gui.util.JKivPanel

/** Paints the proved or the unproved logo; an Observer of a unit's proved state. */
class LogoPanel extends JKivPanel with Observer {
  private var image = LogoPanel.unproved

  def setImage(proved: Boolean): Unit = {
    image = if (proved) LogoPanel.proved else LogoPanel.unproved
    repaint()
  }

  /**
   * Only the value true selects the proved logo; any other value, null included, selects the
   * unproved one.
   */
  override def update(o: Observable, proved: Any): Unit = setImage(proved == true)

  override def paintComponent(g: Graphics): Unit = {
    super.paintComponent(g)
    g.drawImage(image, 0, 0, getWidth, getHeight, this)
  }
}

object LogoPanel {
  private val proved = ImageIO.read(getClass.getResource("/proved.png"))
  private val unproved = ImageIO.read(getClass.getResource("/unproved.png"))
}
