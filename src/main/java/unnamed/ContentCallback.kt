package unnamed

import com.alvaria.player.MainActivity

/**
 * The activity's root content (kind 19): the app's theme as the settings hold it (theme mode and
 * wallpaper colours, [AppTheme.ThemedContent]) around ComposeLambda2's kind 2, which provides the
 * main view model, the activity, the artwork repository and the provisioning state to
 * [MainScreenContent]. Kind 2's flag and three states have no known source: false and none.
 */
class ContentCallback(private val activity: MainActivity, private val kind: Byte) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        val providers = ComposeLambda2(activity.viewModel(), activity, false, null, null, null)
        return themed(activity.playbackState, ComposableLambdas.composableLambda(CONTENT_KEY, providers, c), c)
    }

    companion object {
        private const val CONTENT_KEY = 0x13

        /** [content] in the theme that [settings] hold, composed again when they change. */
        @JvmStatic
        fun themed(settings: SettingsRepository, content: Composable, c: ComposerImpl): Any? {
            val current = LayoutUtils.collectState(settings.settings, c).value as PlayerSettings
            AppTheme.ThemedContent(current.themeMode, current.dynamicColor, content, c as Composer, 0)
            return Unit
        }
    }
}
