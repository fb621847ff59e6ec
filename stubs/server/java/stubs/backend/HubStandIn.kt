/*
 * Stand-in for the backend's SignalR live-update hub, which can't be had here. It speaks the part of the SignalR
 * protocol that the app's client (com.microsoft.signalr) uses: negotiation over HTTP, then a WebSocket carrying JSON
 * hub messages, each ended by the record separator 0x1E: the handshake, invocations that it completes, and the
 * invocations of client methods that a test has it send (the live updates). It keeps which connections are open and
 * which hub methods the app called, in order, for the tests.
 */
package stubs.backend

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.ByteString

class HubStandIn {

    private val mapper = jacksonObjectMapper()

    /** The hub methods the app called, as "Target [arguments as JSON]", e.g. `SubscribeLiveBetting [13,"en","1,2,3,4"]`. */
    val calls = CopyOnWriteArrayList<String>()

    private val open = CopyOnWriteArraySet<WebSocket>()

    /** How many WebSocket connections the app holds open now. */
    val openConnections: Int get() = open.size

    /**
     * Calls the client method [target] with [arguments] (turned into JSON) on every open connection, as the hub pushes
     * updates.
     */
    fun send(target: String, vararg arguments: Any) {
        val invocation = mapper.createObjectNode().put("type", INVOCATION).put("target", target)
        invocation.set<JsonNode>("arguments", mapper.valueToTree(arguments))
        val message = mapper.writeValueAsString(invocation) + SEPARATOR
        open.forEach { it.send(message) }
    }

    /** The answer to POST .../negotiate: a new connection, offered over WebSockets only. */
    fun negotiate(): ObjectNode {
        val answer = mapper.createObjectNode()
            .put("connectionId", UUID.randomUUID().toString())
            .put("connectionToken", UUID.randomUUID().toString())
            .put("negotiateVersion", 1)
        answer.putArray("availableTransports").addObject()
            .put("transport", "WebSockets")
            .putArray("transferFormats").add("Text")
        return answer
    }

    /** GET ...?id=token with an Upgrade header: the WebSocket of a negotiated connection. */
    fun connect(): MockResponse = MockResponse().withWebSocketUpgrade(Connection())

    private inner class Connection : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            open += webSocket
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            text.split(SEPARATOR).filter { it.isNotBlank() }.forEach { receive(webSocket, it) }
        }

        // The Java client sends its messages as binary frames holding the same UTF-8 text.
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onMessage(webSocket, bytes.utf8())

        private fun receive(webSocket: WebSocket, message: String) {
            val node = mapper.readTree(message)
            when {
                // The handshake names the protocol; an empty object accepts it.
                node.has("protocol") -> webSocket.send("{}$SEPARATOR")
                // The hub's keep-alive: each ping of the client is answered, so that the client's server timeout
                // (30 s without a message) never runs out while the connection is idle.
                node["type"]?.asInt() == PING -> webSocket.send("""{"type":$PING}$SEPARATOR""")
                node["type"]?.asInt() == INVOCATION -> {
                    calls += "${node["target"].asText()} ${mapper.writeValueAsString(node["arguments"])}"
                    node["invocationId"]?.let { id ->
                        val completion = mapper.createObjectNode().put("type", COMPLETION).put("invocationId", id.asText())
                        webSocket.send(mapper.writeValueAsString(completion) + SEPARATOR)
                    }
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            open -= webSocket
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            open -= webSocket
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            open -= webSocket
        }
    }

    private companion object {
        const val SEPARATOR = '\u001e'
        const val INVOCATION = 1
        const val COMPLETION = 3
        const val PING = 6
    }
}
