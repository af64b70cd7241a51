// Stands in for the library pieces the favourites, history and search screens call: Kotlin's Triple
// (ValueTriple),
// compiled bound function references
// (BoundMethodReference, BoundActionReference, BoundSetterReference; FunctionRef); Compose's
// Composer.Empty under ComposerSlots.empty (SlotMarker), the composition-local map (CompositionRef),
// the colour-scheme local (ThemeLocals, ThemeValues), column policy and setters (StyleFactory,
// ComposeSetters, VerticalSpacing), PaddingValues (ContentPadding), LazyColumn with its item scope
// (LazyGroupsStateImpl, LazyItems), AlertDialog (AlertDialogs), the text-field pieces (FontStyleSpec,
// CornerShape(s), KeyboardConfig, FieldColors, FieldColorDefaults, ColorsHolder), the vector path
// pieces (FillBrush, VectorPathBuilder), the icons (MovieIcons, TvIcons), a text slot (TextContent);
// LocalViewModelStoreOwner and viewModel()'s types (ViewModelStoreOwners, StateOwner,
// ViewModelFactory, ViewModelExtras); Paging's LazyPagingItems as collectAsLazyPagingItems gives
// them (LoadStatuses, PagedItems, Action0Value = CombinedLoadStates, LoadingState = LoadState.Loading).
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ValueTriple(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?)

/** A compiled function reference bound to [receiver]: calls its method [name] with the arguments. */
open class BoundReference(
    private val arity: Int, private val receiver: Any, owner: Class<*>, private val name: String,
    signature: String, flags: Int,
) {
    private val method = owner.methods.first { it.name == name && it.parameterCount == arity }

    protected fun call(vararg args: Any?): Any? = method.invoke(receiver, *args)
}

open class BoundMethodReference(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte) :
    BoundReference(arity, receiver, owner, name, signature, flags), Converter {
    override fun invoke(value: Any?): Any? = call(value)
}

class BoundActionReference(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte) :
    BoundReference(arity, receiver, owner, name, signature, flags), Action0 {
    override fun invoke(): Any? = call()
}

interface FunctionRef

class BoundSetterReference(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte) :
    BoundReference(arity, receiver, owner, name, signature, flags), Converter, FunctionRef {
    override fun invoke(value: Any?): Any? = call(value)
}

/** The type of Composer.Empty as these screens name it. */
interface SlotMarker

/** The composer running a pass (mutableStateOf's state reports its changes to it). */
internal var composing: ComposerImpl? = null

class CompositionRef internal constructor(@JvmField val locals: LocalsMap)

open class ThemeValues internal constructor() {
    @JvmField val background = 0L
    @JvmField val accent = 0L
}

object ThemeLocals {
    @JvmField val colors = ProviderKey { ThemeValues() }
}

class VerticalSpacing internal constructor() : Arrangement()

object StyleFactory {
    @JvmStatic
    fun columnPolicy(arrangement: Arrangement, alignment: HorizontalAlignment, composer: ComposerImpl, changed: Int) = ColumnPolicy()
}

object ComposeSetters {
    @JvmField val alignStart = HorizontalAlignment()
    @JvmField val measurePolicySetter: ComposeKey = UiDefaults.setMeasurePolicy
    @JvmField val localMapSetter: ComposeKey = UiDefaults.setLocals
    @JvmField val keyHashSetter: ComposeKey = UiDefaults.setKeyHash
    @JvmField val modifierSetter: ComposeKey = UiDefaults.setModifier
}

class ContentPadding internal constructor()

/** LazyListScope: every item is composed at once, in its own group under its key. */
class LazyItems internal constructor(private val composer: ComposerImpl) {
    fun item(key: Any?, content: TwoArgFunction) {
        composer.startMovableGroup(key.hashCode(), key)
        content.invoke(composer, 0)
        composer.endGroup(false)
    }
}

object LazyGroupsStateImpl {
    /** LazyColumn: a List node holding what [content] puts in the scope. */
    @JvmStatic
    fun lazyList(
        modifier: Any?, state: Any?, padding: ContentPadding?, arrangement: Arrangement?, alignment: Any?, fling: Any?,
        reverse: Boolean, overscroll: Any?, content: Converter, composer: ComposerImpl, changed: Int, defaults: Int,
    ) = composer.container("List", null) { content.invoke(LazyItems(composer)) }
}

/** A composable slot that shows one text. */
class TextContent(@JvmField val text: String) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        (composer as ComposerImpl).emit("Text", null) { text = this@TextContent.text }
        return Unit
    }
}

object AlertDialogs {
    /** AlertDialog: a Dialog node with its title, text and buttons; [onDismiss] is its back action. */
    @JvmStatic
    fun show(
        onDismiss: Action0, confirmButton: TwoArgFunction, modifier: Any?, dismissButton: TwoArgFunction?,
        title: TwoArgFunction?, text: TwoArgFunction?, icon: Any?, containerColor: Long, iconColor: Long,
        titleColor: Long, textColor: Long, properties: Any?, composer: ComposerImpl, changed: Int, changed1: Int,
    ) = composer.container("Dialog", null) {
        composer.currentNode().onKey = { code -> (code == android.view.KeyEvent.KEYCODE_BACK).also { if (it) onDismiss.invoke() } }
        title?.invoke(composer, 0)
        text?.invoke(composer, 0)
        dismissButton?.invoke(composer, 0)
        confirmButton.invoke(composer, 0)
    }
}

class FontStyleSpec internal constructor()

open class CornerShape internal constructor() : Shape()

object CornerShapes {
    @JvmStatic
    fun rounded() = CornerShape()

    @JvmStatic
    fun rounded(radius: Float): CornerShape = RoundedCorner(radius)
}

class KeyboardConfig(capitalization: Int, keyboardType: Int, defaults: Int)

class FieldColors internal constructor()

object FieldColorDefaults {
    @JvmStatic
    fun colors(focusedBorder: Long, cursor: Long, focusedLabel: Long, composer: ComposerImpl) = FieldColors()
}

object ColorsHolder {
    @JvmField val base: Modifier = EmptyModifier.instance
}

class FillBrush(color: Long) : SolidFill(color)

class VectorPathBuilder(kind: Byte) : PathBuilder(kind)

object MovieIcons {
    @JvmStatic
    fun moviesIcon() = ImageVector("Filled.Movie")
}

object TvIcons {
    @JvmStatic
    fun seriesIcon() = ImageVector("Filled.Tv")
}

/** A ViewModelStoreOwner with its default factory and extras. */
class StateOwner internal constructor(
    @JvmField val store: ModelStore, @JvmField val factory: ModelFactory, @JvmField val extras: ExtrasMap,
)

class ViewModelFactory internal constructor(@JvmField val factory: ModelFactory)

class ViewModelExtras internal constructor(@JvmField val extras: ExtrasMap)

object ViewModelStoreOwners {
    /** LocalViewModelStoreOwner.current: the activity the host runs in, if it keeps view models. */
    @JvmStatic
    fun current(composer: ComposerImpl): StateOwner? {
        val activity = composer.consume(ContextAmbient.local) as? BaseComponentActivity ?: return null
        return StateOwner(activity.getModelStore(), activity.getDefaultViewModelProviderFactory(), PreviousIcon.defaultExtras(activity))
    }
}

/** LoadState.Loading. */
object LoadingState

/** CombinedLoadStates: the refresh state, Loading until the first page. */
class Action0Value internal constructor(@JvmField val refresh: Any?)

/** LazyPagingItems: the items of the last page the flow gave, and its load state. */
class PagedItems internal constructor(flow: Flow<List<*>?>, composer: ComposerImpl) : Forgettable {
    @JvmField val loadState = MutableStateRef(Action0Value(LoadingState), composer)
    private val items = MutableStateRef(emptyList<Any?>(), composer)
    private val job = composer.scope.launch {
        flow.collect {
            if (it != null) items.value = it
            loadState.value = Action0Value(if (it == null) LoadingState else null)
        }
    }

    fun itemCount() = (items.value as List<*>).size

    operator fun get(index: Int): Any? = (items.value as List<*>)[index]

    override fun forgotten() = job.cancel()
}

object LoadStatuses {
    /** collectAsLazyPagingItems: one collector per flow, kept while this call stays in the composition. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun collectPaged(flow: Flow<*>, composer: ComposerImpl): PagedItems {
        val changed = composer.changed(flow)
        var items = composer.rememberedValue()
        if (changed || items !is PagedItems) {
            items = PagedItems(flow as Flow<List<*>?>, composer)
            composer.updateRememberedValue(items)
        }
        return items
    }
}
