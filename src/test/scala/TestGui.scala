/*
 * onEdt blocks the caller through invokeAndWait and returns the block's value. waitFor re-checks
 * its condition on the event thread every 50 ms and fails after ten seconds. dialog combines both
 * to wait for a showing dialog with the given title.
 */
import java.awt.{Component, Container, Window}

import javax.swing.{JDialog, SwingUtilities}

/** Drives Swing from the tests: runs code on the event thread and waits for what it shows. */
object TestGui {
  /**
   * Lazy, so the KIV system starts once, when a test first uses it.
   */
  lazy val kivSystem: Unit = UnitWindowExample.startKIVSystem()

  def onEdt[T](f: => T): T = {
    var result: Option[T] = None
    SwingUtilities.invokeAndWait(() => result = Some(f))
    result.get
  }

  def waitFor(cond: => Boolean): Unit = {
    val end = System.currentTimeMillis + 10000
    while (!onEdt(cond)) {
      assert(System.currentTimeMillis < end, "timed out")
      Thread.sleep(50)
    }
  }

  def components(c: Component): List[Component] = c :: (c match {
    case container: Container => container.getComponents.toList.flatMap(components)
    case _ => Nil
  })

  def dialog(title: String): JDialog = {
    def find = Window.getWindows.collectFirst { case d: JDialog if d.isShowing && d.getTitle == title => d }
    waitFor(find.isDefined)
    find.get
  }
}
