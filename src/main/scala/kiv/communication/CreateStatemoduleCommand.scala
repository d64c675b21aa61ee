/*
 * Command whose apply asks the KIV interface to create a module, passing true.
 */
package kiv.communication

case class CreateStatemoduleCommand() extends Command with CosiCommand {
  override def apply(kiv: KIVInterface): KIVInterface = {
    kiv.CreateModule(true)
  }
}
