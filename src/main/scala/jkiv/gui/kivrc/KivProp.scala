/*
 * Base class for named, commented settings that hold a default and a current value. Subclasses
 * supply the text form, and the equality of the stored values decides isDefault and whether a set
 * changes anything.
 */
package jkiv.gui.kivrc

abstract class KivProp(val name: String, var comment: String, val defaultVal: Any, var value: Any) {

  def this(name: String, comment: String, defaultVal: Any) = this(name, comment, defaultVal, defaultVal)

  def getName: String = name

  def getDisplayName: String = name

  def valueAsString: String

  /**
   * Temporarily puts the default into value so that the subclass's valueAsString formats it, then
   * restores the current value.
   */
  def defaultValueAsString: String = {
    val h = value
    value = defaultVal
    val res = valueAsString
    value = h
    res
  }

  def getValue: Any = value

  def setComment(comment: String): Unit = this.comment = comment

  def getComment: String = comment

  def isDefault: Boolean = (value == null && defaultVal == null) || (value != null && value == defaultVal)

  def resetToDefault(): Unit = setProperty(defaultVal)

  /**
   * The value is assigned only when old and new differ by ==, so null replacing null, or an equal
   * value, leaves it untouched.
   */
  def setProperty(newValue: Any): Unit =
    if (!(value == null && newValue == null) && !(value != null && newValue != null && (value == newValue)))
      value = newValue

}
