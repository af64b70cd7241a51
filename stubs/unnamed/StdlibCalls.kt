// Stands in for the Kotlin standard-library calls that CallableTask makes
// under invented names: require/error/NoWhenBranchMatchedException (Errors), isBlank (TextChecks),
// Charsets (TextCharsets), joinToString on bytes and iterables (ByteArrays, ListJoins) and the
// window check of chunked (ChunkChecks); and Coil's asImage (CoreFunctions).
package unnamed

import java.nio.charset.Charset

object CoreFunctions {
    /** Coil's Drawable.asImage(). */
    @JvmStatic
    fun toImage(drawable: android.graphics.drawable.Drawable): DecodedImage = DecodedImage(drawable)
}

object Errors {
    @JvmStatic
    fun unreachable(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun noBranchMatched(): Nothing = unreachable()
}

object TextChecks {
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()
}

object TextCharsets {
    @JvmField
    val UTF_8: Charset = Charsets.UTF_8
}

object ByteArrays {
    /** joinToString(separator, transform = ...) on a ByteArray; the other arguments keep their defaults. */
    @JvmStatic
    fun join(bytes: ByteArray, separator: CharSequence, transform: Function1<Any?, Any?>?, mask: Int): String =
        if (transform == null) bytes.joinToString(separator) else bytes.joinToString(separator) { transform(it) as CharSequence }
}

object ListJoins {
    /** joinToString(separator, prefix, postfix, transform); null takes the default. */
    @JvmStatic
    fun join(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?,
             transform: Function1<Any?, Any?>?, mask: Int): String =
        items.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform?.let { f -> { f(it) as CharSequence } })
}

object ChunkChecks {
    @JvmStatic
    fun checkWindow(size: Int, step: Int) {
        require(size > 0 && step > 0) {
            if (size != step) "Both size $size and step $step must be greater than zero." else "size $size must be greater than zero."
        }
    }
}
