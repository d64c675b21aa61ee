/*
 * Defines line-and-column positions, a located string, and PreExpr, which must report its
 * locations and program tokens.
 */
package kiv.parser

case class Location(line: Int, column: Int)

object ZeroLocation extends Location(0, 0)

case class StringAndLocation(str: String, loc: Location) extends AnySymAndLocation

abstract class PreExpr {
  def locations: List[Location]
  def progTokens: List[AnySymAndLocation]
}
