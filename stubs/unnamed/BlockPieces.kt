// Stands in for what ComposeBlockLambda's bodies call of Compose and Kotlin: Function3 as the block
// bodies implement it (BlockFunction), Composer.Empty's type and holder (Sentinel, ComposerDefaults),
// Kotlin's function reference (ReferenceFunction);
// case 0, LazyLayout's prefetch (Host, Owner, Layout, Producer, ProducerState, the prefetch schedulers,
// LocalView in CompositionLocals, ScheduleCallback, DisposableEffect's EffectHandle, ModifierTransform,
// StateBlock, ComposeUtils.lazyLayout: a LazyLayout node; nothing is prefetched or measured headless);
// case 1's card inputs (Clickable: the card's label and click; PainterSource: its artwork);
// case 2's chip (Slot, LocalState, Writer.DEFAULT.chip: a clickable Chip node);
// case 3's item scope (ItemScope); case 5, the text-field cursor handle (SelectionColors, InputState,
// TextValue, StyledText, ModifierLookup, LocalFlags, EnabledHolder, Capability/JavaCapability,
// SelectionRange = TextRange, ResetLambda, ResolveLambda, SideEffects.launch = LaunchedEffect,
// Modifiers.withHandler): with no touch handles headless, the capability is never available.
package unnamed

import android.view.View

interface BlockFunction : TriFunction

interface Sentinel

object ComposerDefaults {
    @JvmField val EMPTY = ComposerImpl.EMPTY as EmptySlot
}

abstract class ReferenceFunction(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags)

class Host

class Owner

class Layout

class Producer(@JvmField val owner: Owner, @JvmField val subscription: Subscription)

class ProducerState(@JvmField val provider: DatabaseProvider)

interface PrefetchScheduler

class RobolectricScheduler : PrefetchScheduler

class ViewPrefetchScheduler(@JvmField val view: View) : PrefetchScheduler

interface CompositionLocals {
    companion object {
        @JvmField val LocalView = ProviderKey { null }
    }
}

class ScheduleCallback(
    @JvmField val host: Host, @JvmField val producer: Producer, @JvmField val state: ProducerState,
    @JvmField val scheduler: PrefetchScheduler, kind: Byte,
) : OneArgFunction {
    override fun invoke(scope: Any?): Any? = Unit
}

/** DisposableEffect's remembered handle (DisposableEffectImpl): its callback runs on entering. */
class EffectHandle(@JvmField val callback: OneArgFunction) : Effect(disposing(callback))

class ModifierTransform(@JvmField val host: Host)

class StateBlock(@JvmField val producer: Producer, @JvmField val layout: Layout, kind: Byte) : SuspendFunction {
    override fun invoke(scope: Any?, constraints: Any?): Any? = Unit
}

object ComposeUtils {
    /** LazyLayout: a node; its measure block is never run headless. */
    @JvmStatic
    fun lazyLayout(state: ProducerState, modifier: ModifierChain, measure: SuspendFunction, composer: ComposeContext, changed: Int) =
        composer.emit("LazyLayout", modifier as? Modifier) {}
}

/** A card's label and what a click on it does. */
class Clickable(@JvmField val label: String, @JvmField val onClick: Action0)

/** A card's artwork. */
class PainterSource(@JvmField val url: String?)

interface Slot

class LocalState

class Writer private constructor() {
    /** A chip: a clickable node with its text and selected state, holding what [content] adds. */
    fun chip(text: String, selected: Boolean, scope: LocalState, content: BlockFunction, onClick: Action0, composer: ComposeContext, changed: Int) =
        composer.holder("Chip", ClickModifier(EmptyModifier.instance, onClick, null), {
            this.text = text
            value = if (selected) "selected" else null
        }) { content.invoke(scope, composer, 0) }

    companion object {
        @JvmField val DEFAULT = Writer()
    }
}

class SelectionColors(@JvmField val handleColor: Long)

interface InputState {
    fun isFocused(): Boolean
}

class StyledText(@JvmField val text: String)

class TextValue(@JvmField val text: StyledText, @JvmField val selection: Long)

class ModifierLookup

object LocalFlags {
    @JvmField val enabled = ProviderKey { true }
    @JvmField val capability = ProviderKey { JavaCapability() }
}

class EnabledHolder(@JvmField val enabled: Boolean)

interface Capability

class JavaCapability : Capability {
    fun isAvailable() = false
}

/** A packed text range: start in the high 32 bits, end in the low. */
class SelectionRange(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun isCollapsed(packed: Long) = (packed shr 32).toInt() == packed.toInt()
    }
}

class ResetLambda(kind: Byte, capture: Any?, @JvmField val holder: EnabledHolder) : SuspendFunction {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}

class ResolveLambda(
    @JvmField val holder: EnabledHolder, @JvmField val lookup: ModifierLookup, @JvmField val value: TextValue,
    @JvmField val input: InputState, @JvmField val colors: SelectionColors, kind: Byte,
) : OneArgFunction {
    override fun invoke(scope: Any?): Any? = Unit
}

object SideEffects {
    /** LaunchedEffect(key1, key2). */
    @JvmStatic
    fun launch(key1: Any?, key2: Any?, block: SuspendFunction, composer: ComposeContext) =
        composer.launchedEffect(arrayOf(key1, key2), suspending(block))
}

object Modifiers {
    @JvmStatic
    fun withHandler(modifier: ModifierChain, handler: OneArgFunction): ModifierChain = modifier
}
