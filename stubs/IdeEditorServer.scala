/**
 * STAND-IN for the IDE's HTTP server that kiv.editor.LocalhostConnection posts to (the IDE is not
 * part of this code): it listens on localhost:10978, route /kiv/editor, keeps and prints each
 * POSTed JSON object and answers 204, or 400 when the body is no JSON object.
 */
import java.net.{HttpURLConnection, InetSocketAddress}
import java.nio.charset.StandardCharsets.UTF_8
import java.util.concurrent.LinkedBlockingQueue

import com.google.gson.{JsonObject, JsonParser}
import com.sun.net.httpserver.HttpServer
import kiv.editor.LocalhostConnection

import scala.util.Try

object IdeEditorServer {
  val received = new LinkedBlockingQueue[JsonObject]

  def start(): HttpServer = {
    val server = HttpServer.create(new InetSocketAddress("localhost", LocalhostConnection.LOCAL_HOST_EDITOR_PORT), 0)
    server.createContext("/" + LocalhostConnection.LOCAL_HOST_EDITOR_ROUTE, exchange => {
      val body = new String(exchange.getRequestBody.readAllBytes(), UTF_8)
      val json = Try(JsonParser.parseString(body)).toOption.filter(_.isJsonObject).map(_.getAsJsonObject)
      json.foreach { obj =>
        received.put(obj)
        println("Received: " + obj)
      }
      exchange.sendResponseHeaders(if (json.isDefined) HttpURLConnection.HTTP_NO_CONTENT else HttpURLConnection.HTTP_BAD_REQUEST, -1)
      exchange.close()
    })
    server.start()
    server
  }

  def main(args: Array[String]): Unit = {
    start()
    println("IDE stand-in listening on " + LocalhostConnection.LOCAL_HOST_EDITOR_URL)
  }
}
