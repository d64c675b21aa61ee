/*
 * Holds a print mode's strings and computes the least total length they add to printed output.
 */
package kiv.printer

case class Printinfo(printstrings: List[String], enump: Boolean, printmodeno: Int) {
  if (enump && printstrings.length!=3) System.err.println("Not 3 printstrings in printmode for lists")
  /**
   * In list mode only the first and third strings count, so "[", ",", "]" gives 2.
   */
  val minlength = if (enump) printstrings.head.length + printstrings.tail.tail.head.length
                  else printstrings.foldLeft(0)( (acc, s) => acc + s.length)
}
