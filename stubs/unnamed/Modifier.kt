// Stands in for Compose UI's Modifier and the modifiers the screens chain. A modifier that carries a
// click keeps it (with its label) for the node it is set on; sizes, paddings, backgrounds, shapes,
// scrolling and insets are plain values that leave the chain as it is.
package unnamed

open class Modifier internal constructor(private val outer: Modifier?) {
    open val onClick: ZeroArgFunction? get() = outer?.onClick
    open val clickLabel: String? get() = outer?.clickLabel
}

class ClickModifier internal constructor(
    outer: Modifier,
    override val onClick: ZeroArgFunction,
    override val clickLabel: String?,
) : Modifier(outer)
