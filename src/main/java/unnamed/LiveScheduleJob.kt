/*
 * Emits into a `SourceScope` a flow chosen by `mode`, which is either 0 or any other value. The
 * untyped `source` and `options` are cast according to that branch. Mode 0 follows channel
 * updates, but only for the live content type. Any other mode either emits `source` once or emits
 * the flow that the converter builds from a number.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class LiveScheduleJob(private val mode: Byte, private val source: Any, private val options: Any) {

    suspend operator fun invoke(scope: SourceScope, value: Any?) {
        when (mode) {
            0.toByte() -> {
                // Only ContentType.LIVE, compared by identity, follows channel updates; other
                // values emit an empty list once.
                val flow: Flow<Any?> = if (value === ContentType.LIVE) {
                    val repository = source as ChannelRepository
                    val sourceId = (options as LiveOptions).id
                    val latest = FlowMerge.transformLatest(
                        repository.updates,
                        LiveGuideTransform(null, repository, sourceId),
                    )
                    FlowOperators.wrap(StagedFlow(latest, 1.toByte()))
                } else {
                    SingleValueFlow(emptyList<Any?>(), 6.toByte())
                }
                FlowSupport.emitAll(scope, flow)
            }

            else -> {
                // The value must be a `Long` or null, otherwise this cast throws; null emits
                // `source` itself as the single value.
                val number = value as Long?
                FlowSupport.emitAll(
                    scope,
                    if (number == null) {
                        SingleValueFlow(source, 6.toByte())
                    } else {
                        (options as Converter).convert(number) as Flow<Any?>
                    },
                )
            }
        }
    }
}
