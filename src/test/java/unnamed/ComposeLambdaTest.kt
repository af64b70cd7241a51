/*
 * Renders ComposeLambda cases into a ContentHostView on a bare activity and checks the dumped text
 * and the click callbacks. show builds a ComposeLambda from two untyped arguments and a case
 * number. Each test passes the argument shapes its case reads: a title and optional handler, a
 * failed result and retry, a series result and episode click, or a synopsis and detail pairs. The
 * callbacks append to events, which the assertions then compare.
 */
package unnamed

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** ComposeLambda's app cases (section header, series load error and episodes, synopsis) in the headless host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeLambdaTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = ArrayList<String>()

    /**
     * Each call sets a fresh host as the activity's content view, replacing whatever an earlier
     * show in the same test displayed.
     */
    private fun show(first: Any?, second: Any?, case: Int) = ContentHostView(activity).also { host ->
        host.setContent { composer: Any?, _: Any? -> ComposeLambda(first, second, case.toByte()).invoke(null, composer, 0) }
        activity.setContentView(host)
    }

    /**
     * Every episode is number 1 of its season, so the order of the rows depends on the season
     * alone.
     */
    private fun episode(id: String, season: Int, title: String) = Episode(id, season, 1, title, "mkv", null, null, null)

    @Test
    fun sectionHeaderOffersSeeAllOnlyWithAHandler() {
        // Case 14 shows "Tout voir" only when the second argument is a handler; with null the
        // button is left out.
        val host = show("Nouveaux films", ZeroArgFunction { events += "see all" }, 14)
        host.click("Tout voir")
        assertEquals(listOf("see all"), events)
        assertFalse(show("Chaînes TV", null, 14).dump().contains("Tout voir"))
    }

    @Test
    fun seriesLoadErrorShowsTheMessageAndRetries() {
        val host = show(ResultError("HTTP 500"), ZeroArgFunction { events += "retry" }, 8)
        assertTrue(host.dump(), host.dump().contains("Text \"La série n'a pas pu être chargée\"\n    Text \"HTTP 500\""))
        host.click("Réessayer")
        assertEquals(listOf("retry"), events)
    }

    @Test
    fun episodesAreListedBySeasonAndAClickChoosesOne() {
        val chosen = ArrayList<Any?>()
        // The map lists season 2 before season 1, yet the rows come out Départ then Retour, so the
        // episodes are ordered by season number and not by map order.
        val series = SeriesInfo(
            "Dune", null, null, null, null, mapOf(2 to listOf(episode("21", 2, "Retour")), 1 to listOf(episode("11", 1, "Départ"))),
            null, null, null, emptyList(), null,
        )
        val host = show(ResultSuccess(series), EpisodeItemClick(OneArgFunction { chosen += it }), 9)
        assertTrue(host.dump(), host.dump().contains("Row \"Départ\" [click Départ]\n    Row \"Retour\" [click Retour]"))
        host.click("Retour")
        assertEquals(listOf(series.seasons.getValue(2)[0]), chosen)
    }

    @Test
    fun synopsisComesBeforeTheDetailsAndABlankOneIsLeftOut() {
        // The null value of "Année" is rendered as empty text, as the trailing "" in the expected
        // list shows.
        val details = arrayListOf(ValuePair("Genre", "Drame", 0), ValuePair("Année", null, 0))
        val dump = show("Un désert.", details, 5).dump()
        assertEquals(
            listOf("L'histoire", "Un désert.", "Genre", "Drame", "Année", ""),
            Regex("Text \"([^\"]*)\"").findAll(dump).map { it.groupValues[1] }.toList(),
        )
        // A synopsis made only of whitespace counts as blank and drops the "L'histoire" heading.
        assertFalse(show(" ", details, 5).dump().contains("L'histoire"))
    }
}
