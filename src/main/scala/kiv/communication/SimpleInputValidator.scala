package kiv.communication

// more restrictive version for parameters. Subclasses don't get the currently selected element
trait SimpleInputValidator[T] extends InputValidator[T] {
  def validate(input : String) : (T, String);

  /**
   * Final, so subclasses never receive the selected element; it is always discarded.
   */
  final override def validate(input : String, selected : Option[T]) : (T, String)= validate(input)
}
