/*
 * Drives the module-creation dialog through the command queue, and checks the names it refuses and
 * the unit it adds.
 */
import javax.swing.{JButton, JLabel, JTextField}
import jkiv.KIVSystem
import kiv.communication.CreateStatemoduleCommand
import kiv.kivstate.Devinfo
import kiv.project.Modname
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import TestGui.{components, onEdt, waitFor}

class CommandsTest {
  private def answer(name: String): List[String] = {
    val dialog = TestGui.dialog("Name of the new module:")
    onEdt {
      val parts = components(dialog)
      parts.collectFirst { case f: JTextField => f }.get.setText(name)
      // The labels are read before OK is clicked, so they belong to the dialog now shown, which
      // carries the error from the previous answer.
      val texts = parts.collect { case l: JLabel => l.getText }
      parts.collectFirst { case b: JButton if b.getText == "OK" => b }.get.doClick()
      texts
    }
  }

  private def units = KIVSystem.kivstate.get().asInstanceOf[Devinfo].devunits

  @Test def createStatemoduleAsksForANewName(): Unit = {
    TestGui.kivSystem
    KIVSystem.sendKIV(CreateStatemoduleCommand())
    // The empty answer is refused, so the next dialog shows its error, which the following line
    // checks.
    answer("")
    assertTrue(answer("counter").contains("The name must not be empty."))
    waitFor(units.exists(_.unitname == Modname("counter")))
    assertTrue(units.find(_.unitname == Modname("counter")).get.modmodule.get.statemodulep)
    KIVSystem.sendKIV(CreateStatemoduleCommand())
    answer("counter")
    assertTrue(answer("counter").contains("The project already has a unit counter."))
    val dialog = TestGui.dialog("Name of the new module:")
    // Cancelling leaves the state unchanged, so counter still occurs only once.
    onEdt(components(dialog).collectFirst { case b: JButton if b.getText == "Cancel" => b }.get.doClick())
    waitFor(!dialog.isShowing)
    assertEquals(1, units.count(_.unitname == Modname("counter")))
  }
}
