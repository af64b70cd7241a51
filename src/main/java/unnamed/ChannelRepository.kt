package unnamed

import com.alvaria.player.data.db.AppDatabase
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ChannelRepository(
    database: AppDatabase,
    val dispatcher: HttpClient
) {
    val channelDao = database.channelDao()
    val programDao = database.programDao()
    val favoriteDao = database.favoriteDao()
    val cache = LazyValue(ValueInitializer(23.toByte()))
    val stateFlow = CoroutineLauncher.newStateFlow(LoadState.INITIAL)
    val state = FlowUtils.asReadOnly(stateFlow)

    val retryPolicy = SuspendFlow(ChannelFetchBlock(2, null, 0.toByte()), 7.toByte())

    /**
     * Runs ChannelLoadTask on the IO dispatcher. Label 1 is the resumption after it completes.
     */
    fun loadChannel(id: Long, url: String, continuation: ContinuationBase): Any? {
        val frame = if (continuation is ChannelLoadContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            ChannelLoadContinuation(this, continuation)
        }
        var outcome = frame.result
        when (frame.label) {
            0 -> {
                CoroutineSupport.throwOnFailure(outcome)
                val task = ChannelLoadTask(id, null, this, url)
                frame.label = 1
                outcome = CoroutineLauncher.runInContext(DispatcherHolder.io, task, frame)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> CoroutineSupport.throwOnFailure(outcome)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Both the direct and the resumed path unwrap the ResultBox, so its value is what callers
        // receive.
        return (outcome as ResultBox).value
    }

}
