// Stands in for the Compose and Kotlin pieces the home screen (HomeMenuBuilder, MediaRowContent) calls by
// other names: ComposableLambdaImpl (d80), LazyListScope and its item() (SectionBuilder.addBlock),
// Composer.Empty's holder (SlotDefaults), Ref.ObjectRef / Ref.FloatRef (ModeHolder, FloatHolder), IntSize
// (PackedSize) and coerceIn (RangeUtils).
package unnamed

/** rememberComposableLambda's object: [block] runs in its own group under [key], with or without a receiver. */
class d80(private val key: Int, tracked: Boolean, @JvmField val block: Any) : TwoArgFunction, ThreeArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? = invoke(ItemScope(), composer, changed)

    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        c.startRestartGroup(key)
        @Suppress("UNCHECKED_CAST")
        if (block is Function3<*, *, *, *>) (block as Function3<Any?, Any?, Any?, Any?>).invoke(receiver, c, changed) else (block as TwoArgFunction).invoke(c, changed)
        c.endRestartGroup()
        return Unit
    }
}

/** LazyListScope as the home fills it: keyed items, composed in order by [render]. */
class SectionBuilder : u42() {
    @JvmField val keys = ArrayList<String>()
    @JvmField val items = ArrayList<d80>()

    fun render(composer: ComposerImpl) = composer.container("List", null) {
        val scope = LazyItems(composer)
        items.forEachIndexed { index, item -> scope.item(keys[index], item) }
    }

    companion object {
        /** LazyListScope.item(key, content) with its defaults mask. */
        @JvmStatic
        fun addBlock(builder: SectionBuilder, key: String, content: d80, defaults: Int) {
            builder.keys += key
            builder.items += content
        }
    }
}

object SlotDefaults {
    @JvmField val EMPTY: EmptySlot = Remembered.EMPTY as EmptySlot
}

open class ModeHolder {
    @JvmField var value: Any? = null
}

open class FloatHolder : java.io.Serializable {
    @JvmField var value: Float = 0f
}

open class PackedSize(@JvmField val packedValue: Long) {
    /** The packed value under the name the drag step reads a size by. */
    @JvmField val packed = packedValue
}

object RangeUtils {
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
