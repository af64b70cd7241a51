package unnamed

import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** What the settings screen (SettingsItemLambda) shows; tmdbKey is the stored, encrypted key. */
data class SettingsUiState(
    @JvmField val themeMode: ThemeMode,
    @JvmField val dynamicColors: Boolean,
    @JvmField val frenchOnly: Boolean,
    @JvmField val tmdbKey: String?,
    @JvmField val bufferSeconds: Float,
    @JvmField val aspectRatio: AspectRatio,
    @JvmField val liveFormat: LiveFormat,
    @JvmField val autoReconnect: Boolean,
    @JvmField val epgOnStart: Boolean,
)

/**
 * The settings screen's view model (ModuleFactory type 8, key s34): the stored settings as
 * [uiState], and one setter a setting, each writing it through the settings repository; the
 * activation state and the sources (ComposeBlockLambda case 4) and the activation check again.
 * The other dependencies are those ModuleFactory hands it; no given line uses them yet.
 */
class SettingsViewModel(
    private val settings: SettingsRepository,
    sources: SourceRepository,
    playback: PlaybackRepository,
    private val activation: ActivationManager,
    updates: UpdateChecker,
) : BaseViewModel(), s34 {
    private val scope = AndroidViewUtils.viewModelScope(this)

    val uiState: StateFlow<SettingsUiState> = settings.settingsState
        .map { it.toUiState() }
        .stateIn(scope, SharingStarted.Eagerly, settings.currentSettings().toUiState())

    fun setFrenchOnly(enabled: Boolean): Job = save { it.copy(showFrenchOnly = enabled) }

    /** Stores the key encrypted; an empty field removes it. */
    fun setTmdbKey(key: String): Job =
        save { it.copy(tmdbApiKey = settings.keyCipher.encryptOrNull(key.takeIf { k -> k.isNotBlank() })) }

    fun setTheme(mode: ThemeMode): Job = save { it.copy(themeMode = mode) }

    fun setDynamic(enabled: Boolean): Job = save { it.copy(dynamicColor = enabled) }

    fun setBufferSeconds(seconds: Float): Job = save { it.copy(bufferSeconds = seconds.roundToInt()) }

    fun setAspectRatio(ratio: AspectRatio): Job = save { it.copy(aspectRatio = ratio) }

    fun setLiveFormat(format: LiveFormat): Job = save { it.copy(liveFormat = format) }

    fun setAutoReconnect(enabled: Boolean): Job = save { it.copy(autoReconnectStreams = enabled) }

    fun setEpgOnStart(enabled: Boolean): Job = save { it.copy(showEpgOnStart = enabled) }

    private fun save(change: (PlayerSettings) -> PlayerSettings): Job = scope.launch { settings.update(change) }

    val activationState: StateFlow<DeviceState> = activation.state

    val sources: StateFlow<List<SourceEntity>> = sources.sourcesFlow.stateIn(scope, SharingStarted.Eagerly, emptyList())

    /** Runs the activation check again, as the activation screen's "vérifier à nouveau" does. */
    override fun checkActivation() = activation.launchRefresh()

    private fun PlayerSettings.toUiState() = SettingsUiState(
        themeMode, dynamicColor, showFrenchOnly, tmdbApiKey, bufferSeconds.toFloat(), aspectRatio, liveFormat,
        autoReconnectStreams, showEpgOnStart,
    )
}

/** The settings view model under the name ComposeBlockLambda case 4 gives it. */
interface s34 {
    fun checkActivation()
}

/** The activation check as a function reference to the view model's checkActivation (kind 22, ComposeBlockLambda case 4). */
class MethodReference(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte,
) : ReferenceFunction(arity, receiver, owner, name, signature, flags), Action0 {
    override fun invoke(): Any? {
        (boundReceiver as s34).checkActivation()
        return Unit
    }
}

/**
 * The settings toggles and the key field as function references to the view model's setters
 * (kinds 6-10, as SettingsItemLambda builds them): the setter its name gives, as BoundMethodReference calls it.
 */
class BoundFunctionReference(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte) :
    BoundMethodReference(arity, receiver, owner, name, signature, flags, kind)

/** The theme dropdown's choice (kind 20): the index into [options], pairs of ThemeMode and label. */
class ThemeSelectLambda(private val vm: SettingsViewModel, private val options: List<*>, kind: Byte) : Converter {
    override fun invoke(value: Any?): Any? = vm.setTheme((options[value as Int] as ValuePair).first as ThemeMode)
}

/** A dropdown's choice by index: kind 0 the default picture size, kind 1 the Xtream live format. */
class SettingsChoiceLambda(private val vm: SettingsViewModel, private val kind: Byte) : Converter {
    override fun invoke(value: Any?): Any? =
        if (kind.toInt() == 0) vm.setAspectRatio(AspectRatio.entries[value as Int])
        else vm.setLiveFormat(LiveFormat.entries[value as Int])
}

/** The buffer slider's onValueChange (kind 1): the slider's value into the local state. */
class FloatStateSetter(private val state: MutableFloat, kind: Byte) : Converter {
    override fun invoke(value: Any?): Any? {
        state.set(value as Float)
        return Unit
    }
}

/** The buffer slider's onValueChangeFinished (kind 14): the value the user let go at is stored. */
class SliderCommitLambda(private val vm: SettingsViewModel, private val buffer: MutableFloat, kind: Byte) : Action {
    override fun invoke(): Any? = vm.setBufferSeconds(buffer.get())
}
