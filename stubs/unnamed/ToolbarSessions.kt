// Stands in for the UI pieces that TransactionalTask's variants 0-3 take (no job runs them yet):
// the text toolbar's floating action-mode host and its callbacks, a pending request with its
// completion, a flow collector in explicit-continuation form with kotlinx.coroutines' NULL symbol,
// and an input-session delegate holder (a deferred delegate replays show/hide).
package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred

/** A completion awaited in explicit-continuation form. */
class PendingCompletion {
    @JvmField val deferred = CompletableDeferred<Unit>()

    fun await(continuation: Continuation<*>): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { deferred.await() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}

class ActionModeHost(@JvmField val view: View) {
    @JvmField val state = ArrayList<Any?>()
    @JvmField var callbackWrapper: UnaryFunction? = null
    @JvmField var startRunnable: Runnable? = null
    @JvmField var finishRunnable: Runnable? = null
    @JvmField var actionMode: ActionMode? = null
}

class ToolbarRequest

class PendingMode {
    @JvmField val completion = PendingCompletion()
}

class HostAction(@JvmField val host: ActionModeHost, @JvmField val request: ToolbarRequest?, @JvmField val kind: Int)

class ModeCallbacks(
    @JvmField val pending: PendingMode,
    @JvmField val primary: HostAction,
    @JvmField val secondary: HostAction,
    @JvmField val view: View,
)

/** The floating action mode's callback. */
class FloatingCallback(@JvmField val callbacks: ModeCallbacks) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode, menu: Menu) = true
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = false
    override fun onDestroyActionMode(mode: ActionMode) {}
}

/** Starts the floating mode on the view's thread. */
class StartModeRunnable(
    private val host: ActionModeHost, private val callbacks: ModeCallbacks, private val pending: PendingMode, private val kind: Int,
) : Runnable {
    override fun run() {
        host.actionMode = host.view.startActionMode(FloatingCallback(callbacks), 1)
    }
}

/** Kind 3: finishes the host's action mode on the view's thread. */
class HostTask(private val host: ActionModeHost, private val kind: Int) : Runnable {
    override fun run() {
        host.actionMode?.finish()
    }
}

class PendingRequest {
    @JvmField val completion = PendingCompletion()
}

/** FlowCollector.emit in explicit-continuation form. */
interface ValueCollector {
    fun emit(value: Any?, continuation: Continuation<*>): Any?
}

object FlowSymbols {
    /** kotlinx.coroutines' internal NULL symbol. */
    @JvmField val NULL = Any()
}

interface SessionDelegate {
    fun show()
    fun hide()
}

/** Records show/hide until the real delegate arrives. */
class DeferredDelegate : SessionDelegate {
    @JvmField var showRequested = false
    @JvmField var hideRequested = false
    override fun show() { showRequested = true }
    override fun hide() { hideRequested = true }
}

class DelegateHolder(@JvmField var delegate: Any?)

/** A session's events, collected in explicit-continuation form. */
interface SessionEvents {
    fun collect(collector: SessionCollector, continuation: Continuation<*>): Any?
}

class DelegateSession(@JvmField val delegate: SessionDelegate, @JvmField val events: SessionEvents)

class SessionCollector(@JvmField val holder: DelegateHolder, @JvmField val session: DelegateSession, @JvmField val kind: Int)
