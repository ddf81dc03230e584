/*
 * Stand-in for the app's PHP backend (PRIMARY_URL / FALLBACK_URL of SuperAtivaApiClient), which
 * cannot be had here: an in-memory HTTP server on 127.0.0.1 serving every endpoint the client
 * calls, written from the client's callers only. This file holds the server and the routing.
 */
package backendstub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject

/**
 * Starts and resets the stand-in. Requests are matched on the last segment of their path,
 * so any base prefix works; every handler runs while holding the state's lock.
 */
object BackendStub {
    /** Time source for handshake expiry, check-in/out times and timestamps. */
    @Volatile var clock: () -> Long = { System.currentTimeMillis() }

    /** Base URL of the running server, such as "http://127.0.0.1:PORT/api"; empty until started. */
    @Volatile internal var baseUrl = ""
        private set
    private var server: HttpServer? = null

    /** Starts once; later calls answer the running server's base URL. */
    @Synchronized
    fun start(port: Int = 0): String {
        if (server != null) return baseUrl
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { handle(it) }
        s.executor = pool
        s.start()
        server = s
        baseUrl = "http://127.0.0.1:${s.address.port}/api"
        return baseUrl
    }

    /** Back to the seed: no users, missions, tickets or notifications; seed professions and courses. */
    fun reset() {
        synchronized(Store) { Store.reset() }
        BillingStandIn.paid = false
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.path ?: ""
            val endpoint = path.trimEnd('/').substringAfterLast('/')
            if (ex.requestMethod == "GET" && path.contains("/pix/qrcode/") && endpoint.endsWith(".png")) {
                val png = synchronized(Store) { pixQrPng(endpoint.removeSuffix(".png")) }
                if (png != null) return send(ex, 200, png, "image/png")
            }
            val (code, text) = try {
                val req = Req(ex.requestMethod.uppercase(), parseQuery(ex.requestURI.rawQuery), readBody(ex))
                200 to synchronized(Store) { route(endpoint, req).toString() }
            } catch (e: Refusal) {
                e.code to messageJson(e.message ?: "")
            } catch (e: JSONException) {
                400 to messageJson("Requisição inválida: ${e.message}")
            } catch (e: Exception) {
                500 to messageJson("Erro interno do servidor: ${e.message}")
            }
            send(ex, code, text.toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")
        } finally {
            ex.close()
        }
    }

    private fun route(endpoint: String, r: Req): Any = when (endpoint) {
        "register-v4.php" -> r.only("POST") { register(r.body) }
        "login-v4.php" -> r.only("POST") { login(r.body) }
        "profile-v5.php" -> r.only("POST") {
            if (r.body.text("action") == "subscribe") subscribe(r.body) else updateProfile(r.body)
        }
        "terms-v1.php" -> r.only("GET") { terms() }
        "update_check-v5.php" -> r.only("GET") { updateInfo() }
        "missions-v6.php" -> missions(r)
        "professions-v1.php" -> professions(r)
        "support-v1.php" -> support(r)
        "notifications-v1.php" -> notifications(r)
        "courses-v4.php" -> courses(r)
        "course-packages" -> r.only("POST") { coursePackage(r.body) }
        "financial-v1.php" -> r.only("GET") { financial(r) }
        else -> refuse(404, "Endpoint não encontrado: $endpoint")
    }

    private fun parseQuery(raw: String?): Map<String, String> =
        (raw ?: "").split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun readBody(ex: HttpExchange): JSONObject {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        return if (text.isBlank()) JSONObject() else JSONObject(text)
    }

    private fun messageJson(message: String) = JSONObject().put("message", message).toString()

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}

/** One request: upper-case method, decoded query and the JSON body (empty when none). */
internal class Req(val method: String, val query: Map<String, String>, val body: JSONObject) {
    fun q(name: String) = query[name]?.trim().orEmpty()

    fun <T> only(method: String, answer: () -> T): T = if (this.method == method) answer() else methodRefused(this)
}

/** A refused request: HTTP [code] with {"message"} in Portuguese, which the app shows. */
internal class Refusal(val code: Int, message: String) : RuntimeException(message)

internal fun refuse(code: Int, message: String): Nothing = throw Refusal(code, message)

internal fun methodRefused(r: Req): Nothing = refuse(405, "Método ${r.method} não aceito neste endpoint.")

/** Standalone: port from the first argument (0 = any free port); prints the base URL and keeps running. */
fun main(args: Array<String>) {
    println(BackendStub.start(args.getOrNull(0)?.toInt() ?: 0))
    System.out.flush()
    CountDownLatch(1).await()
}
