/*
 * Runs three coroutine bodies behind one suspend lambda class, chosen by variant: 0 follows a
 * pointer through pointer events until every pointer is lifted, 1 reports a single tap position to
 * a callback, and 2 yields a view and then its descendants to a sequence. invoke builds a fresh
 * copy through create and starts it with the unit value, so the instance invoke is called on never
 * runs itself. create carries over variant and captured and stores the scope or yielder in
 * receiver. label holds the resume point, and receiver keeps the scope or yielder across each
 * suspension.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * captured must match the variant: a TrackedPointer for 0, a UnaryFunction for 1 and a View for 2;
 * create and invokeSuspend cast it that way, so any other type fails with a ClassCastException.
 */
class ChannelCollectorTask(
    @JvmField val variant: Byte,
    completion: CompletionContinuation?,
    @JvmField val captured: Any?
) : BinarySuspendLambda(2, completion), BinaryFunction {
    /**
     * Resume point: 0 before the first step, 1 after the first suspension, and 2 inside the event
     * loop or after the descendants were yielded; any other value reaches the illegal-state
     * branch.
     */
    @JvmField
    var label: Byte = 0

    /**
     * Holds the PointerScope for variants 0 and 1, or the SequenceYielder for variant 2, as passed
     * to create; it is reassigned before each suspension so the resumed call can read it back.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * first is the scope or yielder and second the completion; any variant other than 0 or 1 takes
     * the else branch and treats first as a SequenceYielder.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val variant = this.variant
        val unit = UnitResult.INSTANCE
        when (variant.toInt()) {
            0 -> {
                val scope = first as PointerScope?
                return (create(second as CompletionContinuation?, scope) as ChannelCollectorTask).invokeSuspend(unit)
            }
            1 -> {
                val scope = first as PointerScope?
                return (create(second as CompletionContinuation?, scope) as ChannelCollectorTask).invokeSuspend(unit)
            }
            else -> {
                val yielder = first as SequenceYielder?
                return (create(second as CompletionContinuation?, yielder) as ChannelCollectorTask).invokeSuspend(unit)
            }
        }
    }

    /**
     * value becomes the new task's receiver; a variant above 1 is rebuilt as variant 2.
     */
    override fun create(completion: CompletionContinuation?, value: Any?): CompletionContinuation {
        val variant = this.variant
        val captured = this.captured
        when (variant.toInt()) {
            0 -> {
                val task = ChannelCollectorTask(0, completion, captured as TrackedPointer?)
                task.receiver = value
                return task
            }
            1 -> {
                val task = ChannelCollectorTask(1, completion, captured as UnaryFunction?)
                task.receiver = value
                return task
            }
            else -> {
                val task = ChannelCollectorTask(2, completion, captured as View?)
                task.receiver = value
                return task
            }
        }
    }

    /**
     * Each variant reads label to decide where to continue; on resume, outcome holds the awaited
     * call's value, and Checks.throwOnFailure rethrows it first if that call failed.
     */
    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val variant = this.variant
        val pass = PointerPass.Main
        var suspended: Any? = CoroutineMarker.COROUTINE_SUSPENDED
        val captured = this.captured
        val unit = UnitResult.INSTANCE
        when (variant.toInt()) {
            0 -> {
                // Follows the tracked pointer until no pointer is pressed any more.
                val pointer = captured as TrackedPointer
                val state = label.toInt()
                var scope: PointerScope? = null
                run l1@{
                    // State 1 resumes with the first press in outcome and falls through to record
                    // it; state 2 resumes with a pointer event and jumps straight to the loop.
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2) {
                                scope = receiver as PointerScope?
                                Checks.throwOnFailure(outcome)
                                return@l1
                            }
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        scope = receiver as PointerScope?
                        Checks.throwOnFailure(outcome)
                    } else {
                        Checks.throwOnFailure(outcome)
                        scope = receiver as PointerScope?
                        receiver = scope
                        label = 1
                        // The first press seeds the tracked pointer's id and position before any
                        // later event is read.
                        outcome = PointerGestures.awaitFirstPress(scope, this, 2)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    val change = outcome as PointerChange
                    pointer.pointerId = change.id
                    pointer.position = change.position
                    receiver = scope
                    label = 2
                    // Events are read on the Main pass; each resume at label 2 re-enters the loop
                    // below with the event in outcome.
                    outcome = scope!!.awaitPointerEvent(pass, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                do {
                    val changes = (outcome as PointerEvent).changes
                    // Only pressed changes count; released ones are dropped before the id search.
                    val pressed = ArrayList<Any?>(changes.size)
                    val size = changes.size
                    var index = 0
                    for (i in 0 until size) {
                        val change = changes.get(i)
                        if ((change as PointerChange).pressed) {
                            pressed.add(change)
                        }
                    }
                    val count = pressed.size
                    var match: Any? = null
                    // Linear search for the change with the tracked id: tracked id 7 with pressed
                    // ids [3, 7] picks the second; if 7 was lifted and only 3 remains, firstOrNull
                    // switches tracking to 3.
                    while (true) {
                        if (index >= count) {
                            match = null
                            break
                        }
                        match = pressed.get(index)
                        if (Checks.areEqual((match as PointerChange).id, pointer.pointerId)) {
                            break
                        }
                        index++
                    }
                    var found = match as PointerChange?
                    if (found == null) {
                        found = CollectionsHelper.firstOrNull(pressed) as PointerChange?
                    }
                    if (found != null) {
                        pointer.pointerId = found.id
                        pointer.position = found.position
                    }
                    // With nothing pressed, pointerId becomes -1 and the task ends with unit;
                    // position keeps its last value.
                    if (pressed.isEmpty()) {
                        pointer.pointerId = -1L
                        suspended = unit
                        break
                    }
                    receiver = scope
                    label = 2
                    outcome = scope!!.awaitPointerEvent(pass, this)
                } while (outcome !== suspended)
                return suspended
            }
            1 -> {
                val state = label.toInt()
                run l4@{
                    val scope: PointerScope?
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2) {
                                Checks.throwOnFailure(outcome)
                                return@l4
                            }
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        scope = receiver as PointerScope?
                        Checks.throwOnFailure(outcome)
                    } else {
                        Checks.throwOnFailure(outcome)
                        scope = receiver as PointerScope?
                        receiver = scope
                        label = 1
                        // The first down is consumed before the callback receives its position
                        // wrapped as a PackedOffset.
                        outcome = TapGestures.awaitFirstDown(scope, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    val change = outcome as PointerChange
                    change.consume()
                    val callback = captured as UnaryFunction
                    val position = change.position
                    callback.invoke(PackedOffset(position))
                    // receiver is cleared because state 2 never reads the scope again.
                    receiver = null
                    label = 2
                    outcome = PointerGestures.awaitRelease(scope, pass, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // awaitRelease can produce null; then nothing is consumed and the task still ends
                // with unit.
                val release = outcome as PointerChange?
                if (release != null) {
                    release.consume()
                }
                suspended = unit
                return suspended
            }
            else -> {
                // Yields the view, then every view below it.
                val view = captured as View?
                val state = label.toInt()
                // State 1 runs after the view itself was yielded, state 2 after all its
                // descendants were yielded.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        Checks.throwOnFailure(outcome)
                    } else {
                        val yielder = receiver as SequenceYielder?
                        Checks.throwOnFailure(outcome)
                        // A plain View has no descendants, so the sequence ends right after it.
                        if (view is ViewGroup) {
                            val group = view
                            receiver = null
                            label = 2
                            val descendants = ViewTreeIterator(ViewGroupLambda(group, 8))
                            val step: Any?
                            if (!descendants.childIterator.hasNext()) {
                                step = unit
                            } else {
                                yielder!!.nextIterator = descendants
                                yielder.state = 2
                                yielder.nextStep = this
                                step = suspended
                            }
                            if (step === suspended) {
                                return suspended
                            }
                        }
                    }
                    suspended = unit
                } else {
                    Checks.throwOnFailure(outcome)
                    val yielder = receiver as SequenceYielder?
                    receiver = yielder
                    label = 1
                    // yieldValue hands the view to the sequence; the method then returns the
                    // suspended marker set above and resumes at label 1.
                    yielder!!.yieldValue(this, view)
                }
                return suspended
            }
        }
    }
}
