/*
 * A font-valued setting that can be built from a Font or from a string parsed by the global
 * properties. Its value is written as family-style-size, and constructors without a comment pass
 * null.
 */
package jkiv.gui.kivrc

import jkiv.GlobalProperties

class FontProp(name: String, comment: String, defaultVal: java.awt.Font, value: java.awt.Font)
  extends KivProp(name, comment, defaultVal, value) {

  def this(name: String, defaultVal: java.awt.Font, comment: String) = this(name, comment, defaultVal, defaultVal)

  def this(name: String, fontRep: String, comment: String) = this(name, GlobalProperties.getProperties().getFontFromString(fontRep), comment)

  def this(name: String, fontRep: String) = this(name, fontRep, null)

  def this(name: String, defaultVal: java.awt.Font) = this(name, defaultVal, null)

  //as default val is a final val
  def getDefaultFont: java.awt.Font = defaultVal

  def getFont: java.awt.Font = getValue.asInstanceOf[java.awt.Font]


  /**
   * For example, a bold 12-point Dialog font gives "Dialog-bold-12".
   */
  override def valueAsString: String = {
    val f = getFont
    val style = FontProp.getStyleFromFont(f)
    f.getFamily + '-' + style + '-' + f.getSize
  }

  override def getDisplayName = if (name.startsWith("font.")) name.substring(5) else name
}

object FontProp {
  /**
   * Font style constants are bit flags, so bold plus italic is their sum. Any other style value is
   * reported on stderr and treated as plain.
   */
  def getStyleFromFont(f : java.awt.Font): String = {
    f.getStyle match {
      case java.awt.Font.PLAIN => "plain"
      case java.awt.Font.BOLD => "bold"
      case java.awt.Font.ITALIC => "italic"
      case s if s == java.awt.Font.BOLD + java.awt.Font.ITALIC => "bold-italic"
      case _ => System.err.println("Unexpected font style: " + f.getStyle);
        "plain"
    }
  }
}
