/*
 * Persists player settings in a Preferences DataStore and maps them to and from PlayerSettings.
 * Reads go through toSettings, which fills defaults for absent keys and falls back on unreadable
 * enum names. settingsState keeps the latest mapped value hot for synchronous reads, while
 * loadSettings awaits DataStore directly. Writes go through update, which maps the stored
 * preferences to settings, applies the caller's transform and writes back only the changed fields
 * inside one migrate edit.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Thin wrapper around the DataStore that exposes player settings as a [StateFlow]
 * and provides convenient suspending getters for one-shot reads.
 */
class SettingsRepository(
    private val dataStore: DataStore<Preferences>,
    /** The TMDB key is stored encrypted with this cipher. */
    val keyCipher: CredentialCipher,
    coroutineScope: CoroutineScope,
) {

    /**
     * Started eagerly, so collection begins at construction; until DataStore emits, value and
     * currentSettings return the PlayerSettings() default rather than stored data.
     */
    val settingsState: StateFlow<PlayerSettings> =
        dataStore.data
            .map { it.toSettings() }
            .stateIn(coroutineScope, SharingStarted.Eagerly, PlayerSettings())

    /** Applies [transform] to the stored preferences in a single edit. */
    public suspend fun migrate(transform: (MutablePreferences) -> Unit) {
        // DataStore runs transform on a mutable copy and commits the result as a single write, so
        // a transform that throws leaves the stored preferences unchanged.
        dataStore.edit(transform)
    }

    /** Returns the current settings synchronously from the StateFlow cache. */
    fun currentSettings(): PlayerSettings = settingsState.value

    /** Suspends until the first emission from DataStore and returns it. */
    suspend fun loadSettings(): PlayerSettings =
        dataStore.data
            .first()
            .toSettings()

    /** [currentSettings] under the name the activation check and PlayerManager use. */
    @JvmName("getSettings")
    fun settings(): PlayerSettings = currentSettings()

    /**
     * Writes [transform] of the stored settings back in one edit. Only the keys whose value
     * changed are written; a null value removes its key.
     */
    suspend fun update(transform: (PlayerSettings) -> PlayerSettings) = migrate { prefs ->
        val old = prefs.toSettings()
        // old already has defaults filled in, so a field left at its default is not written: with
        // buffer_seconds absent, old reads 30, a transform keeping 30 writes nothing, and one
        // setting 45 stores 45.
        val new = transform(old)
        prefs.put(userAgentKey, old.userAgent, new.userAgent)
        prefs.put(bufferSecondsKey, old.bufferSeconds, new.bufferSeconds)
        // Enum fields are compared and stored by name, matching the valueOf parsing in toSettings.
        prefs.put(themeKey, old.themeMode.name, new.themeMode.name)
        prefs.put(dynamicColorKey, old.dynamicColor, new.dynamicColor)
        prefs.put(aspectKey, old.aspectRatio.name, new.aspectRatio.name)
        prefs.put(liveFormatKey, old.liveFormat.name, new.liveFormat.name)
        prefs.put(autoReconnectKey, old.autoReconnectStreams, new.autoReconnectStreams)
        prefs.put(epgOnStartKey, old.showEpgOnStart, new.showEpgOnStart)
        prefs.put(homeSourceKey, old.homePlaylistId, new.homePlaylistId)
        prefs.put(frenchOnlyKey, old.showFrenchOnly, new.showFrenchOnly)
        prefs.put(languageVersionKey, old.languageVersion, new.languageVersion)
        prefs.put(tmdbApiKey, old.tmdbApiKey, new.tmdbApiKey)
        prefs.put(provisioningUrlKey, old.provisioningUrl, new.provisioningUrl)
    }

    /**
     * Skipping equal values keeps absent keys absent; only the nullable fields (home source, TMDB
     * key, provisioning URL) can reach the remove branch.
     */
    private fun <T> MutablePreferences.put(key: Preferences.Key<T>, old: T?, new: T?) {
        if (new == old) return
        if (new == null) remove(key) else this[key] = new
    }

    /**
     * Each missing key yields a fixed default, and a stored enum name that valueOf rejects yields
     * that same default instead of throwing.
     */
    private fun Preferences.toSettings(): PlayerSettings {
        return PlayerSettings(
            userAgent = this[userAgentKey] ?: "AlvaRiaPlayer/1.0 (Linux; Android)",
            bufferSeconds = this[bufferSecondsKey] ?: 30,
            themeMode = this[themeKey]
                ?.let { runCatching { ThemeMode.valueOf(it) }.getOrNull() }
                ?: ThemeMode.DARK,
            dynamicColor = this[dynamicColorKey] ?: false,
            aspectRatio = this[aspectKey]
                ?.let { runCatching { AspectRatio.valueOf(it) }.getOrNull() }
                ?: AspectRatio.FIT,
            liveFormat = this[liveFormatKey]
                ?.let { runCatching { LiveFormat.valueOf(it) }.getOrNull() }
                ?: LiveFormat.TS,
            autoReconnectStreams = this[autoReconnectKey] ?: true,
            showEpgOnStart = this[epgOnStartKey] ?: true,
            homePlaylistId = this[homeSourceKey],
            showFrenchOnly = this[frenchOnlyKey] ?: true,
            languageVersion = this[languageVersionKey] ?: 0,
            tmdbApiKey = this[tmdbApiKey],
            provisioningUrl = this[provisioningUrlKey],
        )
    }

    /**
     * These key names are what is stored on disk; renaming one makes earlier stored values
     * unreadable, and they fall back to defaults.
     */
    companion object {
        private val userAgentKey = stringPreferencesKey("user_agent")
        private val bufferSecondsKey = intPreferencesKey("buffer_seconds")
        private val themeKey = stringPreferencesKey("theme")
        private val dynamicColorKey = booleanPreferencesKey("dynamic_color")
        private val aspectKey = stringPreferencesKey("aspect")
        private val liveFormatKey = stringPreferencesKey("live_format")
        private val autoReconnectKey = booleanPreferencesKey("auto_reconnect")
        private val epgOnStartKey = booleanPreferencesKey("epg_on_start")
        /**
         * A null homePlaylistId removes this key, and reading it back then yields null.
         */
        private val homeSourceKey = longPreferencesKey("home_source")
        private val frenchOnlyKey = booleanPreferencesKey("french_only")
        /** Also set by the one-time language pass (ValueConverter case 18). */
        @JvmField val languageVersionKey = intPreferencesKey("language_version")
        private val tmdbApiKey = stringPreferencesKey("tmdb_key")
        private val provisioningUrlKey = stringPreferencesKey("provisioning_url")
    }
}
