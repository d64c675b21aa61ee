/*
 * Tests counting and printing helpers on a small fixture built from UnitWindowExample's
 * natural-number symbols: two procedures, two axioms and a spec factory. It covers module and
 * specification statistics, program lines counted inside axioms, LaTeX output of a sequent
 * prefixed by its origin from a lookup table, paths for context rewriting, and two small printing
 * and label rules.
 */
import kiv.expr.{Ap, Box, Funtype, Op}
import kiv.expr.Exprfuns.{mkcon, mkimp}
import kiv.printer.Printinfo
import kiv.project.{Devunit, Modname, Specname}
import kiv.prog._
import kiv.prog.LabelOptions.{Invariants, OnlyTL}
import kiv.proof.Seq
import kiv.rule.Fmaarg
import kiv.signature.GlobalSig.{false_op, true_op}
import kiv.spec.{Implemspec, Module, Spec}
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import UnitWindowExample._

import scala.collection.mutable

class StatisticsTest {
  private val inc = Procdecl(Proc(Symbol("inc")), List(x), Asg(x, ap(succ, x)))
  /**
   * loop combines an if, two assignments and a while that calls inc, so the statistics have
   * several kinds of statement to count.
   */
  private val loop = Procdecl(Proc(Symbol("loop")), List(x, y),
    Comp(Itlif(ap(lt, x, y), Asg(x, ap(succ, x)), Asg(y, y)), While(ap(lt, x, y), Call(inc.proc, List(x)))))
  /**
   * The boxes nest the programs of inc and loop; countSpecProgs counts these programs and their
   * lines.
   */
  private val axiom1 = Seq(List(ap(lt, x, y)), List(Box(inc.prog, Box(loop.prog, ap(lt, x, y)))))
  private val axiom2 = Seq(Nil, List(ap(eqop, ap(plus, x, zero), x)))

  /**
   * Only the kind varies, so tests can compare statistics across kinds with the same signature and
   * axioms.
   */
  private def spec(kind: String) = Spec(kind, List(nat), List(zero), List(succ, plus), List(lt), List(axiom1, axiom2))

  @Test def modStatistic(): Unit = {
    val module = Module(true, Implemspec(List(Declaration(inc), Declaration(loop))))
    // inc: 3 lines, 1 statement; loop: 10 lines, if, two assignments, while and call
    assertEquals(("counter (l)", 13, 6, 2), Devunit(Modname("counter"), None, Some(module), true).mod_statistic)
  }

  @Test def specStatistic(): Unit = {
    // one line for each of 1 sort, 4 operations and 2 axioms
    assertEquals(("nat", true, false, 7, 2, 4, 1), Devunit(Specname("nat"), Some(spec("data")), None, false).spec_statistic)
    assertEquals(("nat", false, true, 7, 2, 4, 2), Devunit(Specname("nat"), Some(spec("actualized")), None, true).spec_statistic)
  }

  // the programs of axiom1's nested boxes: inc's one line and loop's eight
  @Test def countSpecProgs(): Unit =
    assertEquals((Specname("nat"), 2, 9), spec("basic").count_spec_progs("nat"))

  @Test def latexUsedSeq(): Unit = {
    val seq = Seq(List(ap(lt, x, y)), List(mkcon(Op(Symbol("p_1"), bool), true_op)))
    // The second part of the value names the sequent's origin; an empty entry is left out of the
    // prefix, and '#' and '_' are escaped for LaTeX.
    val table = mutable.HashMap(seq -> ((), List("nat", "", "ax#1")))
    val latex = "<(x, y) \\vdash (p\\_1 \\land  true)"
    assertEquals("nat,ax\\#1: " + latex, seq.latex_used_seq_ht(table))
    table(seq) = ((), List("nat", "sub", "ax#1"))
    assertEquals("nat,sub,ax\\#1: " + latex, seq.latex_used_seq_ht(table))
    // A sequent that is missing from the table gets '???' as its prefix.
    assertEquals("???:  \\vdash true", Seq(Nil, List(true_op)).latex_used_seq_ht(table))
  }

  @Test def contextRewritingPaths(): Unit = {
    val g = Op(Symbol("g"), Funtype(List(nat), nat))
    val gy = Ap(g, List(y))
    val suc0 = ap(lt, x, gy)
    val seq = Seq(List(axiom2.suc.head), List(suc0, true_op))
    // The first index picks the side, 0 for the antecedent and 1 for the succedent; an index past
    // the end, as 5 in the third case, stops at the enclosing formula suc0.
    assertEquals((List(0, 0, 0), Fmaarg(axiom2.suc.head)), seq.ctxt_conv_path_seq(List(0, 0, 0)))
    assertEquals((List(1, 0, 0, 1, 0), Fmaarg(y)), seq.ctxt_conv_path_seq(List(1, 0, 0, 1, 0)))
    assertEquals((List(1, 0, 0, 5, 0), Fmaarg(suc0)), seq.ctxt_conv_path_seq(List(1, 0, 0, 5, 0)))
    assertEquals(List(1, 0, 0, 1), seq.ctxt_convert_path_seq(List(1, 0, 0, 1)))
    assertEquals((Nil, Fmaarg(mkimp(mkcon(true_op, false_op), true_op))), seq.ctxt_conv_path_seq(Nil))
    assertEquals((List(1, 1), Fmaarg(mkimp(mkcon(false_op, false_op), true_op))), seq.ctxt_conv_path_seq(List(1, 1)))
  }

  @Test def smallRules(): Unit = {
    // The same separators give minlength 2 when the flag is true and 4 when it is false.
    assertEquals(2, Printinfo(List("[", ", ", "]"), true, 0).minlength)
    assertEquals(4, Printinfo(List("[", ", ", "]"), false, 0).minlength)
    assertFalse(OnlyTL.inAtomics)
    assertTrue(Invariants.inAtomics)
  }
}
