/*
 * Runs five suspending jobs behind one suspend lambda class, chosen by variant: showing an action
 * mode until its session ends, publishing a pending request while it is awaited, emitting a held
 * value to a collector, swapping a delegate and collecting session events, and running a block
 * inside a database transaction. invoke builds a fresh task with the same primary and secondary
 * and starts it with the unit value. started is the only resume state: false before the single
 * suspending call and true after it. Variants 0, 1 and 4 undo their setup on both success and
 * failure before returning or rethrowing.
 */
package unnamed

import android.os.Looper
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

/**
 * primary and secondary must match the variant as cast in invoke; any variant above 3 is treated
 * as the transaction job.
 */
class TransactionalTask(
    @JvmField val variant: Byte,
    completion: CompletionContinuation?,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : UnarySuspendLambda(1, completion), UnaryFunction {
    /**
     * Set just before the task's single suspending call, so a resume continues after that call
     * instead of starting over.
     */
    @JvmField
    var started: Boolean = false

    /**
     * Any variant above 3 builds a variant 4 task.
     */
    override fun invoke(value: Any?): Any? {
        val unit = UnitResult.INSTANCE
        val completion = value as CompletionContinuation?
        when (variant.toInt()) {
            0 -> return TransactionalTask(0, completion, primary as ActionModeHost?, secondary as ToolbarRequest?)
                .invokeSuspend(unit)
            1 -> return TransactionalTask(1, completion, primary as RequestHolder?, secondary as PendingRequest?)
                .invokeSuspend(unit)
            2 -> return TransactionalTask(2, completion, primary as ValueCollector?, secondary as ValueRef?)
                .invokeSuspend(unit)
            3 -> return TransactionalTask(3, completion, primary as DelegateHolder?, secondary as DelegateSession?)
                .invokeSuspend(unit)
            else -> return TransactionalTask(4, completion, primary as Database?, secondary as UnaryFunction?)
                .invokeSuspend(unit)
        }
    }

    /**
     * On resume, outcome holds the awaited call's result and throwOnFailure rethrows it if that
     * call failed; variants 0, 1 and 4 catch that error to run their cleanup before rethrowing.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val variant = this.variant
        var unit: Any? = UnitResult.INSTANCE
        val secondary = this.secondary
        var suspended: Any? = CoroutineMarker.COROUTINE_SUSPENDED
        val primary = this.primary
        when (variant.toInt()) {
            0 -> {
                // Shows an action mode on the host view and closes it again once the session ends.
                val host = primary as ActionModeHost
                val modeState = host.state
                val view = host.view
                val started = this.started
                var failure: Throwable? = null
                run l1@{
                    if (started) {
                        if (!started) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        try {
                            Checks.throwOnFailure(outcome)
                            return@l1
                        } catch (caught: Throwable) {
                            failure = caught
                        }
                    } else {
                        Checks.throwOnFailure(outcome)
                        // The task waits on pending's completion below; the ModeCallbacks receive
                        // pending together with the view and two HostAction objects built from the
                        // host and request.
                        val pending = PendingMode()
                        val request = secondary as ToolbarRequest?
                        var callbacks = ModeCallbacks(
                            pending,
                            HostAction(host, request, 0),
                            HostAction(host, request, 1),
                            view
                        )
                        // A wrapper may replace the callbacks; a null result keeps the original
                        // ones.
                        val wrapper = host.callbackWrapper
                        if (wrapper != null) {
                            val wrapped = wrapper.invoke(callbacks) as ModeCallbacks?
                            if (wrapped != null) {
                                callbacks = wrapped
                            }
                        }
                        val looper = Looper.myLooper()
                        val handler = view.handler
                        // Off the view's looper, or when the view has no handler, the start is
                        // posted to the view. The runnable is kept in startRunnable until this
                        // session ends, so cleanup can remove it and the next session builds its own.
                        if (looper !== (if (handler != null) handler.looper else null)) {
                            var starter = host.startRunnable
                            // A runnable already stored on the host is posted as is instead of
                            // building a new one.
                            if (starter == null) {
                                starter = StartModeRunnable(host, callbacks, pending, 0)
                                host.startRunnable = starter
                            }
                            view.post(starter)
                        } else {
                            // Type 1 is a floating action mode.
                            val mode = view.startActionMode(FloatingCallback(callbacks), 1)
                            // If the view does not start the mode, the task returns at once
                            // without waiting, and none of the cleanup below runs.
                            if (mode == null) {
                                return unit
                            }
                            host.actionMode = mode
                        }
                        try {
                            this.started = true
                            // A normal resume goes to the cleanup after l1; a failed await goes to
                            // the cleanup that rethrows.
                            val awaited = pending.completion.await(this)
                            if ((if (awaited !== suspended) unit else awaited) === suspended) {
                                return suspended
                            }
                            return@l1
                        } catch (caught: Throwable) {
                            failure = caught
                        }
                    }
                    // The failure cleanup mirrors the success path: state is cleared, the mode is
                    // finished on the view's thread, the pending start is removed and actionMode
                    // is cleared, then the caught error is rethrown.
                    modeState.clear()
                    val currentLooper = Looper.myLooper()
                    val viewHandler = view.handler
                    // Off the view's looper, finishing is posted as a HostTask kept in
                    // finishRunnable and reused by later sessions; on that looper the mode is
                    // finished directly.
                    if (currentLooper !== (if (viewHandler != null) viewHandler.looper else null)) {
                        var finisher: Runnable? = host.finishRunnable
                        if (finisher == null) {
                            finisher = HostTask(host, 3)
                            host.finishRunnable = finisher
                        }
                        view.post(finisher)
                    } else {
                        val mode = host.actionMode
                        if (mode != null) {
                            mode.finish()
                        }
                    }
                    val starter = host.startRunnable
                    if (starter != null) {
                        // Removing the start runnable stops a start that was posted but has not
                        // run yet from showing a mode after the session ended.
                        view.removeCallbacks(starter)
                        host.startRunnable = null
                    }
                    host.actionMode = null
                    throw failure!!
                }
                modeState.clear()
                val looper = Looper.myLooper()
                val handler = view.handler
                if (looper !== (if (handler != null) handler.looper else null)) {
                    var finisher: Runnable? = host.finishRunnable
                    if (finisher == null) {
                        finisher = HostTask(host, 3)
                        host.finishRunnable = finisher
                    }
                    view.post(finisher)
                } else {
                    val mode = host.actionMode
                    if (mode != null) {
                        mode.finish()
                    }
                }
                val starter = host.startRunnable
                if (starter != null) {
                    view.removeCallbacks(starter)
                    host.startRunnable = null
                }
                host.actionMode = null
                return unit
            }
            1 -> {
                // Publishes the request while it is pending.
                val request = secondary as PendingRequest?
                val current = (primary as RequestHolder).current
                val started = this.started
                var failure: Throwable? = null
                run l2@{
                    if (started) {
                        if (!started) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        try {
                            Checks.throwOnFailure(outcome)
                            return@l2
                        } catch (caught: Throwable) {
                            failure = caught
                        }
                    } else {
                        Checks.throwOnFailure(outcome)
                        try {
                            // The request is set before the await so current holds it for the
                            // whole wait; it is reset to null on success and on any failure,
                            // including a failed resume.
                            current.setValue(request)
                            this.started = true
                            val awaited = request!!.completion.await(this)
                            if ((if (awaited !== suspended) unit else awaited) === suspended) {
                                return suspended
                            }
                            return@l2
                        } catch (caught: Throwable) {
                            failure = caught
                        }
                    }
                    current.setValue(null)
                    throw failure!!
                }
                current.setValue(null)
                return unit
            }
            2 -> {
                val holder = secondary as ValueRef
                val started = this.started
                if (started) {
                    if (!started) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Checks.throwOnFailure(outcome)
                } else {
                    Checks.throwOnFailure(outcome)
                    val collector = primary as ValueCollector
                    val nullMarker = FlowSymbols.NULL
                    val element = holder.element
                    // FlowSymbols.NULL marks a null value in element, so the collector receives a
                    // real null.
                    val value = if (element === nullMarker) null else element
                    this.started = true
                    if (collector.emit(value, this) === suspended) {
                        return suspended
                    }
                }
                // element is cleared only after emit completes; if emit resumes with a failure,
                // throwOnFailure throws first and the value stays in place.
                holder.element = null
                return unit
            }
            3 -> {
                val session = secondary as DelegateSession
                val holder = primary as DelegateHolder
                val started = this.started
                if (started) {
                    if (started) {
                        Checks.throwOnFailure(outcome)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    Checks.throwOnFailure(outcome)
                    val next = session.delegate
                    val previous = holder.delegate
                    // The new delegate is installed before the replay, so a show or hide recorded
                    // by a DeferredDelegate is applied to it, show before hide.
                    holder.delegate = next
                    // Replays what was requested from the placeholder delegate.
                    if (previous is DeferredDelegate) {
                        val deferred = previous as DeferredDelegate
                        if (deferred.showRequested) {
                            next.show()
                        }
                        if (deferred.hideRequested) {
                            next.hide()
                        }
                    }
                    val events = session.events
                    val collector = SessionCollector(holder, session, 8)
                    this.started = true
                    // The task ends with unit once collect finishes; while collect suspends the
                    // marker is returned, and the later resume only checks the outcome.
                    if (events.collect(collector, this) === suspended) {
                        unit = suspended
                    }
                }
                return unit
            }
            else -> {
                // Runs the block inside a database transaction.
                val database = primary as Database?
                val started = this.started
                var failure: Throwable? = null
                run l3@{
                    run l4@{
                        if (started) {
                            if (!started) {
                                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                                suspended = null
                                return@l4
                            }
                            try {
                                Checks.throwOnFailure(outcome)
                            } catch (caught: Throwable) {
                                failure = caught
                                return@l3
                            }
                        } else {
                            Checks.throwOnFailure(outcome)
                            database!!.checkAccess()
                            database.checkAccess()
                            val writable = database.openHelper().writableDatabase()
                            // Outside a transaction, the change tracker's job is run to completion
                            // with runBlocking before the transaction begins; a nested call skips
                            // this step.
                            if (!writable.inTransaction()) {
                                val tracker = database.changeTracker()
                                val syncJob = TrackerJob(5, null, tracker)
                                // Clears the thread's interrupt flag, since runBlocking throws
                                // InterruptedException when the waiting thread is interrupted.
                                Thread.interrupted()
                                val blockingJob = WrappedJob(7, null, syncJob)
                                runBlocking(EmptyCoroutineContext, blockingJob)
                            }
                            // With write-ahead logging the transaction begins non-exclusive,
                            // otherwise through begin.
                            if (writable.delegate.isWriteAheadLoggingEnabled()) {
                                writable.beginNonExclusive()
                            } else {
                                writable.begin()
                            }
                            try {
                                val block = secondary as UnaryFunction
                                this.started = true
                                // The block receives this task as its continuation; if it
                                // suspends, the marker is returned with the transaction still
                                // open, and the later resume finishes it.
                                outcome = block.invoke(this)
                                if (outcome === suspended) {
                                    return@l4
                                }
                            } catch (caught: Throwable) {
                                failure = caught
                                return@l3
                            }
                        }
                        try {
                            // Reached after the block returns directly or on a successful resume;
                            // success is marked before end, and a failure here jumps to the
                            // cleanup that ends without it and rethrows.
                            database!!.openHelper().writableDatabase().markSuccessful()
                        } catch (caught: Throwable) {
                            failure = caught
                            return@l3
                        }
                        database!!.openHelper().writableDatabase().end()
                        // The tracker is refreshed only when end closed the outermost transaction,
                        // so nested calls leave refreshing to the outer one.
                        if (!database.inTransaction()) {
                            val tracker = database.changeTracker()
                            tracker.refresher.refresh(tracker.refreshScope, tracker.refreshTask)
                        }
                        // The block's own result becomes the task's result.
                        suspended = outcome
                    }
                    return suspended
                }
                // On any failure the transaction is ended without markSuccessful, the tracker is
                // refreshed if no transaction remains, and the error is rethrown.
                database!!.openHelper().writableDatabase().end()
                if (!database.inTransaction()) {
                    val tracker = database.changeTracker()
                    tracker.refresher.refresh(tracker.refreshScope, tracker.refreshTask)
                }
                throw failure!!
            }
        }
    }
}
