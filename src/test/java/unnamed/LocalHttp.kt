/*
 * Runs a JDK HttpServer on a free loopback port. Its single context answers every request from
 * answers and records each User-Agent and path under the agents lock. Tests fill answers before
 * the code under test calls, build addresses with url, and close stops the server at once.
 */
package unnamed

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A test server on 127.0.0.1: each path (or "path?action=x") answers with a status and body; requests'
 * User-Agents and paths are kept.
 */
class LocalHttp : AutoCloseable {
    /**
     * When acceptAgent is set, a request with any other User-Agent gets a 403 with an empty body.
     */
    class Answer(val status: Int, val body: ByteArray, val acceptAgent: String? = null)

    val answers = HashMap<String, Answer>()
    val agents = ArrayList<String?>()
    val paths = ArrayList<String>()
    /**
     * Port 0 lets the system choose a free port, which url reads back.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val agent = exchange.requestHeaders.getFirst("User-Agent")
            synchronized(agents) { agents.add(agent); paths.add(exchange.requestURI.path) }
            // Only the first "action=" parameter counts.
            // "/player_api.php?username=u&action=get_vod_info" is looked up as
            // "/player_api.php?action=get_vod_info" first, then as the bare path.
            val action = exchange.requestURI.query?.split('&')?.firstOrNull { it.startsWith("action=") }
            val answer = answers[exchange.requestURI.path + (action?.let { "?$it" } ?: "")] ?: answers[exchange.requestURI.path]
            val refused = answer == null || (answer.acceptAgent != null && answer.acceptAgent != agent)
            val status = if (answer == null) 404 else if (refused) 403 else answer.status
            val body = if (refused) ByteArray(0) else answer!!.body
            // -1 tells HttpServer that no body follows.
            exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        start()
    }

    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    override fun close() = server.stop(0)

    companion object {
        /** A mono 16-bit PCM WAV of silence, which plays without codecs. */
        fun wav(seconds: Int): ByteArray {
            // 8000 samples per second at 2 bytes each: 60 seconds gives 960 000 zero bytes after
            // the 44-byte header.
            val data = 8000 * 2 * seconds
            return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
                .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(data).array()
        }
    }
}
