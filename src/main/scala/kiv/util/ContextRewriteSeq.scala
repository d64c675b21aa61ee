/*
 * Computes, for a position path inside a sequent, a converted path paired with a Rulearg built
 * from an implication; the path-only result is the first component of that pair.
 */
package kiv.util

import kiv.expr.Exprfuns.{mkcon, mkimp}
import kiv.proof.Seq
import kiv.rule.Rulearg
import kiv.signature.GlobalSig
import ContextRewrite.xappend

/// Extensions because of context rewriting

trait ContextRewriteSeq {
  this: Seq =>

  def ctxt_conv_path_seq(path : List[Int]) : (List[Int], Rulearg) = {

    if (path.isEmpty) ContextRewrite.mkepair(path, mkimp(mkcon(GlobalSig.true_op,GlobalSig.false_op),
      GlobalSig.true_op))
    else if (path.length > 2 && (0 == path(1))) {
      val antp = path(0) == 0
      val phis = if (antp) ant else suc
      val phi = phis(path(2))
      xappend(path.take(3), phi.ctxt_conv_path(path.drop(3)))

    } else ContextRewrite.mkepair(path, mkimp(mkcon(GlobalSig.false_op,GlobalSig.false_op),
      GlobalSig.true_op))
  }

  def ctxt_convert_path_seq(path: List[Int]) : List[Int] = ctxt_conv_path_seq(path)._1

}
