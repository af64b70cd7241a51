/*
 * Serves one of two uses, depending on the constructor used. With a `LineOwner` it computes a
 * position for a text offset and can cache the last result in `cachedKey` and `total`. With a
 * `DeltaProvider` it adds computed deltas to `total`. Each method casts `owner` to the type it
 * needs, so calling it on the other kind of instance throws `ClassCastException`.
 */
package unnamed

class LineOffsetCalculator {
    val owner: Any?

    constructor(owner: LineOwner?) {
        this.owner = owner
        // For non-negative offsets the key is never negative, so -1 cannot match before the first
        // cached result.
        cachedKey = -1
        total = 0f
    }

    var cachedKey: Int = 0
    var total: Float = 0f

    constructor(cachedKey: Int, owner: DeltaProvider?) {
        this.cachedKey = cachedKey
        this.owner = owner
        total = 0f
    }

    fun lineOffset(offset: Int, forward: Boolean, cache: Boolean, exact: Boolean): Float {
        owner as LineOwner
        // True when the offset sits on the start or end of its line
        val atLineEdge = if (forward) {
            val lineIndex = LayoutLines.lineForOffset(owner.layout, offset, forward)
            val lineStart = owner.layout.getLineStart(lineIndex)
            val lineEnd = owner.lineEnd(lineIndex)
            offset == lineStart || offset == lineEnd
        } else {
            false
        }
        val edgeKind = when {
            exact -> if (atLineEdge) 0 else 1
            atLineEdge -> 2
            else -> 3
        }
        // Packs offset and edge kind into one number: offset 5, exact and not at an edge, gives 5
        // * 4 + 1 = 21. Each kind from 0 to 3 gets a distinct key.
        val key = offset * 4 + edgeKind
        // A hit returns the cached value even when `cache` is false; only calls with `cache` set
        // replace it.
        if (cachedKey == key) return total
        val value = if (exact) owner.primaryPosition(offset, forward) else owner.secondaryPosition(offset, forward)
        if (cache) {
            cachedKey = key
            total = value
        }
        return value
    }

    suspend fun addDelta(delta: Float) {
        owner as DeltaProvider
        total += owner.compute(delta)
    }
}
