package kiv.parser

import kiv.util.KivType

/**
 * A token and its location.
 */
abstract class AnySymAndLocation extends KivType {
  /**
   * Abstract: each concrete token supplies the source location it belongs to.
   */
  val loc: Location

}
