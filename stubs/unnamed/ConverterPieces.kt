// Stands in for the library pieces ValueConverter's other cases take (no job runs them): a Pair
// with a lazy second, a flag box, Compose semantics keys and property receiver, DrawScope, a
// marker, kotlinx.serialization's class lookup (ClassInfo = a serializer, ProxyInstance = the
// polymorphic one for interfaces) and DataStore's MutablePreferences.
package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences as StorePreferences

class PairHolder(@JvmField val first: Any?, @JvmField val second: Lazy<Any?>)

class FlagHolder {
    @JvmField var flag = false
}

class Key(@JvmField val name: String)

object Keys {
    @JvmField val MARKER_KEY = Key("marker")
    @JvmField val BOOLEAN_FLAG_KEY = Key("flag")
}

/** A Kotlin delegated property reference. */
class Property

object Properties {
    @JvmField val delegatedProperties = arrayOfNulls<Property>(6)
}

/** Compose's SemanticsPropertyReceiver. */
interface PropertyContainer {
    fun set(key: Key, value: Any?)
}

interface DrawScope

interface Marker

open class ClassInfo(@JvmField val classRef: ClassRef)

class ProxyInstance(classRef: ClassRef) : ClassInfo(classRef)



/** DataStore's MutablePreferences, handed on to the real one. */
class Preferences(private val preferences: MutablePreferences) {
    fun <T> set(key: StorePreferences.Key<T>, value: T) = preferences.set(key, value)
}
