// Stands in for Room's TriggerBasedInvalidationTracker as RefreshTablesContinuation (its createFlow
// body) reads it: the observed-table counts under a lock (ObservedTableStates; its forceSync is the
// open callback's TrackerMutex.initialized), the invalidation source (a StateFlow of per-table
// versions that Database bumps on each committed write, in place of Room's triggers and log table),
// the collector that turns new versions into the changed table names, the trigger sync task and
// Kotlin's Ref.ObjectRef (ValueRef). ScopeFlow is the flow { } that runs the createFlow body.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class TableTracker(
    @JvmField val tableStates: ObservedTableStates,
    @JvmField val database: Database,
    @JvmField val invalidationSource: InvalidationSource,
)

class ObservedTableStates(size: Int) : TrackerMutex() {
    @JvmField val counts = LongArray(size)
    @JvmField var needsSync = false

    var forceSync: Boolean
        get() = initialized
        set(value) { initialized = value }
}

class InvalidationSource(size: Int) {
    private val versions = MutableStateFlow(IntArray(size))

    /** Counts one more change of each table in [ids]. */
    fun bump(ids: Collection<Int>) = versions.update { old -> old.copyOf().also { v -> ids.forEach { v[it]++ } } }

    fun collect(collector: SourceScope, continuation: Continuation<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { versions.collect { v -> suspendCoroutineUninterceptedOrReturn<Any?> { collector.collect(v, it) } } })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}

/** Emits the names of the observed tables whose version changed (all of them first, when asked). */
class TableChangeCollector(
    private val holder: ValueRef,
    private val emitInitial: Boolean,
    private val scope: SourceScope,
    private val names: Array<String>,
    private val ids: IntArray,
) : SourceScope {
    override fun collect(value: Any?, continuation: Continuation<*>?): Any? {
        val versions = value as IntArray
        val previous = holder.element as IntArray?
        val changed = if (previous == null) {
            if (emitInitial) names.toSet() else emptySet()
        } else {
            names.filterIndexed { i, _ -> previous[ids[i]] != versions[ids[i]] }.toSet()
        }
        holder.element = versions
        return if (changed.isEmpty()) UnitResult.INSTANCE else scope.collect(changed, continuation)
    }
}

/** The tracker's syncTriggers (kind 21): versions need no triggers, so it only marks the states synced. */
class TrackerTask(@JvmField val kind: Byte, completion: Continuation<*>?, private val tracker: TableTracker) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val states = tracker.tableStates
        states.lock.lock()
        try {
            states.needsSync = false
            states.forceSync = false
        } finally {
            states.lock.unlock()
        }
        return UnitResult.INSTANCE
    }
}

/** Kotlin's Ref.ObjectRef (element), also read through getValue() as the decompiled code reads a lazy. */
class ValueRef(@JvmField var element: Any?) {
    constructor() : this(null)

    fun getValue(): Any? = element
}

/** flow { } over a createFlow body that takes the collector as a SourceScope. */
class ScopeFlow(private val body: RefreshTablesContinuation) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val scope = object : SourceScope {
            override fun collect(value: Any?, continuation: Continuation<*>?): Any? {
                @Suppress("UNCHECKED_CAST")
                return (suspend { collector.emit(value) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
            }
        }
        suspendCoroutineUninterceptedOrReturn<Any?> { body.invoke(scope, it) }
    }
}
