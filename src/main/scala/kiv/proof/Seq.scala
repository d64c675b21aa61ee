/*
 * Represents a sequent of antecedent and succedent formulas, and derives its symbols, its meaning
 * as a single formula and its LaTeX form.
 */
package kiv.proof

import kiv.expr.{Ap, Box, Expr, Op, Xov}
import kiv.expr.Exprfuns.{mkcon, mkdis, mkimp}
import kiv.latex.LatexSym.latex
import kiv.printer.Prettyprint
import kiv.prog.{Asg, Call, Comp, Itlif, Prog, While}
import kiv.signature.{Currentsig, GlobalSig}
import kiv.util.{ContextRewriteSeq, StatisticSeq}

case class Seq(ant: List[Expr], suc: List[Expr]) extends ContextRewriteSeq with StatisticSeq {

  /** csig plus the ops and variables of this sequent, those in programs included. */
  def cursig(csig: Currentsig): Currentsig = {
    val syms = (ant ++ suc).flatMap(symbols)
    // distinct keeps first occurrences, so csig's entries stay first and in their order.
    Currentsig((csig.oplist ++ syms.collect { case op: Op => op }).distinct,
      (csig.xovlist ++ syms.collect { case xov: Xov => xov }).distinct)
  }

  def currentsig: Currentsig = cursig(Currentsig.empty_currentsig)

  private def symbols(expr: Expr): List[Expr] = expr match {
    case Ap(fct, termlist) => (fct :: termlist).flatMap(symbols)
    case Box(prog, fma) => prog_symbols(prog) ++ symbols(fma)
    case _ => List(expr)
  }

  private def prog_symbols(prog: Prog): List[Expr] = prog match {
    // The assigned variable counts as a symbol.
    case Asg(xov, term) => xov :: symbols(term)
    case Comp(prog1, prog2) => prog_symbols(prog1) ++ prog_symbols(prog2)
    case Itlif(bxp, prog1, prog2) => symbols(bxp) ++ prog_symbols(prog1) ++ prog_symbols(prog2)
    case While(bxp, prog1) => symbols(bxp) ++ prog_symbols(prog1)
    // Only the arguments count; the procedure's symbol is not an Expr.
    case Call(_, termlist) => termlist.flatMap(symbols)
  }

  /** (ctxt ++ ant) conjoined implies suc disjoined. */
  def seq_to_fma(ctxt: List[Expr]): Expr =
    // Conjunctions nest to the right; for example an empty ctxt and ant [a, b, c] give a ∧ (b ∧
    // c). An empty left side becomes true, and an empty right side becomes false.
    mkimp((ctxt ++ ant).reduceRightOption(mkcon).getOrElse(GlobalSig.true_op),
      suc.reduceRightOption(mkdis).getOrElse(GlobalSig.false_op))

  def latex_seq(dollars: Boolean): String = {
    def fmas(l: List[Expr]) = l.map(fma => latex(Prettyprint.xpp(fma, 0))).mkString(", ")
    val s = fmas(ant) + " \\vdash " + fmas(suc)
    // dollars wraps the result in $ for inline math.
    if (dollars) "$" + s + "$" else s
  }
}
