/*
 * Marks the current thread as main, turns on expert mode and starts a KIVSystem on a new thread,
 * then calls cd on a long run of "?"-prefixed project paths. It then times four pairwise additions
 * of two ten-million-element Int lists, one with lazyZip and three with Primitive.Map2, and exits.
 */
import kiv.util._
import jkiv.{KIVSystem, GlobalProperties}

object MyMain {
  def main(args:Array[String]) {

    // This call comes first, on the same thread that is later handed to KIVSystem.
    KIVDynamicVariable.setMainThread()
 
    GlobalOptions.expert=true

    // initStatic reads GlobalOptions.expert, so the assignment above must come before it.
    GlobalProperties.initStatic(GlobalOptions.expert)

    (new Thread(new KIVSystem(Thread.currentThread()))).start()
    import kiv.fileio.file.cd

    // The calls run strictly in order, and several paths repeat; lib/polyseparation alone appears
    // four times.
    cd("?/tl/CASE-STUDIES/DMSQ")
    cd("?/flashix-simple/WearLeveling")
    cd("?/codegen-flashix/aubifs")
    cd("?/refinement/IO-Automata")
    cd("?/lib/polyseparation")
    cd("?/tl/CASE-STUDIES/MIRROR")
    cd("?/VeriCode/VeriCodeLive")
    cd("?/refinement/statemodules")
    cd("?/lib/polyseparation")
    cd("?/VeriCode/VeriCodeLive")
    cd("?/VeriCode/VeriCodeLiveSharing")
    cd("?/codegen-statemodules/list-modules")

    cd("?/fm-elite/Exercise8-solution")
    cd("?/tl/CASE-STUDIES/DetectableQueue")
    cd("?/codegen-flashix/ubi")
    cd("?/codegen-examples/polystealtest")
    cd("?/lib/basic")
    cd("?/fmse/Vorlesung-return")
    cd("?/btree/codegen-bintree")
    cd("?/lib/polyseparation")
    cd("?/fmse/exercises/exercise04")
    cd("?/fmse/solutions/exercise04-solution")
    cd("?/codegen-statemodules/list-modules")
    cd("?/test/leadingstm-test")
    cd("?/fmse/solutions/exercise11-solution")
    cd("?/codegen-examples/polystealtest")
    cd("?/lib/polyseparation")
    cd("?/test/praktikum/Exercise8-poly-solution")
    cd("?/btree/bintree")
    cd("?/codegen-benchmarks/timsort3")
    cd("?/lib/polybasic")
    cd("?/verifythis2019/Challenge3")
    cd("?/codegen-benchmarks/timsort3")
    cd("?/codegen-statemodules/list-modules")
    cd("?/VeriCode/VeriCodeLive")
    cd("?/btree/codegen-btree")
    cd("?/btree/btree")
    cd("?/btree/codegen-bintree")

cd("?/tl/CASE-STUDIES/DetectableQueue")
    cd("?/codegen-rbtree/poly-rbtree")

    // evaluates f and prints the elapsed time in milliseconds
    def timed[A](f: => A): A = {
      val startTime = System.nanoTime()
      // Since f is by-name, the work runs here, between the two clock readings, and not where
      // timed is called.
      val res = f
      val endTime = System.nanoTime()
      // Integer division truncates, so 2,999,999 ns prints as 2 milliseconds.
      println("Time taken for operation: " + (endTime - startTime) / 1000000 + " milliseconds")
      res
    }

    // Pairwise sums reach at most 20,000,000, well inside Int range.
    val largeList = (1 to 10000000).toList
    // toList is strict, so both lists are fully built here and their construction is not part of
    // any timed run.
    val largeList2 = (1 to 10000000).toList

    System.out.println("lazyZip")
    // Every run adds the same two lists; only how the pairwise addition is written differs.
    val res2 = timed(largeList.lazyZip(largeList2).map { case (x, y) => x + y })
    System.out.println("Map2b")
    val res1b = timed(Primitive.Map2((_: Int) + (_: Int), largeList, largeList2))
    System.out.println("Map2c")
    // This is the same call as Map2b; only the printed label differs.
    val res1c = timed(Primitive.Map2((_: Int) + (_: Int), largeList, largeList2))
    System.out.println("Map2a")
    // Written as an explicit two-parameter lambda instead of placeholder syntax; it computes the
    // same sums.
    val res1a = timed(Primitive.Map2((x: Int, y: Int) => x + y, largeList, largeList2))
    // Exit ends the JVM although the KIVSystem thread is still running.
    System.exit(0)
  }
}
