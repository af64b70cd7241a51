package unnamed

/** User-Agents tried in turn when a server refuses the preferred one. */
object UserAgentPresets {
    class Preset(val userAgent: String)

    val ALL =
        listOf(
            Preset("VLC/3.0.20 LibVLC/3.0.20"),
            Preset("Kodi/21.0 (Linux; Android 12) Android/12 Sys_CPU/aarch64"),
            Preset("okhttp/4.12.0"),
            Preset("Mozilla/5.0 (Linux; Android 12) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36"),
        )
}
