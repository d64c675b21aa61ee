/*
 * A colour-valued setting that is built from a Color or from an aliased hex string resolved
 * through the global properties. Its value is written as six hex digits for red, green and blue.
 */
package jkiv.gui.kivrc

import jkiv.GlobalProperties

class ColProp(name : String, defaultVal : java.awt.Color, value : java.awt.Color, comment : String) extends KivProp(name, comment, defaultVal, value) {

  private def this(name : String, defaultVal: java.awt.Color, comment : String) = this (name, defaultVal, defaultVal, comment)

  def this(name : String, hexRep : String, comment : String = "") = this (name, GlobalProperties.getProperties().getColorFromAliasedHexString(hexRep), comment)

  def getColor: java.awt.Color = getValue.asInstanceOf[java.awt.Color]

  /**
   * Pads a one-digit channel so each colour takes two characters; for example, red 10 gives "a",
   * then "0a". Alpha is never written.
   */
  private def pad(s : String) = if (s.length==1) "0"+s else s

  override def valueAsString :String  = pad(Integer.toHexString(getColor.getRed))+pad(Integer.toHexString(getColor.getGreen))+pad(Integer.toHexString(getColor.getBlue))

  def setColor(c : java.awt.Color) : Unit = setProperty(c)

  /**
   * For example, "color.background" is shown as "background".
   */
  override def getDisplayName = if (name.startsWith("color.")) name.substring(6) else name
}
