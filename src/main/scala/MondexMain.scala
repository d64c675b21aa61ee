/*
 * Starts the KIV system on its own thread, shows two dialogs two seconds apart, then exits the
 * process.
 */
import kiv.util._
import jkiv.{KIVSystem, GlobalProperties}

object MondexMain {
  def main(args:Array[String]) {

    KIVDynamicVariable.setMainThread()
    GlobalProperties.initStatic(true)
    (new Thread(new KIVSystem(Thread.currentThread()))).start()
    kiv.gui.DialogFct.display("bla","bla")
    Thread.sleep(2000)
    kiv.gui.DialogFct.display("blo","blo")
    Thread.sleep(2000)
    System.exit(0)
  }
}
