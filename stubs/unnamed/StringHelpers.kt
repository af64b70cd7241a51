// Stands in for kotlin.text's CharSequence.contains(other, ignoreCase), substringBefore, isBlank,
// removePrefix (stripPrefix, prefix first) and indexOf(other, start, ignoreCase) as static calls
// (a non-null receiver, as Kotlin's is).
package unnamed

object StringHelpers {
    @JvmStatic
    fun containsIgnoreCase(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)

    @JvmStatic
    fun substringBefore(text: String, delimiter: Char) = text.substringBefore(delimiter)

    @JvmStatic
    fun isBlank(text: CharSequence) = text.isBlank()

    @JvmStatic
    fun stripPrefix(prefix: CharSequence, text: String) = text.removePrefix(prefix)

    /** [defaults] is the compiler's mask of the defaulted arguments; all are passed here. */
    @JvmStatic
    fun indexOf(text: CharSequence, other: String, start: Int, ignoreCase: Boolean, defaults: Int) = text.indexOf(other, start, ignoreCase)
}
