package unnamed

import com.alvaria.player.data.db.AppDatabase
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge
import okhttp3.OkHttpClient

class ChannelRepository(
    database: AppDatabase,
    val httpClient: OkHttpClient
) {
    val channelDao = database.channelDao()
    val programDao = database.programDao()
    val favoriteDao = database.favoriteDao()
    val cache = LazyValue(ValueInitializer(23.toByte()))
    val stateFlow = CoroutineLauncher.newStateFlow(LoadState.INITIAL)
    val state = FlowUtils.asReadOnly(stateFlow)

    val clock = SuspendFlow(ClockBlock(2, null, 0.toByte()), 7.toByte())

    val sourceDao = database.sourceDao()

    /** The sources whose guide is being loaded. */
    val epgLoading = MutableStateFlow<Set<Long>>(emptySet())

    /** The live guide's "now": each change of the channels or the guide (programmes), as the time it was read, and the clock ([clock]); at once when collected. */
    val updates: Flow<Any?> = merge(channelDao.database.observe("channels", "programmes") { System.currentTimeMillis() }, clock)

    /** The XMLTV parser, made on first use (the lazy [cache]). */
    val filterEpg: XmltvParser get() = cache.value as XmltvParser

    /** Loads the guide of source [id] from [url]: the number of programmes stored, or the failure. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadEpg(id: Long, url: String): Result<Int> =
        callFrameStyle { loadEpg(id, url, it) } as Result<Int>

    /** The guide load that follows a source refresh; the loader logs its outcome. */
    suspend fun refreshEpg(id: Long, url: String) {
        loadEpg(id, url)
    }

    /**
     * Runs EpgLoadTask on the IO dispatcher. Label 1 is the resumption after it completes.
     */
    fun loadEpg(id: Long, url: String, continuation: ContinuationBase): Any? {
        val frame = if (continuation is EpgLoadContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            continuation
        } else {
            EpgLoadContinuation(this, continuation)
        }
        var outcome = frame.result
        when (frame.label) {
            0 -> {
                CoroutineSupport.throwOnFailure(outcome)
                val task = EpgLoadTask(id, null, this, url)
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
