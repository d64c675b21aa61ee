/*
 * Checks that a JSON request sent over the localhost connection reaches a test server unchanged.
 */
import java.util.concurrent.TimeUnit

import com.google.gson.JsonObject
import kiv.editor.LocalhostConnection
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class LocalhostConnectionTest {
  @Test def sendRequestDeliversTheJsonObject(): Unit = {
    val server = IdeEditorServer.start()
    try {
      val request = new JsonObject
      request.addProperty("command", "open")
      LocalhostConnection.sendRequest(request)
      // Waits at most ten seconds for the server to receive the request; the server is stopped
      // afterwards even when this check fails.
      assertEquals(request, IdeEditorServer.received.poll(10, TimeUnit.SECONDS))
    } finally server.stop(0)
  }
}
