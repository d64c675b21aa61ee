/*
 * Renders a sequent in LaTeX, prefixed with labels looked up for it in a hash map.
 */
package kiv.util

import kiv.proof.Seq
import kiv.latex.LatexSym.latex

trait StatisticSeq {
  this: Seq =>
  def latex_used_seq_ht[A](specs_ht : collection.mutable.HashMap[Seq, (A, List[String])]) : String = {
    val optna = specs_ht.get(this)
    val ps = latex_seq(false)
    optna match {
      case None => "???: " + ps
      // Needs at least three labels; the second is skipped when empty, so List("a","","c") gives
      // latex(a),latex(c): followed by the sequent.
      case Some(na) =>   latex(na._2.head) + "," +  ( if (na._2(1)=="") "" else  latex(na._2(1))+ ",") + latex(na._2(2)) + ": " + ps
    }
  }

}
