/*
 * Turns procedure declarations and specifications into text.
 */
package kiv.gui

import kiv.expr.Op
import kiv.printer.Prettyprint.xpp
import kiv.prog.Procdecl
import kiv.spec.Spec

object IOFunctions {
  /**
   * Prints each procedure as name(params) { body indented by 2 } over several lines, with
   * procedures joined by newlines.
   */
  def pp_pdl(pdl: List[Procdecl]): String = pdl.map(pd =>
    pd.proc.procsym.name + pd.params.map(xpp(_, 0)).mkString("(", ", ", ")") + " {\n" + xpp(pd.prog, 2) + "\n}"
  ).mkString("\n")

  /** One signature entry or axiom a line. */
  def pp_spec(spec: Spec): String = {
    // Sorts come first, then constants, functions, predicates and axioms.
    def entries(kind: String, ops: List[Op]) = ops.map(op => kind + " " + op.opsym.name + " :: " + op.typ.pp_type)
    (spec.top_sorts.map("sort " + _.pp_type) ++ entries("const", spec.top_consts) ++ entries("function", spec.top_fcts) ++
      entries("predicate", spec.top_prds) ++ spec.top_axioms.map("axiom " + xpp(_, 0))).mkString("\n")
  }
}
