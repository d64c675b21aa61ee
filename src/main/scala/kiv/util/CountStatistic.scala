/*
 * Plain record of four lists of keyed counts: string keys three times, then pattern entries.
 */
package kiv.util

import kiv.heuristic.PatternEntry

case class CountStatistic(val heucount : List[(String, Int)], val rulecount: List[(String, Int)],
                          val lemmacount: List[(String,Int)], val patterncount: List[(PatternEntry, Int)])
