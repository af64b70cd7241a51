package unnamed

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** What the player's gesture layer acts on: the player's [controls], and whether a horizontal drag zaps ([zapEnabled], a live channel). */
class GestureConfig(@JvmField val controls: PlayerControls, @JvmField val zapEnabled: Boolean)

/**
 * The zap of a horizontal drag (BrightnessVolumeGesture kind 1's zapController). [update] follows
 * the drag as a fraction of the width; at the drag's end a quarter or more to the left plays the
 * next channel, to the right the previous one.
 */
class ZapController(private val controls: PlayerControls) {
    private var fraction = 0f

    fun update(fraction: Float) {
        this.fraction = fraction
    }

    fun end() {
        if (fraction <= -ZAP_FRACTION) controls.nextChannel.call() else if (fraction >= ZAP_FRACTION) controls.previousChannel.call()
        fraction = 0f
    }

    private companion object {
        const val ZAP_FRACTION = 0.25f
    }
}

object LayoutHelper {
    /**
     * The player's gesture layer: [payload] (the video, a ComposableSlot) in a node that takes drags.
     * A drag starts with HomeMenuBuilder mode 1 (the brightness and volume at its start) and runs
     * BrightnessVolumeGesture kind 1 per step; at its end the zap ends. The level indicator (icon and
     * percentage) shows over the video and goes a second after the drag. The other arguments are
     * those kind 0 passes back; nothing here uses them.
     */
    @JvmStatic
    fun content(
        config: GestureConfig, payload: Any?, modifier: ModifierChain, scrollPosition: ScrollPosition?, map: Map<*, *>?,
        converter: Converter?, converter2: Converter?, converter3: Converter?, converter4: Converter?,
        suspendFunction: SuspendFunction?, suspendFunction2: SuspendFunction?, converter5: Converter?,
        composer: ComposeScopeImpl, changed: Int,
    ) {
        composer.startRestartGroup(KEY)
        var layer = composer.rememberedValue()
        if (layer !is Layer) {
            layer = Layer(config.controls, composer)
            composer.updateRememberedValue(layer)
        }
        layer.zapEnabled.value = config.zapEnabled
        layer.context = composer.consume(ContextAmbient.local) as Context?
        composer.holder("Box", modifier as? Modifier, { onDrag = layer }) {
            (payload as? ComposableSlot)?.render(composer, 0)
            val shown = layer.indicator.value as ValuePair?
            composer.startReplaceGroup(if (shown == null) 0 else 1)
            if (shown != null) {
                composer.emit("Icon", null) { value = (shown.first as VectorIcon).name }
                composer.emit("Text", null) { text = "${((shown.second as Float) * 100).roundToInt()} %" }
            }
            composer.endGroup(false)
        }
        composer.endRestartGroup()?.updateBlock = BrightnessVolumeGesture(config, payload, modifier, scrollPosition, map,
            converter, converter2, converter3, converter4, suspendFunction, suspendFunction2, converter5, changed or 1)
    }

    /** The drag's states across passes; each drag gets its own step and accumulators. */
    private class Layer(controls: PlayerControls, private val composer: ComposerImpl) : DragHandler {
        val indicator = MutableStateRef(null, composer)
        val zapEnabled = MutableStateRef(false, composer)
        val zap = ZapController(controls)
        var context: Context? = null
        private var step: BrightnessVolumeGesture? = null
        private var hide: Job? = null

        override fun dragStart(size: SizeRef, position: PackedSize) {
            hide?.cancel()
            val activity = context as? Activity
            val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            val mode = ControlModeRef()
            val startX = FloatBox()
            val dragX = FloatBox()
            val dragY = FloatBox()
            val brightness = FloatBox()
            val volume = FloatBox()
            HomeMenuBuilder(mode, startX, dragX, dragY, brightness, activity, volume, audioManager, 1.toByte()).invoke(position)
            step = BrightnessVolumeGesture(dragX, dragY, mode, startX, size, brightness, activity, audioManager, zapEnabled,
                indicator, volume, zap)
        }

        override fun dragStep(change: DragState, delta: PackedOffset) {
            step?.invoke(change, delta)
        }

        override fun dragEnd() {
            step = null
            zap.end()
            hide = composer.scope.launch {
                delay(1000)
                indicator.value = null
            }
        }
    }

    private const val KEY = 920125873
}
