package jkiv.util

import java.awt.{Font, Rectangle, Toolkit}

class ExtProperties extends java.util.Properties {
  /** s is "rrggbb" or a key of these properties whose value is read the same way. */
  def getColorFromAliasedHexString(s: String): java.awt.Color = {
    val alias = getProperty(s)
    if (alias != null) getColorFromAliasedHexString(alias) else new java.awt.Color(Integer.parseInt(s.trim, 16))
  }

  /** "Family-style-size", style as FontProp writes it, e.g. "Serif-bold-italic-14". */
  def getFontFromString(s: String): Font = {
    val parts = s.trim.split("-")
    val style = parts.slice(1, parts.length - 1).mkString("-") match {
      case "bold" => Font.BOLD
      case "italic" => Font.ITALIC
      case "bold-italic" => Font.BOLD + Font.ITALIC
      case _ => Font.PLAIN
    }
    new Font(parts.head, style, parts.last.toInt)
  }
}

object ExtProperties {
  /** x, y are given for a maxX × maxY screen and scaled to this one; -1 centres. */
  def getRectangleFromGeometryData(x: Int, y: Int, w: Int, h: Int, maxX: Int, maxY: Int): Rectangle = {
    val screen = Toolkit.getDefaultToolkit.getScreenSize
    val width = w.min(screen.width)
    val height = h.min(screen.height)
    def place(pos: Int, size: Int, max: Int, screenSize: Int) =
      if (pos == -1) (screenSize - size) / 2 else pos * screenSize / max
    new Rectangle(place(x, width, maxX, screen.width), place(y, height, maxY, screen.height), width, height)
  }
}
