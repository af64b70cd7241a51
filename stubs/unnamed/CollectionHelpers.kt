// Stands in for the Kotlin standard-library functions that the decompiled files call under other
// names: collectionSizeOrDefault, toMap, throwIndexOverflow and the illegal-state error helper.
package unnamed

object IterableSizes {
    @JvmStatic
    fun sizeOrDefault(items: Iterable<*>?, default: Int): Int = if (items is Collection<*>) items.size else default
}

object IndexErrors {
    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}

object MapHelpers {
    @JvmStatic
    fun toMap(pairs: Iterable<Any?>): Map<Any?, Any?> = pairs.associate { it as Pair<Any?, Any?> }
}

object Failures {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun raise(value: Any?, message: String): Nothing = throw IllegalStateException(message + value)

    @JvmStatic
    fun requireFailed(value: Any?, message: String): Nothing = throw IllegalArgumentException(message + value)

    /** A when's NoWhenBranchMatchedException. */
    @JvmStatic
    fun noMatchingBranch(): Nothing = throw NoWhenBranchMatchedException()
}
