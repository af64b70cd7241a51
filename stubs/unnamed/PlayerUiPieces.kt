// Stands in for the Compose pieces the player layout and the source card (ProgramGuideContent) call:
// the three-argument composable lambda (TriFunction; ComposableFunction is what its slots share),
// BoxWithConstraints' scope (ConstraintsScope) with its Density (ScreenDensity, pxToDp/intPxToDp),
// WindowInsets (InsetProvider), a frame's bounds in the window (FrameBounds), the video slot
// (ComposableSlot), Dp (DpValue), the node constructor (NodeConstructor, ComposeNodes), box and
// column/row policies and alignments (BoxAlignment, KeySelector, ColumnPolicies, RowPolicies,
// ColumnMeasurePolicy, RowMeasurePolicy, UiKit's arrangements), the colour scheme and typography
// locals (ColorLocals; ColorScheme is in ThemePieces.kt, TypographyLocal), Text (TextViews, TextAlignValue), Icon
// (IconViews, IconAsset, LinkIcons, ServerIcons, UiKit.fileIcon), progress indicators
// (ProgressIndicators), FlowRow (FlowLayouts), buildList (ListBuilder), joinToString
// (CollectionText), the no-when-branch throw and FlowRow spacing lambdas (SpacingHelper),
// the card's column scope (ColumnContentScope), and the app's small widgets whose bodies are not in
// the first commit: the error view with its retry button (ErrorViews.show), a stat (StatViews),
// the filled button (UiKit.primaryButton) and the source card's action row (SourceActions, whose
// buttons are unknown: it adds nothing), and mutableStateOf as the progress poll writes it (PollState).
package unnamed

import android.graphics.Rect

interface ComposableFunction

/** The video slot of the player layout. */
fun interface ComposableSlot : ComposableFunction {
    fun render(composer: ComposerImpl, changed: Int)
}

/** Where a frame sits in the window; null bounds when it is not laid out. */
class FrameBounds(@JvmField var bounds: Rect? = null)

/** The window inset above the content, in pixels. */
fun interface InsetProvider {
    fun topOffset(): Float
}

class ScreenDensity(@JvmField val density: Float) {
    fun pxToDp(px: Float) = px / density

    fun intPxToDp(px: Int) = px / density
}

/** BoxWithConstraints' scope: the constraints (packed) and the density. */
class ConstraintsScope(@JvmField val constraints: Long, @JvmField val density: ScreenDensity)

class DpValue(@JvmField val value: Float) {
    companion object {
        @JvmStatic
        fun compare(a: Float, b: Float) = a.compareTo(b)
    }
}

fun interface NodeConstructor : NodeFactory

object ComposeNodes {
    @JvmField val NODE_FACTORY = NodeConstructor { UiNode("Box") }
}

class BoxAlignment : Alignment()

object KeySelector {
    @JvmStatic
    fun boxPolicy(alignment: BoxAlignment, propagateMinConstraints: Boolean) = BoxLayout.measurePolicy(alignment, propagateMinConstraints)
}

interface ColumnMeasurePolicy

interface RowMeasurePolicy

object ColumnPolicies {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement, alignment: HorizontalAlignment, composer: ComposerImpl, changed: Int) =
        ColumnLayout.rememberPolicy(arrangement, alignment, composer, changed)
}

object RowPolicies {
    @JvmStatic
    fun rowMeasurePolicy(arrangement: Arrangement, alignment: VerticalAlignment, composer: ComposerImpl, changed: Int) =
        RowLayout.rememberPolicy(arrangement, alignment, composer, changed)
}

class IconAsset internal constructor(name: String) : VectorIcon(name), ImagePainter

object LinkIcons {
    @JvmStatic
    fun link() = IconAsset("Filled.Link")
}

object ServerIcons {
    @JvmStatic
    fun server() = IconAsset("Filled.Dns")
}

object UiKit {
    @JvmField val TOP = VerticalArrangement()
    @JvmField val START = Arrangement()
    @JvmField val SPACED = Arrangement()
    @JvmField val RECTANGLE = Shape()

    @JvmStatic
    fun clip(modifier: Modifier, shape: Shape) = UiModifier(modifier)

    @JvmStatic
    fun fileIcon() = IconAsset("Filled.Description")

    @JvmStatic
    fun primaryButton(
        changed: Int, defaults: Int, onClick: Action0, composer: ComposerImpl, icon: IconAsset?, modifier: Modifier,
        label: String, enabled: Boolean,
    ) = StringProvider.actionButton(changed, defaults, onClick, composer, icon, modifier, label, enabled)
}



object TypographyLocal {
    @JvmField val LOCAL_TYPOGRAPHY = ProviderKey { TextStyles }
}

class TextAlignValue(value: Int) : TextAlignment(value)

object IconViews {
    @JvmStatic
    fun icon(icon: IconAsset, description: String?, modifier: Modifier?, tint: Long, composer: ComposerImpl, changed: Int, defaults: Int) =
        IconView.icon(icon, description, modifier, tint, composer, changed, defaults)
}

/** FlowRow: a row node holding its content. */
object FlowLayouts {
    @JvmStatic
    fun flowRow(
        modifier: Modifier, horizontal: Arrangement, vertical: Arrangement, itemAlignment: Any?, maxItems: Int,
        maxLines: Int, content: TwoArgFunction, composer: ComposerImpl, changed: Int,
    ) = composer.container("Row", modifier) { content.invoke(composer, 0) }
}

class SpacingHelper(kind: Byte) {
    companion object {
        @JvmStatic
        fun noWhenBranch(): Nothing = throw NoWhenBranchMatchedException()
    }
}

interface ListBuilder : MutableList<Any?>


object CollectionText {
    @JvmStatic
    fun joinToString(items: Iterable<*>, separator: String, prefix: Any?, postfix: Any?, truncated: Any?, defaults: Int) =
        items.joinToString(separator)
}

class ColumnContentScope

/** The app's error view: the message, its detail and a retry button. */
object ErrorViews {
    @JvmStatic
    fun show(
        message: String, detail: String?, onRetry: ControlAction, modifier: Modifier, icon: Any?, composer: ComposerImpl,
        changed: Int, defaults: Int,
    ) = composer.container("Column", modifier) {
        composer.emit("Text", null) { text = message }
        if (detail != null) composer.emit("Text", null) { text = detail }
        composer.emit("Button", ClickModifier(EmptyModifier.instance, ZeroArgFunction { onRetry.call() }, "Réessayer")) { text = "Réessayer" }
    }
}

/** A count under its label: the label as text, the count as value. */
object StatViews {
    @JvmStatic
    fun statItem(label: String, count: Int, composer: ComposerImpl, changed: Int) =
        composer.emit("Stat", null) {
            text = label
            value = count.toString()
        }
}

/**
 * The source card's action row (its body is not in the first commit): edit, refresh, load the guide,
 * rename and delete, each a button that waits while the source shows a status.
 */
class SourceActions(
    private val edit: Action0, private val statusMessage: String?, source: SourceEntity, private val refresh: Action0,
    private val refreshGuide: Action0, private val rename: Action0, private val delete: Action0,
) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        for ((label, action) in listOf("Modifier" to edit, "Actualiser" to refresh, "Charger le guide" to refreshGuide,
            "Renommer" to rename, "Supprimer" to delete)) {
            StringProvider.actionButton(0, 0, action, c, null, EmptyModifier.instance, label, statusMessage == null)
        }
        return Unit
    }
}

/** mutableStateOf as the progress poll (ResumableLambda variant 9) writes it: a u83 state. */
class PollState internal constructor(initial: Any?, composer: ComposerImpl) : MutableStateRef(initial, composer), u83

/** The player icons SkipIconFactory draws that are not built in its own body. */
object StringsA {
    @JvmStatic
    fun pictureInPicture() = ImageVector("Filled.PictureInPicture")
}

object IconLibrary {
    @JvmStatic
    fun nextChannel() = ImageVector("Filled.SkipNext")

    /** SettingsDialogLambda modes 21 and 27's icon; which picture it is, the first commit does not say. */
    @JvmStatic
    fun icon() = ImageVector("IconLibrary.icon")
}

object ArrayUtil {
    @JvmField var forward10: ImageVector? = null
}

/** Path nodes given as a raw list. */
class MoveToPoint(x: Float, y: Float)

class RelativeLinePoint(dx: Float, dy: Float)

object ClosePathNode
