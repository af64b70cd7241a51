package unnamed

/** The player's drag gesture in progress (HomeMenuBuilder mode 1 resets it at a drag's start). */
enum class GestureMode { NONE }
