package kiv.parser

/**
 * The empty comment.
 */
object EmptyComment extends StringAndLocation("", ZeroLocation)
