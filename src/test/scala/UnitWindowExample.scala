/*
 * Builds the demo data that the tests share and that also runs on its own. It defines sorts,
 * operations and variables for naturals and integers, a theorem base of six theorems in four
 * states, and a unit for the 'nat' specification. Tests and main call startKIVSystem before any
 * window opens. It marks the main thread, loads the properties and starts the KIVSystem thread;
 * main then opens the window on the event thread.
 */
import javax.swing.SwingUtilities
import jkiv.{GlobalProperties, KIVSystem}
import jkiv.database.{TheoremBase, TheoremView, UnitData}
import jkiv.gui.unitwindow.UnitWindow
import jkiv.gui.unitwindow.summarypanel._
import kiv.expr.{Ap, Expr, Funtype, Op, Sort, Xov}
import kiv.lemmabase.Lemmainfo0
import kiv.project.{Modname, Specname}
import kiv.proof.Seq
import kiv.util.KIVDynamicVariable

/** The README's example: a unit window on a small specification of natural numbers. */
object UnitWindowExample {
  val nat = Sort(Symbol("nat"))
  val int = Sort(Symbol("int"))
  val bool = Sort(Symbol("bool"))
  val zero = Op(Symbol("0"), nat)
  val succ = Op(Symbol("succ"), Funtype(List(nat), nat))
  val plus = Op(Symbol("+"), Funtype(List(nat, nat), nat))
  /**
   * A second '+' over int gives the symbol search two typed choices for one name.
   */
  val intplus = Op(Symbol("+"), Funtype(List(int, int), int))
  val lt = Op(Symbol("<"), Funtype(List(nat, nat), bool))
  val eqop = Op(Symbol("="), Funtype(List(nat, nat), bool))
  val x = Xov(Symbol("x"), nat)
  val y = Xov(Symbol("y"), nat)
  val i = Xov(Symbol("i"), int)
  val j = Xov(Symbol("j"), int)

  def ap(f: Op, args: Expr*): Expr = Ap(f, args.toList)

  private def thm(name: String, goal: Expr, thmtype: TheoremType) = TheoremView(Lemmainfo0(name, Seq(Nil, List(goal))), thmtype)

  def theorembase = TheoremBase(List(
    thm("succ-nonzero", ap(lt, zero, ap(succ, x)), Axioms),
    thm("add-zero", ap(eqop, ap(plus, x, zero), x), Axioms),
    thm("add-succ", ap(eqop, ap(plus, x, ap(succ, y)), ap(succ, ap(plus, x, y))), Proved),
    thm("lt-succ", ap(lt, x, ap(succ, x)), Proved),
    thm("add-comm", ap(eqop, ap(plus, x, y), ap(plus, y, x)), Unproved),
    thm("int-add-comm", ap(eqop, ap(intplus, i, j), ap(intplus, j, i)), Partial)))

  def unit(): UnitData =
    new UnitData(Specname("nat"), theorembase, List(Specname("bool")), List(Specname("list"), Modname("counter")))

  def startKIVSystem(): Unit = {
    KIVDynamicVariable.setMainThread()
    GlobalProperties.initStatic(true)
    val kivSystem = new Thread(new KIVSystem(Thread.currentThread()))
    // A daemon thread does not keep the JVM alive once the tests or main finish.
    kivSystem.setDaemon(true)
    kivSystem.start()
  }

  def main(args: Array[String]): Unit = {
    startKIVSystem()
    SwingUtilities.invokeLater(() => new UnitWindow(unit()))
  }
}
