// Stands in for kotlinx.serialization as the decompiled files call it: KSerializer (wy1) and
// Json's decodeFromString (JsonCodec.a).
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

interface wy1<T> : KSerializer<T>

class JsonCodec(private val json: Json) {
    fun a(serializer: wy1<*>, text: String): Any? = json.decodeFromString(serializer, text)
}
