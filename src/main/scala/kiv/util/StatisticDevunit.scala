/*
 * Collects size figures for a development unit, either for its module or for its specification, as
 * tuples meant for tabular output. Both read the unit's Option fields with get, so each needs the
 * matching module or specification to be present.
 */
package kiv.util

import kiv.gui.IOFunctions
import kiv.project.Devunit
import kiv.prog.ProgFct

trait StatisticDevunit {
  this: Devunit =>

  private type Modstatistic = (String, Int, Int, Int)
  /**
   * Returns the display name (suffixed " (l)" for library units), the line count of the
   * pretty-printed procedure declarations, the source instruction count and the number of
   * procedures.
   */
  def mod_statistic : Modstatistic = {
    val the_mod = modmodule.get
    val mod_name = modname
    val out_pr = if (libp) mod_name + " (l)" else mod_name
    val the_pdl =  the_mod.implemspec.decllist.map(_.declprocdecl)
    val locs = MoreStringFct.number_of_lines(IOFunctions.pp_pdl(the_pdl))
    val scis = ProgFct.SourceCodeInstructionsPdl(the_pdl)
    val procs = the_pdl.length
    (out_pr, locs, scis, procs)
  }

  private type Specstatistics  = (String, Boolean, Boolean, Int, Int, Int, Int)
  def spec_statistic : Specstatistics  = {
    val spec_name = specname
    val the_spec = specspec.get
    val datap = the_spec.basicdataspecp || the_spec.gendataspecp
    var out_pr = if (libp) spec_name + " (l)" else spec_name
    out_pr = if (datap) out_pr + " (d)" else out_pr
    val locs = MoreStringFct.number_of_lines(IOFunctions.pp_spec(the_spec))
    val axs = the_spec.top_axioms.length
    // Operation count sums top-level constants, functions and predicates.
    val ops = the_spec.top_consts.length + the_spec.top_fcts.length + the_spec.top_prds.length
    val sos = the_spec.top_sorts.length + (if (the_spec.actualizedspecp) 1 else 0)
    (spec_name, datap, libp, locs, axs, ops, sos)
  }

}
