/*
 * Starts the program and puts a fresh host holding only the favourites screen in as the activity's
 * content. The screen gets no-op callbacks and a null argument. Once the screen has settled, the
 * empty-favourites text shows the screen was built and reached its empty state.
 */
package com.alvaria.player

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ComposeScopeImpl
import unnamed.ContentHostView
import unnamed.Converter
import unnamed.FavoritesHistorySearchKt

/** In the started program, the favourites screen gets its view model from the activity's injecting factory. */
@RunWith(RobolectricTestRunner::class)
class LibraryViewModelLookupTest {

    @Test
    fun favouritesScreenResolvesItsViewModelThroughTheActivity() {
        val activity = StartProgram.launch().first.get()
        val host = ContentHostView(activity)
        val none = Converter { Unit }
        host.setContent { composer: Any?, _: Any? ->
            FavoritesHistorySearchKt.FavoritesScreen(none, none, none, null, composer as ComposeScopeImpl, 0)
        }
        activity.setContentView(host)
        // settle idles the main looper until five dumps in a row are the same, or five seconds
        // pass, so the favourites load finishes before the check.
        StartProgram.settle(host)
        assertTrue(host.dump(), host.dump().contains("Text \"Pas encore de favoris\""))
    }
}
