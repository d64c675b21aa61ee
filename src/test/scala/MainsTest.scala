/*
 * Tests three small helpers that run outside the unit window: changing directory against a
 * projects root taken from a system property, pairing two lists element by element, and showing a
 * message dialog. The dialog test uses TestGui to find the shown window and read its labels on the
 * Swing event thread, then disposes it so that later tests do not find it.
 */
import java.nio.file.Files

import javax.swing.JLabel
import kiv.fileio.file
import kiv.gui.DialogFct
import kiv.util.Primitive
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class MainsTest {
  @Test def cdFollowsProjectsRootAndKeepsDirOnMissing(): Unit = {
    val root = Files.createTempDirectory("projects")
    Files.createDirectories(root.resolve("lib/basic"))
    System.setProperty("projects.root", root.toString)
    // The '?' prefix resolves against projects.root, so the property must be set first; the failed
    // cd afterwards must leave current_dir unchanged.
    assertTrue(file.cd("?/lib/basic"))
    assertEquals(root.resolve("lib/basic").toFile.getCanonicalPath, file.current_dir)
    assertFalse(file.cd("?/lib/missing"))
    assertEquals(root.resolve("lib/basic").toFile.getCanonicalPath, file.current_dir)
  }

  @Test def map2PairsUpToTheShorterList(): Unit = {
    // A million elements exercise Map2 on long input; the second assertion drops 'c', the unpaired
    // element.
    val l1 = (1 to 1000000).toList
    val l2 = (1 to 1000000).toList
    assertEquals(l1.lazyZip(l2).map(_ + _), Primitive.Map2((a: Int, b: Int) => a + b, l1, l2))
    assertEquals(List("a1", "b2"), Primitive.Map2((s: String, n: Int) => s + n, List("a", "b", "c"), List(1, 2)))
  }

  @Test def displayShowsItsDialogAndReturns(): Unit = {
    DialogFct.display("Note", "bla")
    val dialog = TestGui.dialog("Note")
    assertTrue(TestGui.onEdt(TestGui.components(dialog).exists { case l: JLabel => l.getText == "bla"; case _ => false }))
    TestGui.onEdt(dialog.dispose())
  }
}
