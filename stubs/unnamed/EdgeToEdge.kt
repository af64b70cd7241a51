// Stands in for androidx.activity's SystemBarStyle (BarStyle), EdgeToEdge.enable
// (EdgeToEdgeHelper, with the default scrims), the EdgeToEdgeImpl base that the given
// EdgeToEdgeStyle extends (EdgeToEdgeBase), and the core pieces that EdgeToEdgeStyle calls:
// the cutout-mode setup (WindowHelper),
// WindowInsetsControllerCompat and its API 30/35 implementations (ViewInsetsAccess,
// BarAppearanceController, ApiS30Controller, ApiS35Controller) and the insets-animation tag entry
// (TagEntry).
package unnamed

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager

class BarStyle(@JvmField val lightScrim: Int, @JvmField val darkScrim: Int, @JvmField val detectDarkMode: Converter)

abstract class EdgeToEdgeBase {
    abstract fun apply(statusBarStyle: BarStyle, navigationBarStyle: BarStyle, window: Window, view: View,
                       isLightStatusBar: Boolean, isLightNavBar: Boolean)
}

object EdgeToEdgeHelper {
    @JvmField val lightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff)
    @JvmField val darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

    /**
     * Unlike androidx's enableEdgeToEdge, which picks its implementation by API level and gives
     * both styles defaults, this stub always applies EdgeToEdgeStyle and needs both styles passed.
     */
    @JvmStatic
    fun enable(activity: android.app.Activity, statusBarStyle: BarStyle, navigationBarStyle: BarStyle) {
        val view = activity.window.decorView
        val statusBarIsDark = statusBarStyle.detectDarkMode.invoke(view.resources) as Boolean
        val navigationBarIsDark = navigationBarStyle.detectDarkMode.invoke(view.resources) as Boolean
        EdgeToEdgeStyle().apply(statusBarStyle, navigationBarStyle, activity.window, view, statusBarIsDark, navigationBarIsDark)
    }
}

object WindowHelper {
    @JvmStatic
    fun prepare(window: Window) {
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}

class TagEntry

class ViewInsetsAccess(@JvmField val view: View)

abstract class BarAppearanceController(@JvmField val window: Window) {
    private val controller: WindowInsetsController? get() = window.insetsController

    fun setLightStatusBars(light: Boolean) = setAppearance(light, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)

    fun setLightNavigationBars(light: Boolean) = setAppearance(light, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)

    private fun setAppearance(light: Boolean, flag: Int) {
        controller?.setSystemBarsAppearance(if (light) flag else 0, flag)
    }
}

class ApiS30Controller(window: Window, access: ViewInsetsAccess, kind: Byte) : BarAppearanceController(window)

class ApiS35Controller(window: Window, access: ViewInsetsAccess, kind: Byte) : BarAppearanceController(window)
