/*
 * Tracks a current directory, starting at the working directory, and changes it on request.
 */
package kiv.fileio

import java.io.File

object file {
  var current_dir: String = new File("").getAbsolutePath

  /** A leading "?" stands for the projects root (system property projects.root). */
  def cd(dir: String): Boolean = {
    // For example "?/demo" becomes projects.root followed by "/demo", not resolved against
    // current_dir; any other path is resolved against current_dir.
    val target = if (dir.startsWith("?")) new File(System.getProperty("projects.root", ".") + dir.tail)
                 else new File(current_dir).toPath.resolve(dir).toFile
    if (target.isDirectory) {
      current_dir = target.getCanonicalPath
      println("Current directory: " + current_dir)
    } else System.err.println("No such directory: " + target)
    target.isDirectory
  }
}
