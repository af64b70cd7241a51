package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** The frame of ChannelRepository.loadEpg: label 1 resumes it after the guide load. */
class EpgLoadContinuation(
    @JvmField val repository: ChannelRepository,
    completion: ContinuationBase,
) : ContinuationBase(completion) {
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // Past label 0 the frame needs neither the id nor the url.
        return repository.loadEpg(0L, "", this)
    }
}

/** loadEpg's body on the IO dispatcher: the guide of source [id] loaded from [url]. */
class EpgLoadTask(
    private val id: Long,
    completion: Any?,
    private val repository: ChannelRepository,
    private val url: String,
) : suspend (CoroutineScope) -> ResultBox {
    override suspend fun invoke(scope: CoroutineScope): ResultBox = ResultBox(EpgSourceLoader(repository, id, url).load())
}

/** The state of a load: not started yet, or failed ([ResultError]) or done ([ResultSuccess]). */
abstract class LoadState {
    object INITIAL : LoadState()
}

/** ChannelRepository's lazy values; kind 23 is its XMLTV parser (read as filterEpg). */
class ValueInitializer(private val kind: Byte) : () -> Any? {
    override fun invoke(): Any? =
        when (kind.toInt()) {
            23 -> XmltvParser()
            else -> throw IllegalStateException("ValueInitializer kind $kind")
        }
}

/** The block behind ChannelRepository.clock (kind 0): the guide's clock, the current time at once and each minute. */
class ClockBlock(
    private val arity: Int,
    completion: Any?,
    private val kind: Byte,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        while (true) {
            collector.emit(System.currentTimeMillis())
            delay(60_000)
        }
    }
}
