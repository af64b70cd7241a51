/*
 * Converts each value passed to n according to the type code fixed at construction, then hands the
 * result to the wrapped function. Most branches cast the value to the type the producer is
 * expected to emit, derive one field or a filtered collection from it, and return Unit. Some
 * branches skip forwarding when the input is null. A type code that does not match the incoming
 * value makes the cast throw ClassCastException.
 */
package unnamed

import java.util.HashSet

/**
 * Forwards each received value to [function] after a conversion chosen by [type].
 */
class DispatchingSuspendFunction(
    @JvmField val function: w61,
    @JvmField val type: Byte
) : w61 {

    /**
     * The settings argument is not read; this constructor always selects type 18, which converts
     * through SettingsRepository.toSettings.
     */
    constructor(function: w61, settings: SettingsRepository) : this(function, 18)

    override suspend fun n(value: Any?): Any? {
        // Any code outside 0 to 18, including a negative byte, falls through to the else branch.
        when (type.toInt()) {
            0 -> {
                function.n((value as PlayerSettings).language)
                return kotlin.Unit
            }
            1 -> {
                // Entries whose count is zero or below are dropped, and only the names of the rest
                // are kept and sorted with SwitchingComparator(8).
                function.n(
                    ((value as List<CategoryEntry>).filter { it.count > 0 }.map { it.name })
                        .sortedWith(SwitchingComparator(8))
                )
                return kotlin.Unit
            }
            2 -> {
                val v = (value as Number).toLong()
                // -1 marks an absent value, so -1 is forwarded as null while 42 is forwarded as
                // 42.
                function.n(if (v == -1L) null else v)
                return kotlin.Unit
            }
            3 -> {
                val v = value as zr2
                val upstream = v.b.p as sx
                val started = m71(rh(3, null, v), upstream)
                val completed = t10(started, fw1(1, null, v), 1)
                val a = v.a
                function.n(e73(completed, a.b, a.c, u12(v, 6)))
                return kotlin.Unit
            }
            4 -> {
                function.n((value as PlayerSettings).showFrenchOnly)
                return kotlin.Unit
            }
            5 -> {
                val v = value as ChannelState
                // Null channels are not forwarded, so downstream only ever sees non-null channels.
                if (v.channel != null) {
                    function.n(v.channel)
                }
                return kotlin.Unit
            }
            6 -> {
                val v = value as mf4
                // Only tg0 forwards its b; zm3 throws its b, three other listed subtypes fail with
                // a message, and anything else is treated as unreachable.
                if (v is zm3) throw v.b
                if (v is tg0) {
                    function.n(v.b)
                    return kotlin.Unit
                }
                if (v is n51 || v is rw4 || v is ly2) {
                    ErrorUtils.fail("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                } else {
                    ErrorUtils.unreachable()
                }
                return null
            }
            7 -> {
                // If several entries share a key, the map keeps the last one.
                function.n((value as List<KindEntry>).associateBy { it.key })
                return kotlin.Unit
            }
            8 -> {
                // Null values are dropped here rather than being passed on.
                if (value != null) {
                    function.n(value)
                }
                return kotlin.Unit
            }
            9 -> {
                // If several entries share a name, the map keeps the count of the last one.
                function.n(
                    (value as List<CategoryEntry>).associate { v -> v.name to v.count }
                )
                return kotlin.Unit
            }
            10 -> {
                function.n((value as PlayerSettings).bufferSeconds)
                return kotlin.Unit
            }
            11 -> {
                val v = value as LongEntry?
                function.n(v?.value)
                return kotlin.Unit
            }
            12 -> {
                // Live channels and entries without a positive position and duration are excluded,
                // and only the first 20 are kept in list order.
                function.n(
                    (value as List<HistoryEntity>).filter { v ->
                        v.kind != ChannelKind.LIVE && v.position > 0L && v.duration > 0L
                    }.take(20)
                )
                return kotlin.Unit
            }
            13 -> {
                val v = value as List<HistoryEntity>
                // Only live entries are kept, capped at the first 20 in list order.
                function.n(
                    v.filter { it.kind == ChannelKind.LIVE }.take(20)
                )
                return kotlin.Unit
            }
            14 -> {
                function.n((value as PlayerSettings).showFrenchOnly)
                return kotlin.Unit
            }
            15 -> {
                // Collecting into a HashSet removes duplicate keys and does not keep list order.
                function.n(
                    (value as List<SourceEntity>).mapTo(HashSet(), SourceEntity::key)
                )
                return kotlin.Unit
            }
            16 -> {
                val v = value as PlayerUiState
                val groupedAttempts = v.groupedAttempts
                val pendingVideo = v.pendingVideo
                val source = v.source
                // When source is null, mediaGroup is null too, so PlayerState receives null rather
                // than false.
                val mediaGroup = source?.isMediaGroup()
                function.n(
                    PlayerState(groupedAttempts, pendingVideo, mediaGroup)
                )
                return kotlin.Unit
            }
            17 -> {
                function.n((value as PlayerUiState).source)
                return kotlin.Unit
            }
            18 -> {
                function.n(SettingsRepository.toSettings(value as bt2))
                return kotlin.Unit
            }
            else -> {
                // Outcomes that are not ValueOutcome become null, while a value that is not an
                // Outcome at all throws ClassCastException.
                function.n((value as Outcome as? ValueOutcome)?.value)
                return kotlin.Unit
            }
        }
    }
}
