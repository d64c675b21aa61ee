/** 
 * This object serves as the entry point for running the fix project script
 * on the codegen-flashix projects.
 */

import kiv.util._
import kiv.kivstate.Devinfo
import jkiv.GlobalProperties
import jkiv.KIVSystem

object FixFlashix {
  /**
   * Expert mode is set first because its value is what initStatic receives next.
   */
  def main(args:Array[String]) {
  	KIVDynamicVariable.setMainThread()

  	GlobalOptions.expert = true
  	GlobalProperties.initStatic(GlobalOptions.expert)

    (new Thread(new KIVSystem(Thread.currentThread()))).start() 
  	
  	// The drop(2) below skips the two concurrency entries, so the 18 remaining project names
  	// become codegen-flashix paths that are passed to FixProjects.
  	val flprojects = List("concurrency/mutex","concurrency/condition","common","mtd","ubi-io","ubi","rbtree","ebm-vol","persistence-io","wbuf","binheap","persistence","btree","gjournal","afs","aubifs","cache","locking","posix","vfs")
  	val flprojpaths = flprojects.map("?/flashix/"+ _)
    val flnewprojpaths = flprojects.map("?/flashix-new/"+ _)
 	val codegenflashixprojects = flprojects.drop(2).map("?/codegen-flashix/"+ _)

 	Devinfo.FixProjects(codegenflashixprojects)

 	System.out.println("Finished successfullly")
 	// Exiting ends the whole process, including the KIVSystem thread started above.
 	System.exit(0)
  }
}
