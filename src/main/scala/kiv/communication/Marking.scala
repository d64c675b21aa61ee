package kiv.communication

/**
 * A marking which describes how a section of a line should be highlighted (color, underline, etc).
 *
 * @param startIndex the start index (char index within the line)
 * @param length the number of characters
 * @param typ the type of the marking with further information about the highlighting
 */
case class Marking(startIndex: Int, length: Int, typ: MarkingType)
