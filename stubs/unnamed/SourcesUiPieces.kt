// Stands in for the library pieces SettingsDialogLambda and the sources screen call: material3's Text
// under the name OutlinedTextField (OutlinedTextField.render), the AndroidView holder's view and its
// setters (AndroidViewHost, reached through AndroidViewUtils.getHostView), androidx's LifecycleOwner
// and SavedStateRegistryOwner, the item types of the two toString folds (ItemLabel, ListItem), and the
// text a composable slot shows (slotText: a text field without a label is named by its placeholder).
package unnamed

import android.content.Context
import android.view.View

object OutlinedTextField {
    @JvmStatic
    fun render(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        letterSpacing: Long, textAlign: TextAlignment?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: ComposerImpl, changed: Int,
        changed1: Int, defaults: Int,
    ) = Texts.text(
        text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textAlign, lineHeight, overflow,
        softWrap, maxLines, minLines, style, composer, changed, changed1, defaults,
    )
}

/** AndroidView's holder view; no screen of the headless host makes one. */
abstract class AndroidViewHost(context: Context) : View(context) {
    abstract fun setUpdateBlock(block: Converter)
    abstract fun setReleaseBlock(block: Converter)
    abstract fun setModifier(modifier: ModifierChain)
    abstract fun setDensity(density: ImageProvider)
    abstract fun setLifecycleOwner(owner: LifecycleOwner)
    abstract fun setSavedStateRegistryOwner(owner: SavedStateRegistryOwner)
}

interface LifecycleOwner

interface SavedStateRegistryOwner

interface ItemLabel

interface ListItem

/** The text [slot] shows, composed apart from the screen; null for no slot. */
internal fun slotText(slot: TwoArgFunction?): String? {
    if (slot == null || slot is TextContent) return (slot as TextContent?)?.text
    val outer = composing
    val scratch = ComposeScopeImpl()
    scratch.compose(slot)
    composing = outer
    return scratch.tree().all().firstNotNullOfOrNull { it.text }
}
