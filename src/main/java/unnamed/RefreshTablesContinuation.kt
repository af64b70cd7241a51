/*
 * Runs one collection of a table-change observation over the given tables. On start it raises a
 * per-table observer count under the tracker's lock. When a table is newly observed or a sync is
 * pending, it gets a transaction context and runs a sync task in it. It then hands a
 * TableChangeCollector to the invalidation source and stays suspended in that collection, which is
 * not expected to end normally. Any failure or cancellation lowers the same counts again before
 * the error is rethrown, so every raise has a matching lowering.
 */
package unnamed

import com.alvaria.player.data.db.AppDatabase_Impl
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RefreshTablesContinuation(
    val dbHolder: TableTracker,
    val tableIds: IntArray,
    val forceRefresh: Boolean,
    val tableNames: Array<String>,
    continuation: Continuation<*>?
) : SuspendLambdaBase(2, continuation), Function2<SourceScope, Continuation<*>?, Any?> {

    /**
     * Creates a fresh copy bound to the scope and runs it straight away. The body either suspends
     * or throws, so the caller gets COROUTINE_SUSPENDED unless an exception escapes.
     */
    override fun invoke(scope: SourceScope, continuation: Continuation<*>?): Any? {
        (create(continuation, scope) as RefreshTablesContinuation).invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }

    override fun create(continuation: Continuation<*>?, arg: Any?): Continuation<*> {
        return RefreshTablesContinuation(dbHolder, tableIds, forceRefresh, tableNames, continuation).also {
            it.arg = arg
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val tableIds = this.tableIds
        val dbHolder = this.dbHolder
        val suspended = COROUTINE_SUSPENDED
        val failure: Throwable
        // State 3 is the resumption after the collection. Even a normal resumption is turned into
        // an UnreachableStateException, so the unregistering below still runs.
        if (state.toInt() == 3) {
            // The collection is never expected to complete normally
            failure = try {
                CoroutineSupport.throwOnFailure(result)
                throw UnreachableStateException()
            } catch (e: Throwable) {
                e
            }
        } else {
            val flowScope: SourceScope
            var syncContext: Any? = null
            var runSync = false
            // Whatever fails below does so with the counts raised (state 0's first check sees
            // invoke's Unit), so a failed or cancelled sync step is unregistered below too.
            failure = try {
                when (state.toInt()) {
                    0 -> {
                        CoroutineSupport.throwOnFailure(result)
                        flowScope = arg as SourceScope
                        val tableStates = dbHolder.tableStates as ObservedTableStates
                        val lock: ReentrantLock = tableStates.lock
                        var shouldCheckRefresh: Boolean
                        // Register the observed tables
                        lock.lock()
                        try {
                            var newlyObserved = false
                            for (idx in tableIds) {
                                // A count moving from 0 to 1 means this is the table's first
                                // observer, and that marks the tracker as needing a sync. For
                                // example, counts [0, 2] for tables 0 and 1 become [1, 3], and
                                // only table 0 sets the flag.
                                if (tableStates.counts[idx]++ == 0L) {
                                    tableStates.needsSync = true
                                    newlyObserved = true
                                }
                            }
                            shouldCheckRefresh = newlyObserved || tableStates.needsSync || tableStates.forceSync
                        } finally {
                            lock.unlock()
                        }
                        // A transaction context is only fetched when a sync may be due; otherwise
                        // control goes straight to collecting.
                        if (shouldCheckRefresh) {
                            val db = dbHolder.database as AppDatabase_Impl
                            arg = flowScope
                            // State 1 resumes with the context as its result, so the scope is kept
                            // in arg to survive the suspension.
                            state = 1
                            syncContext = DatabaseSupport.transactionContext(db, false, this)
                            if (syncContext === suspended) {
                                return suspended
                            }
                            runSync = true
                        }
                    }
                    1 -> {
                        flowScope = arg as SourceScope
                        CoroutineSupport.throwOnFailure(result)
                        syncContext = result
                        runSync = true
                    }
                    2 -> {
                        flowScope = arg as SourceScope
                        CoroutineSupport.throwOnFailure(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (runSync) {
                    val syncTask = TrackerTask(21.toByte(), null, dbHolder)
                    arg = flowScope
                    state = 2
                    if (CoroutineLauncher.runInContext(syncContext as CoroutineContext, syncTask, this) === suspended) {
                        return suspended
                    }
                }
                val holder = ValueRef()
                val source = dbHolder.invalidationSource as InvalidationSource
                val collector = TableChangeCollector(holder, forceRefresh, flowScope, tableNames, tableIds)
                // arg is cleared before the long-lived collect so that this frame no longer holds
                // the scope. State 3 sends any later resumption to the failure path.
                arg = null
                state = 3
                source.collect(collector, this)
                return suspended
            } catch (e: Throwable) {
                e
            }
        }
        // Unregister the observed tables before rethrowing
        val tableStates = dbHolder.tableStates as ObservedTableStates
        val lock: ReentrantLock = tableStates.lock
        lock.lock()
        try {
            var lastObserverRemoved = false
            for (idx in tableIds) {
                // A count moving from 1 to 0 means the table's last observer has left, and that
                // again flags a sync.
                if (tableStates.counts[idx]-- == 1L) {
                    tableStates.needsSync = true
                    lastObserverRemoved = true
                }
            }
            val shouldCheckRefresh = lastObserverRemoved || tableStates.needsSync || tableStates.forceSync
        } finally {
            lock.unlock()
        }
        throw failure
    }

    var arg: Any? = null
    var state: Byte = 0
}
