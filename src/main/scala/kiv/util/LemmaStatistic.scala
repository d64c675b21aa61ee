/*
 * Plain record pairing a Lemmainfo0 with four keyed count lists, laid out like CountStatistic.
 */
package kiv.util

import kiv.heuristic.PatternEntry
import kiv.lemmabase.Lemmainfo0

case class LemmaStatistic(val lemmainfo: Lemmainfo0, val heucount : List[(String, Int)], val rulecount: List[(String, Int)],
                          val lemmacount: List[(String,Int)], val patterncount: List[(PatternEntry, Int)])
