package unnamed

import com.alvaria.player.MainActivity

/**
 * The activity's root content (kind 19): the app's screen behind the activation check
 * ([MainScreenContent]), composed directly until the root's theme and the states that
 * ComposeLambda2 kind 2 provides to it are known.
 */
class ContentCallback(private val activity: MainActivity, private val kind: Byte) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? =
        MainScreenContent(false, activity, null, null, null).invoke(composer, changed)
}
