/*
 * Routes each value a flow collector receives to one of fourteen numbered branches or a default
 * one. The byte [tag], fixed at construction, picks the branch, and [target] is cast to whatever
 * type that branch expects. invoke is the single entry point, and tags 2, 11 and the default case
 * go through the helpers forward, deliver and submit. Tag and target must be paired correctly when
 * the handler is built, because a wrong target or value type fails with a ClassCastException. Tag
 * 13 builds or updates a PlaybackService's media session whenever a new ExoPlayer is emitted.
 */
package unnamed

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Point
import android.os.Build
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.media3.exoplayer.ExoPlayer
import com.alvaria.player.MainActivity
import com.alvaria.player.player.PlaybackService
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

// Handles each collected value according to [tag], acting on [target].
class DispatchingHandler(val target: Any, val tag: Byte) : ValueCollector {

    /**
     * Binds an Emitter with tag 3, so every collected value is re-emitted unchanged through it.
     */
    constructor(target: Emitter) : this(target, 3.toByte())

    /**
     * Feeds the same item first to the primary consumer and then to the secondary sink; if the
     * primary throws, the secondary never sees the item.
     */
    suspend fun forward(item: EventItem) {
        val pair = this.target as HandlerPair
        (pair.primary as SuspendConsumer).consume(item)
        (pair.secondary as SuspendSink).accept(item)
    }

    suspend fun deliver(item: ChannelEvent) {
        // Only ClosedException is caught, so emitting into a closed channel drops the item instead
        // of failing the collector; any other exception still propagates.
        try {
            (this.target as EventChannelOwner).channel.emit(item)
        } catch (e: ClosedException) {
            // a closed channel ends delivery quietly
        }
    }

    /**
     * Used by the default branch, which covers any tag above 13 and any negative tag, since the
     * byte is compared as an Int.
     */
    suspend fun submit(text: String) {
        (this.target as ActionDispatcher).dispatch(TextAction(text))
    }

    /**
     * Branches 0, 1, 4 and 5 ignore l and act only on target.
     */
    override suspend fun invoke(l: Any?) {
        when (this.tag.toInt()) {
            0 -> {
                val holder = this.target as DelegateHolder
                // On releases below API 34 this branch does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    holder.inputMethodManager().startStylusHandwriting(holder.delegate as View)
                }
            }
            1 -> {
                val tVar = this.target as SelectionState

                // The collected value is unused; any value resets the selection.
                tVar.entries.clear()
                tVar.active = false
            }
            2 -> forward(l as EventItem)
            3 -> (this.target as Emitter).emit(l)
            4 -> {
                val observer = this.target as InvalidationObserver
                val source = observer.source as PagingSourceHolder

                // An invalid source cancels the collecting coroutine, ending collection. Otherwise
                // a set refresh flag triggers invalidate, and the flag is only read here, never
                // reset.
                if (source.state.invalid) {
                    throw CancellationException("PagingSource is invalid")
                }
                if ((observer.refreshPending as AtomicBoolean).get()) {
                    source.invalidate()
                }
            }
            5 -> {
                val controller = this.target as LoadController
                // Repeated signals after the load state reaches CompletedState start no further
                // load.
                if (controller.loadState.current() !is CompletedState) {
                    controller.load(true)
                }
            }
            // A null value is replaced by SharedConstants.nullMarker, so the channel never
            // receives null.
            6 -> (this.target as ValueChannelHolder).channel.emit(l ?: SharedConstants.nullMarker)
            7 -> {
                // stores the value, then aborts the collecting flow
                val slot = this.target as ValueSlot
                // The value is stored before throwing, so it remains readable from the slot after
                // the flow is aborted.
                slot.value = l
                throw FlowAbortException(this)
            }
            8 -> (this.target as StateContainer).state.setValue(l as StateValue)
            // The value must be a Number and is narrowed to Float; for example, an Int 1 becomes
            // 1.0f.
            9 -> (this.target as ProgressHolder).progress.update((l as Number).toFloat())
            // Values that are not a PressEvent are ignored.
            10 -> if (l is PressEvent) {
                (this.target as InteractionHandler).handle(l)
            }
            11 -> deliver(l as ChannelEvent)
            // The value is cast to Unit, so only Unit emissions pass.
            12 -> (this.target as SignalReceiver).onSignal(l as Unit)
            13 -> {
                // creates the media session on first use, otherwise hands it the new player
                val player = l as ExoPlayer
                val service = this.target as PlaybackService
                val session = service.mediaSession
                // First player: builds a session whose session activity intent opens MainActivity.
                // If the same player is emitted again, neither branch runs.
                if (session == null) {
                    val activity = PendingIntent.getActivity(
                        service, 0,
                        Intent(service, MainActivity::class.java).addFlags(536870912), 201326592
                    )
                    val builder = SessionBuilder(service, player)
                    val context = builder.context
                    val sdk = Build.VERSION.SDK_INT
                    // From API 31, requireArgument checks that the PendingIntent is an activity
                    // intent.
                    if (sdk >= 31) {
                        Checks.requireArgument(activity.isActivity)
                    }
                    builder.sessionActivity = activity
                    // A builder can be built only once; requireState fails if built is already
                    // set, and the flag is set right after the check.
                    Checks.requireState(!builder.built)
                    builder.built = true
                    val sharedState = MediaSessionHandle.sharedState
                    var maxSize = SessionImpl.maxBitmapSize.get() as Int
                    // Below API 27, the limit becomes the larger of the stored max size and 320
                    // converted through the display metrics.
                    if (sdk < 27) {
                        maxSize = Math.max(
                            maxSize,
                            TypedValue.applyDimension(1, 320.0F, context.resources.displayMetrics).toInt()
                        )
                    }
                    var loader = builder.bitmapLoader
                    if (loader == null) {
                        val sourceLoader = SourceImageLoader(context)
                        // The source loader's limit is just under twice maxSize; for example,
                        // maxSize 320 gives 639.
                        sourceLoader.sizeLimit = maxSize * 2 - 1
                        loader = CachingImageLoader(sourceLoader)
                        builder.bitmapLoader = loader
                    }
                    // Whatever loader the builder has is wrapped in a SourceImageLoader sized by
                    // maxSize, and that wrapper replaces the builder's loader.
                    var scaled: ImageLoader = SourceImageLoader(loader, maxSize, 13.toByte())
                    builder.bitmapLoader = scaled
                    // API 29 only: size limits derived from the display are computed once and then
                    // reused from a shared cache.
                    if (sdk == 29) {
                        val cache = SessionBuilder.displaySizeCache
                        var limits = cache.get() as SizeLimits?
                        if (limits == null) {
                            val defaultDisplay = context.getSystemService(WindowManager::class.java).defaultDisplay
                            val point = Point()
                            defaultDisplay.getSize(point)
                            val point1 = Point()
                            defaultDisplay.getRealSize(point1)
                            val y = point1.y
                            val x = point1.x
                            // For real size 1080x2340 and usable size 1080x2200, i1 = 2340 - (1080
                            // - 1080) = 2340 and i2 = 1080 - (2340 - 2200) = 940.
                            val i1 = y - (x - point.x)
                            val i2 = x - (y - point.y)
                            val point2 = Point(i1, i2)
                            // Each limit is a sixth of the larger side; for 1080x2200 that is
                            // max(180, 366) = 366.
                            val sizes = intArrayOf(
                                Math.max(point.x / 6, point.y / 6),
                                Math.max(point2.x / 6, point2.y / 6)
                            )
                            limits = SizeLimits(2, sizes)
                            cache.set(limits)
                        }
                        scaled = SizeLimitedLoader(scaled, limits)
                        builder.bitmapLoader = scaled
                    }
                    // The final loader is wrapped in a DelegateHolder, and the session is then
                    // constructed from the builder's fields.
                    builder.bitmapLoader = DelegateHolder(scaled)
                    val created = MediaSessionHandle(
                        context,
                        builder.callback,
                        builder.sessionActivity,
                        builder.layoutList,
                        builder.buttonList,
                        builder.commandList,
                        builder.policy,
                        builder.sessionExtras,
                        builder.tokenExtras,
                        builder.bitmapLoader
                    )
                    // The session is registered with the service and then stored in mediaSession,
                    // so later emissions take the player-replacement branch.
                    service.addSession(created)
                    service.mediaSession = created
                } else if (session.player() !== player) {
                    // The new player must share the current player's application looper and be
                    // emitted on that looper's thread. The swap is then handed to
                    // Threading.postOrRun with the session's handler.
                    val looper = (player as PlayerImpl).looper
                    Checks.requireArgument(looper === session.player().applicationLooper())
                    Checks.requireState(looper === Looper.myLooper())
                    val impl = session.impl
                    val task = SetPlayerTask(impl, player, 22.toByte())
                    Threading.postOrRun(impl.handler, task)
                }
            }
            else -> submit(l as String)
        }
    }
}
