package jkiv

import java.util.concurrent.LinkedBlockingQueue

import jkiv.database.ObservableObject
import kiv.communication.{Command, KIVInterface}
import kiv.kivstate.Devinfo

/** Applies each command sent with KIVSystem.sendKIV to the current state, one after the other. */
class KIVSystem(mainThread: Thread) extends Runnable {
  override def run(): Unit = while (true) {
    val command = KIVSystem.commands.take()
    KIVSystem.kivstate.set(command(KIVSystem.kivstate.get()))
  }
}

object KIVSystem {
  private val commands = new LinkedBlockingQueue[Command]

  val kivstate = new ObservableObject[KIVInterface](Devinfo(Nil, Nil), "KIVSTATE")

  def sendKIV(command: Command): Unit = commands.put(command)
}
