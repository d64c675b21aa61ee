package kiv.gui

import javax.swing.{JOptionPane, SwingUtilities}
import kiv.communication.InputValidator

object DialogFct {
  /** Shows a message dialog and returns at once. */
  def display(title: String, text: String): Unit = SwingUtilities.invokeLater(() => {
    val dialog = new JOptionPane(text, JOptionPane.INFORMATION_MESSAGE).createDialog(title)
    dialog.setModal(false)
    dialog.setVisible(true)
  })

  /** Asks for a line of text until validator accepts it; None when the user cancels. */
  def ask[T](title: String, validator: InputValidator[T], error: String = ""): Option[T] =
    Option(JOptionPane.showInputDialog(null, error + title, title, JOptionPane.QUESTION_MESSAGE)).flatMap { input =>
      val (value, message) = validator.validate(input, None)
      if (message.isEmpty) Some(value) else ask(title, validator, message + "\n")
    }
}
