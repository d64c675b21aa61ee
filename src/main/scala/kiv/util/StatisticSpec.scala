/*
 * Counts the programs in a specification's top axioms, returning the given name as a Specname, the
 * program count and the line count of their pretty-printed form.
 */
package kiv.util

import kiv.printer.Prettyprint
import kiv.project.{Specname, Unitname}
import kiv.prog.ProgFct
import kiv.spec.Spec

trait StatisticSpec {
  this: Spec =>

    def count_spec_progs(n : String) : (Unitname, Int, Int) = {
      val fmas = top_axioms
      val ax_progs = ProgFct.get_progs_of_fmas(fmas.map(x => x.seq_to_fma(Nil)))
      val progs_len = MoreStringFct.number_of_lines(Prettyprint.xpp(ax_progs, 0))
      (Specname(n), ax_progs.length, progs_len)
    }

}
