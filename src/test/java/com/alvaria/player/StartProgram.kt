package com.alvaria.player

import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.ContentHostView
import unnamed.TmdbClient

/**
 * The start command (README "Start"): starts the program as Android does, under Robolectric with
 * the manifest's IptvApp, prints the screen, then runs the actions of -Dactions, printing the
 * screen after each: `click:LABEL`, `type:LABEL=TEXT`, `key:CODE`, `back`, `wait:MS`, separated by `;`.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @Test
    fun start() {
        val (controller, host) = launch()
        val activity = controller.get()
        println(host.dump())
        for (action in System.getProperty("actions", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val name = action.substringBefore(':')
            val arg = action.substringAfter(':', "")
            when (name) {
                "click" -> host.click(arg)
                "type" -> host.type(arg.substringBefore('='), arg.substringAfter('='))
                "key" -> host.key(arg.toInt())
                "back" -> if (!host.key(KeyEvent.KEYCODE_BACK)) activity.onBackPressed()
                "wait" -> Thread.sleep(arg.toLong())
                else -> error("unknown action: $action")
            }
            settle(host)
            println("> $action")
            println(host.dump())
        }
    }

    companion object {
        /** Where the update check goes in runs and tests: a closed port on this machine. */
        const val LOCAL_UPDATE_URL = "http://127.0.0.1:9/download/version.json"

        /** Where the poster search goes in runs and tests: the same closed port. */
        const val LOCAL_TMDB_URL = "http://127.0.0.1:9"

        /** Android's start: IptvApp (made by Robolectric from the manifest), then MainActivity created, started, resumed and shown. */
        fun launch(): Pair<ActivityController<MainActivity>, ContentHostView> {
            if (System.getProperty("update.versionUrl") == null) System.setProperty("update.versionUrl", LOCAL_UPDATE_URL)
            if (System.getProperty(TmdbClient.BASE_URL_PROPERTY) == null) System.setProperty(TmdbClient.BASE_URL_PROPERTY, LOCAL_TMDB_URL)
            val controller = Robolectric.buildActivity(MainActivity::class.java).create().start().resume().visible()
            val host = controller.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ContentHostView
            settle(host)
            return controller to host
        }

        /** Runs the main looper until the screen has stayed the same for a while (background work included). */
        fun settle(host: ContentHostView) {
            var last = ""
            var same = 0
            val end = System.currentTimeMillis() + 5000
            while (same < 5 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                val now = host.dump()
                same = if (now == last) same + 1 else 0
                last = now
                Thread.sleep(40)
            }
        }
    }
}
