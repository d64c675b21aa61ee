package kiv.util

import kiv.expr.Expr
import kiv.rule.{Fmaarg, Rulearg}

import scala.collection.mutable.ListBuffer

object KIVDynamicVariable {
  var mainThread: Thread = null

  def setMainThread(): Unit = mainThread = Thread.currentThread()
}

object GlobalOptions {
  var expert = false
}

object Primitive {
  /**
   * f over the pairs of l1 and l2, up to the end of the shorter list; a loop, so long lists
   * don't overflow the stack.
   */
  def Map2[A, B, C](f: (A, B) => C, l1: List[A], l2: List[B]): List[C] = {
    val res = new ListBuffer[C]
    var (r1, r2) = (l1, l2)
    while (r1.nonEmpty && r2.nonEmpty) {
      res += f(r1.head, r2.head)
      r1 = r1.tail
      r2 = r2.tail
    }
    res.toList
  }
}

object MoreStringFct {
  def number_of_lines(s: String): Int = s.linesIterator.length
}

trait KivType

object ContextRewrite {
  def mkepair(path: List[Int], fma: Expr): (List[Int], Rulearg) = (path, Fmaarg(fma))

  def xappend(prefix: List[Int], pair: (List[Int], Rulearg)): (List[Int], Rulearg) = (prefix ++ pair._1, pair._2)
}
