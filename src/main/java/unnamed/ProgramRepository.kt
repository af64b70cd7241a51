/*
 * Finds the program after or before a playable item and wraps around at the ends of its list.
 * loadCurrentProgram first gets the item's position from fetchProgramCount, then runs a
 * ProgramLookup query forwards or backwards from that position. If nothing lies in that direction,
 * it queries again from the far end: forwards from Int.MIN_VALUE or backwards from Int.MAX_VALUE.
 * Both methods are suspending state machines whose frames keep the item, direction, position and
 * hidden-items setting across each query.
 */
package unnamed

import com.alvaria.player.data.db.AppDatabase
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ProgramRepository(
    database: AppDatabase,
    val settings: SettingsRepository
) {
    val programDao = database.programDao()
    val categoryDao = database.categoryDao()

    companion object {
        @JvmField
        val defaultOptions: PagingOptions = run {
            // One shared PagingOptions instance with 240 items per page; pageSize is a mutable
            // property, so a change to it is seen by every user.
            PagingOptions().apply { pageSize = 240 }
        }
    }

    fun loadCurrentProgram(
        airing: PlayableItem,
        forward: Boolean,
        continuation: ContinuationBase
    ): Any? {
        val frame = if (continuation is ProgramLoadContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            ProgramLoadContinuation(this, continuation)
        }
        var outcome = frame.result
        val suspended = COROUTINE_SUSPENDED
        var item = airing
        var isForward = forward
        var count = 0
        var includeHidden = false
        var step = frame.label
        when (step) {
            0 -> {
                CoroutineSupport.throwOnFailure(outcome)
                val kind = airing.kind
                // Only live and movie items have neighbours to step to, so any other kind returns
                // null at once.
                if (kind != ChannelKind.LIVE && kind != ChannelKind.MOVIE) return null
                frame.item = airing
                frame.forward = forward
                frame.label = 1
                outcome = fetchProgramCount(airing, frame)
                if (outcome === suspended) {
                    return suspended
                }
                step = 1
            }
            // Every resumption label first restores the item, direction, count and hidden flag
            // from the frame, because locals do not survive a suspension. It then checks the
            // query's result.
            1, 2, 3, 4, 5 -> {
                includeHidden = frame.includeHidden
                count = frame.count
                isForward = frame.forward
                item = frame.item
                CoroutineSupport.throwOnFailure(outcome)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (step == 1) {
            // Without a known position there is nothing to step from, so the result is null.
            count = outcome as Int? ?: return null
            includeHidden = settings.currentSettings().includeHidden
            frame.item = item
            frame.forward = isForward
            frame.count = count
            frame.includeHidden = includeHidden
            // Backward lookups use ProgramLookup kind 0 and resume at label 4. Forward lookups use
            // kind 1 and resume at label 2. The fallback that follows depends on which of these
            // labels was taken.
            if (!isForward) {
                frame.label = 4
                outcome = DatabaseSupport.runQuery(
                    frame,
                    ProgramLookup(item.id, programDao, item.kind, item.parentId, includeHidden, count, 0.toByte()),
                    programDao.database, true, false
                )
                if (outcome === suspended) {
                    return suspended
                }
                step = 4
            } else {
                frame.label = 2
                outcome = DatabaseSupport.runQuery(
                    frame,
                    ProgramLookup(item.id, programDao, item.kind, item.parentId, includeHidden, count, 1.toByte()),
                    programDao.database, true, false
                )
                if (outcome === suspended) {
                    return suspended
                }
                step = 2
            }
        }
        var result = outcome as StreamRecord?
        if (step == 2 && result == null) {
            // No later program: fall back to the earliest one
            frame.item = item
            frame.forward = isForward
            frame.count = count
            frame.includeHidden = includeHidden
            // Example: with positions 1 to 5 and the item at 5, the forward query finds nothing,
            // and this query starts below every position and returns position 1.
            frame.label = 3
            outcome = DatabaseSupport.runQuery(
                frame,
                ProgramLookup(item.id, programDao, item.kind, item.parentId, includeHidden, Int.MIN_VALUE, 1.toByte()),
                programDao.database, true, false
            )
            if (outcome === suspended) {
                return suspended
            }
            result = outcome as StreamRecord?
        } else if (step == 4 && result == null) {
            // No earlier program: fall back to the latest one
            frame.item = item
            frame.forward = isForward
            frame.count = count
            frame.includeHidden = includeHidden
            // Example: with positions 1 to 5 and the item at 1, the backward query finds nothing,
            // and this query starts above every position and returns position 5.
            frame.label = 5
            outcome = DatabaseSupport.runQuery(
                frame,
                ProgramLookup(item.id, programDao, item.kind, item.parentId, includeHidden, Int.MAX_VALUE, 0.toByte()),
                programDao.database, true, false
            )
            if (outcome === suspended) {
                return suspended
            }
            result = outcome as StreamRecord?
        }
        result?.let {
            // A result with the item's own stream key is the item itself, for example when it is
            // the only program, so there is no other program to move to.
            if (it.streamKey == item.streamKey) return null
            return it.toModel(null)
        }
        return null
    }

    /**
     * Gets the item's position. When the item carries a sortKey, its sortIndex is returned without
     * a query. Otherwise the position comes from the record that matches id, kind and stream key,
     * or null when no record matches.
     */
    fun fetchProgramCount(airing: PlayableItem, continuation: ContinuationBase): Any? {
        val frame = if (continuation is CountContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            CountContinuation(this, continuation)
        }
        var outcome = frame.result
        when (frame.label) {
            0 -> {
                CoroutineSupport.throwOnFailure(outcome)
                if (airing.sortKey != null) return airing.sortIndex
                frame.label = 1
                outcome = programDao.findProgram(airing.id, airing.kind, airing.streamKey, frame)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> CoroutineSupport.throwOnFailure(outcome)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val record = outcome as StreamRecord?
        if (record != null) {
            return record.position
        }
        return null
    }
}
