package kiv.communication

// subtype which treats input as string and unchanged
trait StringInputValidator extends SimpleInputValidator[String] {
  /**
   * Identity conversion: the string is returned exactly as given, without trimming.
   */
  override def stringify(input : String) = input;
}
