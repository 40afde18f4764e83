// Stand-in flow server for tests and the example start: a small replacement for the real flow
// server, which can't be had here. It serves the flows of a JSON file (stubs/flows.json) over
// the two calls FetchApi makes, on 127.0.0.1.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Each flow is an ordered list of nodes. A node is a screen (answered as a COMMON manifest), an
 * `errorDetails` message, or a screen under a manifest of another `type`.
 *
 * `POST /api/v1/self-serve/execute` moves the request's session one node on (the first call
 * answers node 0) and keeps the posted userInputs; `{{key}}` in the answered screen becomes the
 * value posted under key, `{{server}}` this server's base URL. `POST /api/v1/self-serve/goback`
 * moves one node back. `GET /image.png` serves stubs/image.png.
 */
class FlowServer(private val flowFile: File, port: Int = 0) {

    /** One request as it arrived: path, Authorization header and parsed JSON body. */
    data class Request(val path: String, val authorization: String?, val body: JsonObject)

    private class Session(var place: Int = -1, val inputs: MutableMap<String, String> = mutableMapOf())

    private val flows: Map<String, List<JsonObject>> =
        JsonParser.parseString(flowFile.readText()).asJsonObject.getAsJsonArray("flows")
            .map { it.asJsonObject }
            .associate { flow -> flow["flowUuid"].asString to flow.getAsJsonArray("nodes").map { it.asJsonObject } }
    private val sessions = mutableMapOf<String, Session>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Every request received, oldest first. */
    val requests = CopyOnWriteArrayList<Request>()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/api/v1/self-serve/execute") { exchange -> flowCall(exchange, back = false) }
        server.createContext("/api/v1/self-serve/goback") { exchange -> flowCall(exchange, back = true) }
        server.createContext("/image.png") { exchange ->
            respond(exchange, 200, File(flowFile.parentFile, "image.png").readBytes(), "image/png")
        }
    }

    fun start(): FlowServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun flowCall(exchange: HttpExchange, back: Boolean) {
        val body = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
        val authorization = exchange.requestHeaders.getFirst("Authorization")
        requests += Request(exchange.requestURI.path, authorization, body)
        val flowUuid = body["flowUuid"]?.takeIf { it.isJsonPrimitive }?.asString
        val nodes = flows[flowUuid]
        if (nodes == null || authorization != "Bearer $flowUuid") {
            return error(exchange, 404, "No flow with id $flowUuid")
        }
        val session = synchronized(sessions) { sessions.getOrPut(body["session"].asString) { Session() } }
        synchronized(session) {
            body.getAsJsonObject("userInputs")?.entrySet()?.forEach { (key, value) ->
                session.inputs[key] = if (value.isJsonPrimitive) value.asString else value.toString()
            }
            if (back) {
                if (session.place <= 0) return error(exchange, 400, "Cannot go back, no previous node")
                session.place--
            } else {
                session.place = minOf(session.place + 1, nodes.size - 1)
            }
            respond(exchange, 200, answer(nodes[session.place], session.inputs).toByteArray(), "application/json")
        }
    }

    private fun answer(node: JsonObject, inputs: Map<String, String>): String {
        val answer = JsonObject()
        node["errorDetails"]?.let {
            answer.addProperty("success", false)
            answer.add("errorDetails", it)
            return answer.toString()
        }
        var screen = node["screen"].toString().replace("{{server}}", baseUrl)
        for ((key, value) in inputs) {
            // The value goes inside a JSON string, so it is escaped as one.
            screen = screen.replace("{{$key}}", gson.toJson(value).removeSurrounding("\""))
        }
        val manifest = JsonObject()
        manifest.addProperty("type", node["type"]?.asString ?: "COMMON")
        manifest.addProperty("json", screen)
        answer.addProperty("success", true)
        answer.add("manifests", gson.toJsonTree(listOf(manifest)))
        return answer.toString()
    }

    private fun error(exchange: HttpExchange, status: Int, message: String) {
        val body = JsonObject()
        body.addProperty("success", false)
        body.addProperty("errorMessage", message)
        respond(exchange, status, body.toString().toByteArray(), "application/json")
    }

    private fun respond(exchange: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
