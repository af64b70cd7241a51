// Stands in for androidx.core.splashscreen's SplashScreen and its API 31 implementation
// (SplashController, SplashControllerApi31): install() and setKeepOnScreenCondition (setCondition),
// which holds the first draw of the content while the condition is true.
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver

/** SplashScreen.KeepOnScreenCondition. */
interface KeepOnScreenCondition {
    fun shouldKeepOnScreen(): Boolean
}

open class SplashController(@JvmField val activity: Activity) {
    open fun install() {}

    fun setCondition(condition: KeepOnScreenCondition) {
        val content = activity.findViewById<View>(android.R.id.content)!!
        content.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                if (condition.shouldKeepOnScreen()) return false
                content.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
    }
}

class SplashControllerApi31(activity: Activity) : SplashController(activity)
