package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** Lenient reads of Xtream JSON: numbers may come as strings ("1") or as numbers (1). */
object JsonHelper {

    fun getObject(obj: JsonObject, key: String): JsonObject? = obj[key] as? JsonObject

    fun getString(obj: JsonObject, key: String): String? = obj[key]?.let { asString(it) }

    fun getInt(obj: JsonObject, key: String): Int? = getString(obj, key)?.trim()?.toIntOrNull()

    fun getLong(obj: JsonObject, key: String): Long? = getString(obj, key)?.trim()?.toLongOrNull()

    /** The text of a primitive; null for JSON null, objects and arrays. */
    fun asString(element: JsonElement): String? =
        if (element is JsonPrimitive && element !is JsonNull) element.content else null

    /** backdrop_path as sent: an array of paths or a single one. */
    fun getBackdropPaths(obj: JsonObject): List<String> =
        when (val value = obj["backdrop_path"]) {
            is JsonArray -> value.mapNotNull { asString(it) }
            null -> emptyList()
            else -> listOfNotNull(asString(value))
        }
}
