package unnamed

import android.content.Context
import android.view.KeyEvent
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The player screen's model (ModuleFactory case 5): the playback state of [manager] and the
 * controls that act on it. The repositories are taken as the view-model component passes them;
 * nothing here uses them.
 */
class PlayerControlsViewModel(
    @JvmField val manager: PlayerManager,
    channelRepository: ChannelRepository,
    contentRepository: PlaybackRepository,
) : BaseViewModel() {
    val state: StateFlow<PlayerUiState> get() = manager.uiState
    @JvmField val controls = PlayerControls(manager)
}

/** What the player screen asks of the screens around it: leave it, or go to picture-in-picture. */
class PlayerCallbacks(@JvmField val onBack: Action0, @JvmField val onPictureInPicture: Action0)

/** What the progress poll publishes while the screen shows: position and duration (ms), and playing. */
class ProgressState internal constructor(composer: ComposerImpl) {
    @JvmField val position = PollState(0L, composer)
    @JvmField val duration = PollState(0L, composer)
    @JvmField val playing = PollState(false, composer)
}

/**
 * The overlay under the video: the title, back and picture-in-picture, then the channel buttons
 * for a [live] item or the position and the 10-second seeks for a film or an episode, each with
 * its SkipIconFactory icon.
 */
class PlayerOverlayContent(
    private val state: PlayerUiState,
    private val progress: ProgressState,
    private val live: Boolean,
    private val controls: PlayerControls,
    private val callbacks: PlayerCallbacks,
) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        // Each branch in its own group, so that its nodes are not taken for another branch's.
        val media = state.media
        c.startReplaceGroup(if (media == null) 0 else 1)
        if (media != null) text(media.name, c)
        c.endGroup(false)
        button(0, "Retour", { callbacks.onBack.invoke() }, c)
        button(1, "Picture-in-Picture", { callbacks.onPictureInPicture.invoke() }, c)
        c.startReplaceGroup(if (live) 2 else 3)
        if (live) {
            button(2, "Chaîne précédente", { controls.previousChannel.call() }, c)
            button(4, "Chaîne suivante", { controls.nextChannel.call() }, c)
        } else {
            text(clock(progress.position.value as Long) + " / " + clock(progress.duration.value as Long), c)
            button(3, "Reculer de 10 secondes", { controls.seeker.seekBy(-10000L) }, c)
            button(5, "Avancer de 10 secondes", { controls.seeker.seekBy(10000L) }, c)
        }
        c.endGroup(false)
        return Unit
    }

    private fun text(text: String, c: ComposerImpl) =
        Texts.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, true, Int.MAX_VALUE, 1, null, c, 0, 0, 0)

    /** An icon button showing SkipIconFactory's icon [kind]; [label] is its icon's description. */
    private fun button(kind: Int, label: String, onClick: () -> Unit, c: ComposerImpl) =
        c.container("Button", ClickModifier(EmptyModifier.instance, ZeroArgFunction { onClick() }, label)) {
            SkipIconFactory(0L, kind.toByte()).g(c, 0)
        }

    /** m:ss; an unknown duration (negative) shows as 0:00. */
    private fun clock(ms: Long): String {
        val seconds = maxOf(0L, ms) / 1000
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }
}

/**
 * The player screen: the layout of ProgramGuideContent kind 0 over the item PlayerManager plays,
 * in a node that gives the remote's keys to FullscreenKeyHandler, the video in the gesture layer (LayoutHelper.content)
 * with the state's picture size (the video view's resize mode).
 */
object PlayerScreen {
    @JvmStatic
    fun content(model: PlayerControlsViewModel, callbacks: PlayerCallbacks, c: ComposerImpl) {
        c.startReplaceGroup(KEY)
        val state = LayoutUtils.collectState(model.state, c).value as PlayerUiState
        var poll = c.rememberedValue()
        if (poll !is ProgressPoll) {
            poll = ProgressPoll(model.manager, c)
            c.updateRememberedValue(poll)
        }
        var keys = c.rememberedValue()
        if (keys !is KeyStates) {
            keys = KeyStates(model.controls, c)
            c.updateRememberedValue(keys)
        }
        keys.live.value = state.media?.isLive() == true
        // The remote's keys go to FullscreenKeyHandler with the state on screen.
        c.holder("Box", null, {
            onKey = { code ->
                FullscreenKeyHandler(state, keys.locked, keys.presses, keys.controls, keys.live, keys.seeks)
                    .invoke(KeyEventHolder(KeyEvent(KeyEvent.ACTION_DOWN, code))) as Boolean
            }
        }) {
            val density = ScreenDensity((c.consume(ContextAmbient.local) as Context?)?.resources?.displayMetrics?.density ?: 1f)
            val player = ComposableSlot { composer, _ -> composer.emit("Video", null) { label = state.aspectRatio.name; value = state.media?.name } }
            // The video in the gesture layer: a drag sets the brightness or the volume, or zaps on a live channel.
            val video = ComposableSlot { composer, _ ->
                LayoutHelper.content(GestureConfig(model.controls, state.media?.isLive() == true), player, EmptyModifier.instance,
                    null, null, null, null, null, null, null, null, null, composer as ComposeScopeImpl, 0)
            }
            ProgramGuideContent(FrameBounds(), density, InsetProvider { 0f }, video, state, model.controls, poll.state,
                state.media?.isLive() == true, callbacks).invoke(ConstraintsScope(0L, density), c, 0)
        }
        c.endGroup(false)
    }

    /** The states the key handler reads and counts in: locked, key presses, the controls, live, seeks. */
    private class KeyStates(controls: PlayerControls, c: ComposerImpl) {
        val locked = MutableStateRef(false, c)
        val presses = IntStateRef(0, c)
        val controls = MutableStateRef(controls, c)
        val live = MutableStateRef(false, c)
        val seeks = IntStateRef(0, c)
    }

    /** The progress poll (ResumableLambda variant 9), running while the screen is in the composition. */
    private class ProgressPoll(manager: PlayerManager, composer: ComposerImpl) : Forgettable {
        val state = ProgressState(composer)
        private val job = composer.scope.launch {
            invokeSuspending(ResumableLambda(manager, state.position, state.duration, state.playing, null, 9), this)
        }

        override fun forgotten() = job.cancel()
    }

    private const val KEY = 0x504c4159
}
