// Stands in for kotlinx.serialization as the decompiled files call it: KSerializer (wy1) and
// Json's decodeFromString (JsonCodec.a); DeserializationStrategy (Deserializer) and Json under the
// name TaskCoroutine reads it as (CoroutineScopeHolder.decodeFromString); and JsonElement's
// serializer (tx1.a).
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

interface Deserializer<T> : DeserializationStrategy<T>

interface wy1<T> : KSerializer<T>, Deserializer<T>

open class JsonCodec(protected val json: Json) {
    fun a(serializer: wy1<*>, text: String): Any? = json.decodeFromString(serializer, text)
}

open class CoroutineScopeHolder(json: Json) : JsonCodec(json) {
    fun decodeFromString(deserializer: Deserializer<*>, text: String): Any? = json.decodeFromString(deserializer, text)
}

object tx1 {
    @JvmField val a: wy1<JsonElement> = ElementSerializer

    private object ElementSerializer : wy1<JsonElement>, KSerializer<JsonElement> by JsonElement.serializer()
}
