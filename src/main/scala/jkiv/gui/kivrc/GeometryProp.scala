/*
 * A window-geometry setting whose text form is width x height + x + y - maxX - maxY. That text is
 * parsed into six integers, and the getters turn them into a screen rectangle through
 * ExtProperties. toString writes the same layout back, so a parsed value round-trips.
 */
package jkiv.gui.kivrc

import jkiv.util.ExtProperties

class GeometryProp private (name: String, comment: String, defaultVal: GeometryProp.Geometry, value: GeometryProp.Geometry)
  extends KivProp(name, comment, defaultVal, value) {

  private def this(name: String, defaultVal: GeometryProp.Geometry, comment: String) = this(name, comment, defaultVal, defaultVal)

  def this(name: String, defaultStr: String, comment: String) = this(name, new GeometryProp.Geometry(defaultStr), comment)

  def getFullName: String = name

  /* e.g. 700x700+80+40  == width x height + Xoffset + Yoffset */

  def getDefaultGeometry = defaultVal.getRectangleForScreen

  def getGeometry = getValue.asInstanceOf[GeometryProp.Geometry].getRectangleForScreen

  /**
   * A null string resets the setting to its default; any other string is parsed, and the setting
   * changes only if the parsed geometry differs from the current one.
   */
  def setFromString(stringRep: String) = if (stringRep == null) resetToDefault() else setProperty(new GeometryProp.Geometry(stringRep))

  override def valueAsString = getValue.toString
}

/* e.g. 700x700+80+40  == width x height + Xoffset + Yoffset*/
object GeometryProp {
  private class Geometry(val stringRep: String) {
    /**
     * All six fields are required, and if there are fewer, nextToken throws
     * NoSuchElementException. Because '-' is a delimiter, a minus sign never reaches toInt, so -1
     * can only come from "*". For example, "700x500+*+40-1920-1080" gives w=700, h=500, x=-1,
     * y=40, maxX=1920 and maxY=1080.
     */
    val st = new java.util.StringTokenizer(stringRep)
    val widthStr = st.nextToken("x+-")
    val heightStr = st.nextToken("x+-")
    var xStr = st.nextToken("x+-")
    var yStr = st.nextToken("x+-")

    val maxXStr = st.nextToken("x+-")
    val maxYStr = st.nextToken("x+-")

    // "*" as position is stored as -1
    if (xStr == "*") xStr = "-1"
    if (yStr == "*") yStr = "-1"
    val x = xStr.toInt
    val y = yStr.toInt

    //width & height are sizes, not running indices
    val w = widthStr.toInt
    val h = heightStr.toInt

    val maxX = maxXStr.toInt
    val maxY = maxYStr.toInt

    /* the screen rectangle for this geometry */
    def getRectangleForScreen = ExtProperties.getRectangleFromGeometryData(x, y, w, h, maxX, maxY)

    override def toString: String = {
      val xStr = if (x == -1) "*" else String.valueOf(x)
      val yStr = if (y == -1) "*" else String.valueOf(y)
      "" + w + 'x' + h + '+' + xStr + '+' + yStr + '-' + maxX + '-' + maxY
    }

    /**
     * Equality compares the parsed numbers, not the text, so "80" and "080" count as equal.
     * KivProp's isDefault and setProperty rely on this.
     */
    override def equals(o: Any): Boolean = o match {
      case g: Geometry => if (this eq g) true else
        x == g.x && y == g.y && w == g.w && h == g.h && maxX == g.maxX && maxY == g.maxY
      case _ => false
    }
  }
}
