// Stands in for Compose UI's layout pieces as the screens call them: Box/Column/Row measure policies
// (BoxLayout, BoxLayouts, ColumnLayout, ComposeDefaults, RowLayout; ColumnPolicy, ImageVectorTypes,
// RowPolicy), arrangements (UiBasics.*Arrangement, SpacedArrangement and ContentSpec with their
// alignment lambdas SharedFunctions, Checks or AlignLambda), alignments (UiDefaults, ComposeUi,
// LayoutDefaults, BiasAlignment), Spacer (Spacers, IconSpacer), the node constructor and setters
// (UiNodeFactory, UiDefaults.set*, ComposeUi.SET_*, LayoutDefaults.set*; ComposeKey) and Updater.set
// (UiSupport, NodeUpdater). A policy only names the node's kind; a spacer adds nothing.
package unnamed

open class Alignment
open class BiasAlignment : Alignment()
class HorizontalAlignment : BiasAlignment()
class VerticalAlignment : Alignment()

object UiDefaults {
    @JvmField val center = Alignment()
    @JvmField val centerHorizontally = HorizontalAlignment()
    @JvmField val centerVertically = VerticalAlignment()

    /**
     * Compose's setter stores the measure policy on the node; this one only records a kind name,
     * and any policy neither column nor row reads as Box.
     */
    @JvmField val setMeasurePolicy = NodeSetter { node, policy ->
        node.kind = when (policy) {
            is ColumnMeasurePolicy -> "Column"
            is RowMeasurePolicy -> "Row"
            else -> "Box"
        }
    }
    /**
     * Compose's setters store the composition locals and the composite key hash on the node; these
     * two do nothing.
     */
    @JvmField val setLocals = NodeSetter { _, _ -> }
    @JvmField val setKeyHash = NodeSetter { _, _ -> }
    @JvmField val setModifier = NodeSetter { node, modifier -> node.modifier = modifier as Modifier? }

    @JvmField val CENTER = BoxAlignment()
    @JvmField val TOP_START = BoxAlignment()
    @JvmField val START_HORIZONTAL = HorizontalAlignment()
    @JvmField val CENTER_VERTICALLY = centerVertically
    @JvmField val TOP_VERTICAL = VerticalAlignment()
    @JvmField val SET_MEASURE_POLICY = setMeasurePolicy
    @JvmField val SET_LOCALS = setLocals
    @JvmField val SET_KEY_HASH = setKeyHash
    @JvmField val SET_MODIFIER = setModifier
    /** BoxScope: align keeps the chain. */
    @JvmField val BOX_SCOPE: UiDefaults = this

    fun align(modifier: Modifier, alignment: BoxAlignment) = UiModifier(modifier)
}

object ComposeUi {
    @JvmField val CENTER = UiDefaults.center
    @JvmField val CENTER_HORIZONTALLY = UiDefaults.centerHorizontally
    @JvmField val SET_MEASURE_POLICY: ComposeKey = UiDefaults.setMeasurePolicy
    @JvmField val SET_LOCAL_MAP: ComposeKey = UiDefaults.setLocals
    @JvmField val SET_KEY_HASH: ComposeKey = UiDefaults.setKeyHash
    @JvmField val SET_MODIFIER: ComposeKey = UiDefaults.setModifier
}

object LayoutDefaults {
    @JvmField val centerHorizontally = UiDefaults.centerHorizontally
    @JvmField val setMeasurePolicy = UiDefaults.setMeasurePolicy
    @JvmField val setLocals = UiDefaults.setLocals
    @JvmField val setKeyHash = UiDefaults.setKeyHash
    @JvmField val setModifier = UiDefaults.setModifier
    @JvmField val DEFAULT = 0
}

object UiNodeFactory {
    @JvmField val constructor = NodeConstructors.uiNode
}

object NodeUpdater {
    @JvmStatic
    fun set(setter: NodeSetter, composer: ComposerImpl, value: Any?) = UiSupport.set(setter, composer, value)

    /** Updater.reconcile: nothing to reconcile headless. */
    @JvmStatic
    fun update(composer: ComposerImpl) {}

    @JvmStatic
    fun update(setter: NodeSetter, composer: ComposerImpl, value: Any?) = UiSupport.set(setter, composer, value)

    @JvmStatic
    fun markUpdated(composer: ComposerImpl) {}

    @JvmStatic
    fun commit(composer: ComposerImpl) = update(composer)
}

object UiSupport {
    @JvmStatic
    fun set(setter: NodeSetter, composer: ComposerImpl, value: Any?) = setter.apply(composer.currentNode(), value)

    @JvmStatic
    fun refreshKeyHash(composer: ComposerImpl) {}

    @JvmStatic
    fun infoIcon() = ImageVector("Filled.Info")
}

open class Arrangement internal constructor()
class VerticalArrangement internal constructor() : Arrangement()
class SpacedArrangement(space: Float, rtlMirrored: Boolean, alignment: Any?) : Arrangement()
class SharedFunctions(kind: Byte)
class ContentSpec(space: Float, rtlMirrored: Boolean, alignment: Any?) : Arrangement()

class AlignLambda(kind: Byte)

/** The column's measure policy under the name the update dialog gives it. */
interface ImageVectorTypes

class ColumnPolicy internal constructor() : ImageVectorTypes, ColumnMeasurePolicy
class RowPolicy internal constructor() : RowMeasurePolicy

/**
 * Compose's Box policy measures and places its children; this one throws on any measure call.
 */
private object BoxPolicy : MeasurePolicy {
    override fun measure(scope: MeasureScope, measurables: MutableList<Any?>, constraints: Long): MeasureResult =
        throw UnsupportedOperationException("headless: nothing is measured")
}

object BoxLayout {
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = BoxPolicy
}

object BoxLayouts {
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean) = BoxLayout.measurePolicy(alignment, propagateMinConstraints)
}

object ComposeDefaults {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement, alignment: BiasAlignment, composer: ComposerImpl, changed: Int): ImageVectorTypes =
        ColumnLayout.rememberPolicy(arrangement, alignment as HorizontalAlignment, composer, changed)
}

object ColumnLayout {
    /**
     * Compose remembers the column policy and uses the arrangement and alignment; this returns a
     * new ColumnPolicy on each call and ignores both.
     */
    @JvmStatic
    fun rememberPolicy(arrangement: Arrangement, alignment: HorizontalAlignment, composer: ComposerImpl, changed: Int) = ColumnPolicy()

    @JvmStatic
    fun measurePolicy(arrangement: Arrangement, alignment: HorizontalAlignment, composer: ComposerImpl, changed: Int) = ColumnPolicy()
}

object RowLayout {
    @JvmStatic
    fun rememberPolicy(arrangement: Arrangement, alignment: VerticalAlignment, composer: ComposerImpl, changed: Int) = RowPolicy()
}

object UiBasics {
    @JvmField val centerArrangement = VerticalArrangement()
    @JvmField val topArrangement = VerticalArrangement()
    @JvmField val startArrangement = Arrangement()
    @JvmField val rectangleShape = Shape()

    /**
     * Compose's clip adds a clipping layer; this returns the modifier unchanged and ignores the
     * shape.
     */
    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape) = modifier

    /** Window insets listening; nothing to listen to headless. */
    @JvmStatic
    fun listenInsets(modifier: Modifier?, composer: ComposerImpl, changed: Int, defaults: Int) {}
}

object Spacers {
    @JvmStatic
    fun spacer(composer: ComposerImpl, modifier: Modifier) {}

    @JvmStatic
    fun openIcon() = IconAsset("Filled.PlayArrow")
}

object IconSpacer {
    @JvmStatic
    fun spacer(composer: ComposerImpl, modifier: Modifier) = Spacers.spacer(composer, modifier)
}
