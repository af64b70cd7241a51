package unnamed

import android.app.Activity
import com.alvaria.player.MainActivity

/**
 * The activity's root content (kind 19): the app's theme as the settings hold it (theme mode and
 * wallpaper colours, [AppTheme.ThemedContent]) around ComposeLambda2's kind 2, which provides the
 * main view model, the activity, the artwork repository and the provisioning state to
 * [MainScreenContent], under the screen info of the activity's window ([sized]). Kind 2's flag and
 * three states have no known source: false and none.
 */
class ContentCallback(private val activity: MainActivity, private val kind: Byte) : TwoArgFunction {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as ComposerImpl
        val providers = ComposeLambda2(activity.viewModel(), activity, false, null, null, null)
        val content = TwoArgFunction { inner, _ -> sized(activity, providers, inner as ComposerImpl) }
        return themed(activity.settingsRepository, ComposableLambdas.composableLambda(CONTENT_KEY, content, c), c)
    }

    companion object {
        private const val CONTENT_KEY = 0x13

        /** Material's expanded width: a tablet across, a TV. */
        private const val WIDE_WIDTH_DP = 840

        /** [content] with ScreenInfoLocal from [activity]'s window: wide from 840 dp across. */
        @JvmStatic
        fun sized(activity: Activity, content: TwoArgFunction, c: ComposerImpl): Any? {
            val wide = activity.resources.configuration.screenWidthDp >= WIDE_WIDTH_DP
            c.provide(arrayOf(ScreenInfoLocal.local.provides(ScreenInfo(wide))), content)
            return Unit
        }

        /** [content] in the theme that [settings] hold, composed again when they change. */
        @JvmStatic
        fun themed(settings: SettingsRepository, content: Composable, c: ComposerImpl): Any? {
            val current = LayoutUtils.collectState(settings.settingsState, c).value as PlayerSettings
            AppTheme.ThemedContent(current.themeMode, current.dynamicColor, content, c as Composer, 0)
            return Unit
        }
    }
}
