package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.PictureInPictureModeChangedInfo
import com.alvaria.player.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

/** The activity's window state; kind 0 of ActivityCollector stores the window layout here. */
class InitialUiState(@JvmField val layoutInfo: Any? = null)

/** What the main view model tells the activity: whether the player is on screen. */
data class MainUiState(@JvmField val playerOnScreen: Boolean = false)

/** The activity's main view model (ModuleFactory type 0, key c6): the screen state and a reload of the sources. */
class MainViewModel(@JvmField val handle: SavedState, @JvmField val repository: SourceRepository) : BaseViewModel(), AppModel {
    private val state = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = state.asStateFlow()

    /** Whether the player route is on top of the navigation. */
    fun setPlayerOnScreen(onScreen: Boolean) {
        state.value = state.value.copy(playerOnScreen = onScreen)
    }

    /** Refreshes every source in the repository's scope ("Tout actualiser"). */
    fun reload() {
        AppUtilKt.startAsyncJobWithDefaults(repository.scope, null, null, {
            for (source in repository.sourceDao.getAll()) repository.refreshSource(source.id)
        }, 3)
    }
}

/**
 * Kind 5: whether picture-in-picture may start (the player is on screen); over a MovieDetailsViewModel,
 * kinds 5 and 6 are its history row and favourite flag (MovieDetails.kt).
 */
class MappedFlow(private val flow: Flow<*>, private val owner: Any?, private val kind: Byte) :
    Flow<Any?> by (if (owner is MovieDetailsViewModel) owner.mapped(flow, kind) else flow.map({ (it as MainUiState).playerOnScreen })) {
    constructor(flow: Flow<*>, kind: Byte) : this(flow, null, kind)
}

/**
 * Kind 0 keeps the window layout in the activity's uiState; kind 1 turns picture-in-picture on
 * while the player is on screen and gives the system the current parameters.
 */
class ActivityCollector(private val activity: MainActivity, private val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind.toInt() == 0) {
            activity.uiState.value = InitialUiState(value)
            return
        }
        activity.pipEnabled = value as Boolean
        if (Build.VERSION.SDK_INT >= 26) activity.setPictureInPictureParams(activity.buildPipParams())
    }
}

/**
 * The start's guide refresh (MainActivityStartup kind 3, "Mettre à jour le guide à l'ouverture"):
 * the guide of each source loaded 6 hours ago or more, or never, is loaded again.
 */
class SourceRefreshBlock(private val repository: SourceRepository, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val now = System.currentTimeMillis()
        for (source in repository.sourceDao.getAll()) {
            val loadedAt = source.lastEpgRefreshAt
            if (!source.epgEnabled || (loadedAt != null && now - loadedAt < 6 * 60 * 60 * 1000L)) continue
            val epgUrl = repository.epgUrlFor(source) ?: continue
            repository.channelRepository.refreshEpg(source.id, epgUrl)
        }
    }
}

/**
 * The one-time language pass (SuspendBlock kind 3, at start): below language version 1, the French
 * content of every source is tagged, then version 1 is recorded (ValueConverter case 18).
 */
suspend fun runLanguagePass(repository: SourceRepository) {
    if (repository.settings.loadSettings().languageVersion >= 1) return
    SourceRefresher().loadLanguages(repository)
    repository.settings.migrate { ValueConverter(18).invoke(Preferences(it)) }
}

/** The activity's view model (kind 5), made by its default factory. */
class ActivityCallback(private val activity: MainActivity, private val kind: Byte) : ZeroArgFunction {
    override fun invoke(): Any? {
        val provider = ContextHolder(activity.getModelStore(), activity.getDefaultViewModelProviderFactory(), PreviousIcon.defaultExtras(activity))
        val modelClass = ClassRefs.of(MainViewModel::class.java)
        return provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getQualifiedName())
    }
}

/** Keeps the activity's picture-in-picture state (kind 0). */
class PipModeListener(private val activity: MainActivity, private val kind: Byte) : java.util.function.Consumer<PictureInPictureModeChangedInfo> {
    override fun accept(info: PictureInPictureModeChangedInfo) {
        activity.pipModeState.value = info.isInPictureInPictureMode
    }
}

/** The picture-in-picture buttons (kind 2): 1 play/pause, 2 next channel, 3 previous channel. */
class PipActionReceiver(private val activity: MainActivity, private val kind: Byte) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = activity.getPlayerManager()
        val controls = PlayerControls(manager)
        when (intent.getIntExtra("action", 0)) {
            1 -> controls.playPause.call()
            2 -> controls.nextChannel.call()
            3 -> controls.previousChannel.call()
        }
    }
}

/** The splash stays only until the first frame (kind 22). */
class SplashCondition(private val kind: Byte) : KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = false
}
