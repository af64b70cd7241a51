package unnamed

/** Whether the screen is wide (the activation panel then sets its parts side by side). */
class ScreenInfo(@JvmField val isWide: Boolean)

/** The screen info the root provides; narrow until it does. */
object ScreenInfoLocal {
    @JvmField val local = ProviderKey { ScreenInfo(false) }
}
