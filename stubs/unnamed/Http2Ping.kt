// Stands in for OkHttp's Http2Connection as CallableTask kind 22 pings it, and its ErrorCode.
package unnamed

import java.io.IOException

abstract class H2Connection(@JvmField val writer: Writer) {
    abstract fun failConnection(connectionCode: ErrorCode2, streamCode: ErrorCode2, cause: IOException?)

    interface Writer {
        @Throws(IOException::class)
        fun ping(payload1: Int, payload2: Int, ack: Boolean)
    }
}

enum class ErrorCode2 { PROTOCOL_ERROR }
