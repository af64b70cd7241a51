// Stands in for Compose's runtime, headless: ComposerImpl (one class that answers to the five names
// the screens use: ge1, Composer, UiComposer, ComposeContext, ComposeScopeImpl), its slot cursors
// (GroupWriter/GroupReader), the restart scope (RestartScope), the Composer.Empty sentinel
// (Remembered.EMPTY, Composers.EMPTY/EmptyValue, ComposerConstants.empty/EmptySlot), composition
// locals (ProviderKey, LocalKey, ResourceKey, DefaultProviderFactory, LocalsMap, LocalValueMap,
// CompositionLocalsHolder), CompositionLocalProvider's values (ProvidedLocal), updateChangedFlags
// (ChangedFlags.update), rememberComposableLambda (Lambdas.remember, ComposableBlock) and the effects
// (RememberObserver as Effect; LaunchedEffect and DisposableEffect as launchedEffect, disposableEffect).
// Every pass runs every composable body from the root. Groups are matched by key at their position, a
// keyed item (startMovableGroup) also by its object key, so that it is never taken for a plain group; each keeps its remembered values and its node from pass to pass; values compared by changed() share
// the slots but are never told they are forgotten. A state handed out here (MutableStateRef) asks the
// host for a new pass from the root when it changes.
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

open class ComposerImpl internal constructor() {
    /** The current group is new in this pass (nodes are created, remembered values are empty). */
    @JvmField var inserting = false
    @JvmField var compoundKeyHash = 0L
    @JvmField var compositeKeyHash = 0L
    @JvmField var compoundKey = 0L
    @JvmField val reader = GroupReader(this)
    @JvmField val writer: GroupWriter = reader

    /** Values the host provides to composition locals (its context, the clipboard). */
    val provided = HashMap<ProviderKey, Any?>()
    /** Runs when a state handed out here changes; the host schedules a pass from the root. */
    var onInvalidate: Runnable? = null
    /** Where collected flows and launched effects run (the main looper). */
    var scope: CoroutineScope = MainScope()
    /** Effects remembered in this pass; they start once it ends. */
    private val entering = ArrayList<Effect>()

    internal class Group(val key: Int, val isNode: Boolean, val objectKey: Any? = null) {
        val slots = ArrayList<Any?>()
        val children = ArrayList<Group>()
        var node: UiNode? = null
        var isNew = true
        var slotAt = 0
        var childAt = 0
        var hash = 0L
    }

    private val root = Group(0, false)
    private val stack = ArrayList<Group>()
    private val top get() = stack[stack.size - 1]

    /** One pass: runs [content] from the root and drops the groups it no longer reaches. */
    fun compose(content: Function2<Any?, Any?, Any?>) {
        composing = this
        stack.clear()
        entering.clear()
        root.slotAt = 0
        root.childAt = 0
        push(root)
        content.invoke(this, 0)
        endGroup(false)
        entering.forEach(Effect::remembered)
        entering.clear()
    }

    private fun push(group: Group) {
        stack.add(group)
        sync()
    }

    private fun sync() {
        val group = top
        inserting = group.isNew
        compoundKeyHash = group.hash
        compositeKeyHash = group.hash
        compoundKey = group.hash
        S = inserting
        T = group.hash
        reader.parent = stack.size - 1
    }

    internal fun isNodeAt(depth: Int) = stack[depth].isNode

    private fun startGroup(key: Int, isNode: Boolean, objectKey: Any? = null) {
        val parent = top
        val at = parent.childAt
        val found = (at until parent.children.size).firstOrNull {
            parent.children[it].key == key && parent.children[it].isNode == isNode && parent.children[it].objectKey == objectKey
        }
        val group = if (found != null) parent.children.removeAt(found) else Group(key, isNode, objectKey)
        parent.children.add(at, group)
        parent.childAt = at + 1
        group.slotAt = 0
        group.childAt = 0
        group.hash = parent.hash.rotateLeft(3) xor key.toLong()
        push(group)
    }

    fun startRestartGroup(key: Int) = startGroup(key, false)

    /** Null: a change is redrawn by a pass from the root, so no scope is kept. */
    fun endRestartGroup(): RestartScope? {
        endGroup(false)
        return null
    }

    fun startReplaceGroup(key: Int) = startGroup(key, false)

    /** key(dataKey) { } and a lazy list's keyed item: a group told apart by [dataKey] as well as by [key]. */
    fun startMovableGroup(key: Int, dataKey: Any?) = startGroup(key, false, dataKey)

    fun end(isNode: Boolean) = endGroup(isNode)

    fun startGroup(key: Int) = startGroup(key, false)

    fun endGroup(isNode: Boolean) {
        val group = stack.removeAt(stack.size - 1)
        check(group.isNode == isNode) { "group ends as node=$isNode but started as node=${group.isNode}" }
        while (group.children.size > group.childAt) forget(group.children.removeAt(group.children.size - 1))
        while (group.slots.size > group.slotAt) forget(group.slots.removeAt(group.slots.size - 1))
        group.isNew = false
        if (stack.isNotEmpty()) sync()
    }

    private fun forget(value: Any?) {
        if (value is Group) {
            value.slots.forEach(::forget)
            value.children.forEach(::forget)
        } else if (value is Held) {
            value.value.forgotten()
        }
    }

    /** A remembered value that is told when it leaves; compared values are stored bare. */
    private class Held(val value: Forgettable)

    fun skipToGroupEnd() {
        top.childAt = top.children.size
        top.slotAt = top.slots.size
    }

    /** Always true: every pass runs every body. */
    fun shouldExecute(flags: Int, changed: Boolean) = true

    fun shouldCompose(flags: Int, changed: Boolean) = true

    private fun nextSlot(): Any? {
        val group = top
        if (group.slotAt == group.slots.size) group.slots.add(EMPTY)
        return group.slots[group.slotAt++]
    }

    private fun updateSlot(value: Any?) {
        val group = top
        val old = group.slots.set(group.slotAt - 1, value)
        if (old is Held && old.value !== (value as? Held)?.value) forget(old)
    }

    fun rememberedValue(): Any? = nextSlot().let { if (it is Held) it.value else it }

    fun updateRememberedValue(value: Any?) {
        if (value is Effect) entering.add(value)
        updateSlot(if (value is Forgettable) Held(value) else value)
    }

    fun changed(value: Any?): Boolean {
        if (nextSlot() == value) return false
        updateSlot(value)
        return true
    }

    fun changedInstance(value: Any?): Boolean {
        if (nextSlot() === value) return false
        updateSlot(value)
        return true
    }

    /**
     * An effect remembered under [keys]: [start] runs once this pass ends, and what it gives is run
     * when the effect leaves the composition or its keys change (then [start] runs again).
     */
    private fun effect(keys: Array<out Any?>, start: () -> () -> Unit) {
        var changed = false
        for (key in keys) changed = changed(key) or changed
        val held = rememberedValue()
        if (changed || held === EMPTY) updateRememberedValue(Effect(start))
    }

    /** LaunchedEffect: [block] is launched on [scope] and cancelled when the effect ends. */
    fun launchedEffect(keys: Array<out Any?>, block: suspend CoroutineScope.() -> Unit) = effect(keys) {
        val job = scope.launch(block = block)
        ({ job.cancel() })
    }

    /** DisposableEffect: [effect] runs on entering; the result's onDispose on leaving. */
    fun disposableEffect(keys: Array<out Any?>, effect: OneArgFunction) = effect(keys, disposing(effect))

    fun consume(key: ProviderKey): Any? = if (provided.containsKey(key)) provided[key] else key.defaultValue()

    fun consume(key: LocalKey): Any? = consume(key as ProviderKey)

    /** shouldExecute and skipToGroupEnd as the player icons call them. */
    fun O(flags: Int, changed: Boolean) = shouldExecute(flags, changed)

    fun R() = skipToGroupEnd()

    fun currentLocals() = LocalsMap(HashMap(provided))

    fun currentLocalMap(): CompositionLocalsHolder = currentLocals()

    fun startReusableNode() = startGroup(NODE_KEY, true)

    fun startNode() = startReusableNode()

    fun createNode(factory: NodeFactory) {
        top.node = factory.create()
    }

    fun useNode() {}

    /** The node of the node group being composed. */
    fun currentNode(): UiNode = checkNotNull(top.node) { "no node in this group" }

    /** A leaf node with what [set] writes on it; the text, icon and progress stand-ins use it. */
    internal fun emit(kind: String, modifier: Modifier?, set: UiNode.() -> Unit) = holder(kind, modifier, set) {}

    /** A node holding what [content] composes. */
    internal fun container(kind: String, modifier: Modifier?, content: () -> Unit) = holder(kind, modifier, {}, content)

    /**
     * A node of [kind] with what [set] writes on it, holding what [content] composes. The node at
     * this position is kept only if it is of the same kind (a node that comes and goes would
     * otherwise hand its place to a neighbour of another kind).
     */
    internal fun holder(kind: String, modifier: Modifier?, set: UiNode.() -> Unit, content: () -> Unit) {
        startReusableNode()
        if (inserting || top.node?.kind != kind) createNode { UiNode(kind) } else useNode()
        currentNode().apply {
            this.modifier = modifier
            set()
        }
        content()
        endGroup(true)
    }

    /** CompositionLocalProvider: [values] hold inside [content], the outer values after it. */
    internal fun provide(values: Array<ProvidedLocal>, content: TwoArgFunction) {
        val outer = HashMap(provided)
        values.forEach { provided[it.key] = it.value }
        content.invoke(this, 0)
        provided.clear()
        provided.putAll(outer)
    }

    internal fun invalidate() {
        onInvalidate?.run()
    }

    /** The screen as the last pass left it: the nodes, nested as their groups are. */
    fun tree(): UiNode {
        val screen = UiNode("Screen")
        collect(root.children, screen.children)
        return screen
    }

    private fun collect(groups: List<Group>, into: MutableList<UiNode>) {
        for (child in groups) {
            val node = child.node
            if (child.isNode && node != null) {
                node.children.clear()
                collect(child.children, node.children)
                into.add(node)
            } else {
                collect(child.children, into)
            }
        }
    }

    /** The texts of the nodes the open group has added so far in this pass (an item's label). */
    internal fun textsSoFar(): List<String> {
        val nodes = ArrayList<UiNode>()
        collect(top.children.subList(0, top.childAt), nodes)
        return nodes.flatMap { it.all().toList() }.mapNotNull { it.text }
    }

    companion object {
        @JvmField val EMPTY: Any = EmptySlot()
        private const val NODE_KEY = 125
        private const val DEFAULTS_KEY = -127
    }

    /** A screen's default parameters are resolved in their own group; they never go stale here. */
    fun startDefaults() = startGroup(DEFAULTS_KEY, false)

    fun getDefaultsInvalid() = false

    fun endDefaults() = endGroup(false)

    fun currentCompositionLocalMap() = CompositionRef(currentLocals())

    /** inserting and compositeKeyHash, as the cards read them. */
    @JvmField var S = false
    @JvmField var T = 0L
}

/** The composer under the names the screens give it; the last one is the instance a host makes. */
open class ge1 internal constructor() : ComposerImpl() {
    // The members under the short names the cards (ComposeComponentsKt) call.
    fun Y(key: Int) = startRestartGroup(key)

    fun s(): fo3? {
        endRestartGroup()
        return null
    }

    fun X(key: Int) = startReplaceGroup(key)

    fun p(isNode: Boolean) = endGroup(isNode)

    fun L() = rememberedValue()

    fun g0(value: Any?) = updateRememberedValue(value)

    fun f(value: Any?) = changed(value)

    fun h(value: Any?) = changedInstance(value)

    fun d(value: Int) = changed(value)

    fun c(value: Float) = changed(value)

    fun g(value: Boolean) = changed(value)

    fun j(local: ProviderKey) = consume(local)

    fun l() = va3()

    fun a0() = startReusableNode()

    fun k(factory: NodeFactory) = createNode(factory)

    fun j0() = useNode()

    fun T() = startDefaults()

    fun y() = getDefaultsInvalid()

    fun q() = endDefaults()
}
open class Composer internal constructor() : ge1()
open class UiComposer internal constructor() : Composer()
open class ComposeContext internal constructor() : UiComposer() {
    fun changedInt(value: Int) = changed(value)

    fun changedBoolean(value: Boolean) = changed(value)
}
class ComposeScopeImpl : ComposeContext() {
    /** end(isNode), as the settings screen calls it. */
    fun closeGroup(isNode: Boolean) = endGroup(isNode)

    fun changedFloat(value: Float) = changed(value)

    /** shouldExecute as MediaRowContent names it. */
    fun shouldRun(flags: Int, changed: Boolean) = shouldExecute(flags, changed)
}

/** Slot-table cursor as the inlined endToMarker reads it: parent is the depth of the open group. */
open class GroupWriter internal constructor(private val composer: ComposerImpl) {
    @JvmField var parent = 0

    fun isNode(depth: Int) = composer.isNodeAt(depth)
}

class GroupReader internal constructor(composer: ComposerImpl) : GroupWriter(composer)

class RestartScope {
    @JvmField var updateBlock: TwoArgFunction? = null
    @JvmField var block: TwoArgFunction? = null
}

/** A remembered value that is told when its group leaves the composition. */
interface Forgettable {
    fun forgotten()
}

/**
 * Compose's RememberObserver as the effects use it: [start] runs when the pass that remembered this
 * ends and gives what stops it; stopped when its slot leaves or takes another value.
 */
open class Effect internal constructor(private val start: () -> () -> Unit) : Forgettable {
    private var stop: (() -> Unit)? = null

    internal fun remembered() {
        stop = start()
    }

    override fun forgotten() {
        stop?.invoke()
        stop = null
    }
}

/** DisposableEffect's result: what its onDispose runs. */
fun interface DisposableEffectResult {
    fun dispose()
}

/** DisposableEffect's receiver; the effects here read none of its members. */
object DisposableEffectScope

/** A LaunchedEffect block as compiled code hands it: a Function2 of (CoroutineScope, Continuation). */
internal fun suspending(block: Function2<Any?, Any?, Any?>): suspend CoroutineScope.() -> Unit =
    { suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) } }

/** A DisposableEffect's start: runs [effect]; its result, if any, is disposed at the end. */
internal fun disposing(effect: OneArgFunction): () -> () -> Unit = {
    val result = effect.invoke(DisposableEffectScope) as? DisposableEffectResult
    ({ result?.dispose() })
}

class EmptySlot internal constructor() : fw4(), EmptyValue, SlotMarker, EmptyMarker, Sentinel {
    override fun toString() = "Empty"
}

/** Composer.Empty as the cards name its holder. */
object j90 {
    @JvmField val a = ComposerImpl.EMPTY as fw4
}

object Remembered {
    @JvmField val EMPTY: Any = ComposerImpl.EMPTY
}

/** The type of the Empty sentinel, as some screens name it. */
interface EmptyValue

object Composers {
    @JvmField val EMPTY = ComposerImpl.EMPTY as EmptyValue
}

object ComposerConstants {
    @JvmField val empty = ComposerImpl.EMPTY as EmptySlot
}

/** A composition local as a provider names it. */
interface LocalKey {
    fun provides(value: Any?): ProvidedLocal
}

/** A composition local: consume gives the value a host or provider set, else the default. */
open class ProviderKey(private val default: () -> Any?) : LocalKey {
    constructor(factory: DefaultProviderFactory, kind: Byte) : this(factory)

    fun defaultValue() = default()

    override fun provides(value: Any?) = ProvidedLocal(this, value)
}

class ProvidedLocal internal constructor(@JvmField val key: ProviderKey, @JvmField val value: Any?)

/** A composition local's default-value lambda; it gives no value. */
class DefaultProviderFactory(private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = null
}

/** A composition local under the name some screens give its key. */
class ResourceKey(default: () -> Any?) : ProviderKey(default), DefaultProvider

interface CompositionLocalsHolder

open class LocalValueMap internal constructor()

class LocalsMap(@JvmField val values: Map<ProviderKey, Any?>) : LocalValueMap(), CompositionLocalsHolder, CompositionLocals, LocaleBasedFormatters

/** rememberComposableLambda: the block is kept in a slot and run in its own group under [key]. */
open class ComposableBlock(private val key: Int, @JvmField var block: TwoArgFunction) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        c.startRestartGroup(key)
        block.invoke(c, changed)
        c.endRestartGroup()
        return Unit
    }
}

object Lambdas {
    @JvmStatic
    fun remember(key: Int, block: TwoArgFunction, composer: ComposerImpl): ComposableBlock {
        var held = composer.rememberedValue()
        if (held !is ComposableBlock) {
            held = ComposableBlock(key, block)
            composer.updateRememberedValue(held)
        }
        held.block = block
        return held
    }
}

object ChangedFlags {
    /** updateChangedFlags: every pass runs every body, so the flags pass as they are. */
    @JvmStatic
    fun update(flags: Int) = flags
}
