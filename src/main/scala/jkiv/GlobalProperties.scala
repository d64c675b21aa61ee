/*
 * Holds the GUI's colour, font and window-geometry settings for the whole program. initStatic
 * reloads the kivrc properties, rebuilds every setting from fixed defaults, then overrides each
 * one the file names. The getters look a setting up by its short name, adding the "color.",
 * "font." or "geometry." prefix. initStatic must run before any getter, because until then the
 * settings map is empty and every lookup throws.
 */
package jkiv

import java.awt.{Color, Font, Rectangle}
import java.io.{File, FileReader}

import javax.imageio.ImageIO
import jkiv.gui.kivrc.{ColProp, FontProp, GeometryProp, KivProp}
import jkiv.util.ExtProperties

import scala.util.Using

object GlobalProperties {
  private var properties = new ExtProperties
  /**
   * Keyed by full name. Each "color." key holds a ColProp, each "font." key a FontProp and each
   * "geometry." key a GeometryProp, so the casts in the getters hold for any key that exists.
   */
  private var props = Map[String, KivProp]()

  lazy val resizeImg: java.awt.Image = ImageIO.read(getClass.getResource("/resize.png"))

  /** Gives every setting its default, then the value the kivrc file (-Dkivrc, default ~/.kivrc) sets. */
  def initStatic(expert: Boolean): Unit = {
    properties = new ExtProperties
    val kivrc = new File(System.getProperty("kivrc", System.getProperty("user.home") + "/.kivrc"))
    // A missing kivrc leaves only the defaults; Using closes the reader even when loading fails.
    if (kivrc.isFile) Using.resource(new FileReader(kivrc))(properties.load)
    val defaults = List[KivProp](
      new ColProp("color.UnitSummaryPanel.BG", "f0f0e8"),
      new ColProp("color.UnitSummaryPanel.FG", "000000"),
      new ColProp("color.UnitSummaryPanel.Status.Logo", "ffffff"),
      new ColProp("color.UnitSummaryPanel.TheoremBase.BG", "ffffff"),
      new ColProp("color.UnitSummaryPanel.TheoremBase.FG", "303060"),
      new ColProp("color.UnitSummaryPanel.TheoremSearch.BG", "ffffff"),
      new ColProp("color.UnitSummaryPanel.TheoremSearch.FG", "000000"),
      new ColProp("color.UnitPanel.Pane.BG", "f0f0e8"),
      new ColProp("color.UnitPanel.Pane.FG", "000000"),
      new FontProp("font.Header", "Dialog-bold-18"),
      new FontProp("font.Label", "Dialog-bold-12"),
      new FontProp("font.KIV", "Monospaced-plain-13"),
      new GeometryProp("geometry.UnitWindow", "1000x800+*+*-1920-1080", ""))
    props = defaults.map(prop => prop.name -> prop).toMap
    for (prop <- defaults; value <- Option(properties.getProperty(prop.name))) prop match {
      // The value may name another key of the file, which is followed until a hex string is
      // reached.
      case col: ColProp => col.setColor(properties.getColorFromAliasedHexString(value))
      case font: FontProp => font.setProperty(properties.getFontFromString(value))
      case geometry: GeometryProp => geometry.setFromString(value)
    }
  }

  def getProperties(): ExtProperties = properties

  /**
   * For example getColor("UnitPanel.Pane.BG") reads key "color.UnitPanel.Pane.BG"; a name not
   * among the defaults throws NoSuchElementException.
   */
  def getColor(name: String): Color = props("color." + name).asInstanceOf[ColProp].getColor

  def getFont(name: String): Font = props("font." + name).asInstanceOf[FontProp].getFont

  def getGeometry(name: String): Rectangle = props("geometry." + name).asInstanceOf[GeometryProp].getGeometry
}
