package unnamed

/**
 * The stored player settings, as SettingsRepository reads them from DataStore. The defaults are
 * the ones SettingsRepository falls back to for a missing key; PlayerSettings() is the value the
 * settings state holds before DataStore's first emission.
 */
data class PlayerSettings(
    @JvmField val userAgent: String = "AlvaRiaPlayer/1.0 (Linux; Android)",
    @JvmField val bufferSeconds: Int = 30,
    @JvmField val themeMode: ThemeMode = ThemeMode.DARK,
    @JvmField val dynamicColor: Boolean = false,
    @JvmField val aspectRatio: AspectRatio = AspectRatio.FIT,
    @JvmField val liveFormat: LiveFormat = LiveFormat.TS,
    @JvmField val autoReconnectStreams: Boolean = true,
    @JvmField val showEpgOnStart: Boolean = true,
    @JvmField val homePlaylistId: Long? = null,
    @JvmField val showFrenchOnly: Boolean = true,
    @JvmField val languageVersion: Int = 0,
    /** Encrypted with CredentialCipher; ArtworkRepository decrypts it. */
    @JvmField val tmdbApiKey: String? = null,
    @JvmField val provisioningUrl: String? = null,
) {
    /** ActivationManager reads the provisioning address under this name. */
    val devicesUrl: String? get() = provisioningUrl

    /** With the French-only filter off, the content it hides is included. */
    val includeHidden: Boolean get() = !showFrenchOnly
}

/** The settings as the activation check reads and writes them (the devices list address). */
typealias DeviceActivationService = SettingsRepository
