package kiv.editor

import com.google.gson.JsonObject
import kiv.gui.DialogFct

import java.net.{HttpURLConnection, URI}
import scala.util.Using

/**
 * Object which contains methods for creating a localhost connection via HTTP.
 */
object LocalhostConnection {

  /**
   * The KIV IDE HTTP server editor port.
   */
  val LOCAL_HOST_EDITOR_PORT = 10978
  /**
   * The KIV IDE HTTP server editor route.
   */
  val LOCAL_HOST_EDITOR_ROUTE = "kiv/editor"
  /**
   * The KIV IDE HTTP server editor url.
   */
  val LOCAL_HOST_EDITOR_URL = "http://localhost:" + LOCAL_HOST_EDITOR_PORT +
    "/" + LOCAL_HOST_EDITOR_ROUTE

  /**
   * The current http connection.
   */
  private var activeHttpConnection: Option[HttpURLConnection] = None

  /**
   * Sends a JSON request (must already be a JSON request) to the KIV IDE.
   * @param jsonReq The JSON object which must already be a JSON request.
   */
  def sendRequest(jsonReq: JsonObject): Unit = {
    // Every request opens a fresh connection and disconnects afterwards; nothing is reused between
    // calls.
    LocalhostConnection.openConnection()
    LocalhostConnection.sendJsonRequest(jsonReq)
    LocalhostConnection.closeConnection()
  }

  /**
   * Opens the connection to the KIV IDE.
   */
  private def openConnection(): Unit = {
    val url = new URI(LOCAL_HOST_EDITOR_URL).toURL()
    val connection = url.openConnection().asInstanceOf[HttpURLConnection]
    activeHttpConnection = Some(connection)
    connection.setRequestMethod("POST")
    connection.setRequestProperty("Content-Type", "application/json")
    // Needed before getOutputStream can be used to write the POST body.
    connection.setDoOutput(true)
    connection.connect()
  }

  /**
   * Sends the specified JSON request to the KIV IDE by using the current
   * connection.
   * @param jsonReq The JSON request.
   */
  private def sendJsonRequest(jsonReq: JsonObject): Unit = {
    if (activeHttpConnection.nonEmpty) {
      val theConnection = activeHttpConnection.get
      // Using returns a Try that is discarded, so write errors raise no exception and
      // closeConnection still runs.
      Using(theConnection.getOutputStream) { out =>
        val requestData = jsonReq.toString
        out.write(requestData.getBytes())
        out.flush()
        // The body must be finished before the response code can be read; Using's own close
        // afterwards is harmless.
        out.close()
        val statusCode = theConnection.getResponseCode
        // 200 and 204 both count as success; other codes only show a dialog.
        if (statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_NO_CONTENT) {
          DialogFct.display("Error", "Unexpected status code returned when trying to send request to IDE via HTTP: "
            + statusCode)
        }
      }
    }
  }

  /**
   * Closes the current active connection.
   */
  private def closeConnection(): Unit = {
    if (activeHttpConnection.nonEmpty) {
      activeHttpConnection.get.disconnect()
      // Reset so a later close without a new open does nothing.
      activeHttpConnection = None
    }
  }

}
