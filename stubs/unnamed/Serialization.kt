// Stands in for kotlinx.serialization as the decompiled files call it: KSerializer (wy1) and
// Json's decodeFromString (JsonCodec.a); DeserializationStrategy (Deserializer) and Json under the
// name TaskCoroutine reads it as (CoroutineScopeHolder.decodeFromString).
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

interface Deserializer<T> : DeserializationStrategy<T>

interface wy1<T> : KSerializer<T>, Deserializer<T>

open class JsonCodec(protected val json: Json) {
    fun a(serializer: wy1<*>, text: String): Any? = json.decodeFromString(serializer, text)
}

class CoroutineScopeHolder(json: Json) : JsonCodec(json) {
    fun decodeFromString(deserializer: Deserializer<*>, text: String): Any? = json.decodeFromString(deserializer, text)
}
