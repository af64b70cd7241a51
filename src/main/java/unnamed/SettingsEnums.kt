package unnamed

/** Colours of the app: the settings screen's "Sombre", "Clair", "Automatique". */
enum class ThemeMode { DARK, LIGHT, SYSTEM }

/** Default picture size of the player; stored by name under the key "aspect". */
enum class AspectRatio(private val text: String) {
    FIT("Adapter à l'écran"),
    FILL("Étirer"),
    ZOOM("Zoomer");

    fun label(): String = text
}

/** Format of Xtream live streams: the extension of the stream address. */
enum class LiveFormat(private val ext: String, private val text: String) {
    TS("ts", "MPEG-TS (.ts)"),
    HLS("m3u8", "HLS (.m3u8)");

    fun extension(): String = ext

    fun label(): String = text
}
