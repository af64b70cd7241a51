// Stands in for kotlin.text's CharSequence.contains(other, ignoreCase) as a static call
// (a non-null receiver, as Kotlin's is).
package unnamed

object StringHelpers {
    @JvmStatic
    fun containsIgnoreCase(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)
}
