package unnamed

/** What the player's drag does, fixed by its first decisive step (BrightnessVolumeGesture kind 1 matches the ordinals). */
enum class ControlMode { NONE, BRIGHTNESS, VOLUME, ZAP }

/** The drag's mode under the name HomeMenuBuilder mode 1 resets it by at a drag's start. */
object GestureMode {
    @JvmField val NONE = ControlMode.NONE
}
