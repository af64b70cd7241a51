/*
 * Drives the sources screen and its add and edit form inside a headless ContentHostView on a
 * Robolectric activity, with a Fixture supplying the database, a local HTTP server and the
 * repository. Each test first seeds rows through the source DAO, then builds the screen over a new
 * MainViewModel. It then clicks and types by visible label and polls the host's text dump until
 * the expected text appears or disappears. Names handed to the screen's open callback pile up in
 * `opened`, and the fixture is closed after every test.
 */
package unnamed

import android.app.Activity
import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sources screen and its add/edit form in the headless host, over the program's SourceRepository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SourcesScreenTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own fixture, database and
     * server.
     */
    private val fixture = Fixture()
    private val dao = fixture.db.sourceDao()
    private val http = fixture.http
    /**
     * Robolectric takes the activity through its setup lifecycle before any view is shown in it.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Names passed to the open callback, in click order; the first test expects exactly one.
     */
    private val opened = ArrayList<String>()

    @After
    fun close() = fixture.close()

    /**
     * Each call builds a fresh host whose MainViewModel starts from empty saved state over the
     * fixture's repository, and installs it as the activity's content view; the composer arrives
     * untyped and is cast for SourcesScreen.
     */
    private fun show() = ContentHostView(activity).also { host ->
        val model = MainViewModel(SavedState(HashMap()), fixture.repository)
        host.setContent { composer: Any?, _: Any? -> SourcesScreen.content(model, { opened += it.name }, composer as ComposerImpl) }
        activity.setContentView(host)
    }

    /**
     * Polls `done` through waitUntil with 10_000 as its limit; `what` builds the text reported
     * when the wait runs out, usually holding the current dump.
     */
    private fun until(what: () -> String, done: () -> Boolean) = waitUntil("", what, 10_000, done)

    /**
     * With present = false it waits for the text to vanish, and the report starts with "no ".
     */
    private fun ContentHostView.waitFor(text: String, present: Boolean = true) =
        until({ "${if (present) "" else "no "}\"$text\" in\n${dump()}" }) { dump().contains(text) == present }

    /**
     * Serves a playlist at /list.m3u and stores an M3U_URL source pointing at it, its url
     * encrypted by CredentialCipher; the block's value is the DAO insert's result, which the edit
     * test uses as the row id.
     */
    private fun ownList(name: String) = runBlocking {
        // Two EXTINF entries, TF1 and Arte, so a loaded copy of this list shows "Chaînes" with
        // value 2 on its card.
        http.answers["/list.m3u"] = LocalHttp.Answer(200, "#EXTM3U\n#EXTINF:-1,TF1\nhttp://127.0.0.1/1.ts\n#EXTINF:-1,Arte\nhttp://127.0.0.1/2.ts\n".toByteArray())
        dao.insert(SourceEntity(name = name, type = PlaylistSourceType.M3U_URL, url = CredentialCipher().encrypt(http.url("/list.m3u")),
            hostLabel = "127.0.0.1", epgEnabled = false))
    }

    @Test
    fun storedSourcesAreListedWithTheirCardsAndOneOpens() {
        ownList("Perso")
        // An Xtream source with a managedKey and a stored movie count of 7, which the card shows
        // as the "Films" stat.
        runBlocking { dao.insert(SourceEntity(name = "Bouquet", type = PlaylistSourceType.XTREAM, hostLabel = "tv.example", movieCount = 7, managedKey = "managed:Bouquet")) }
        val host = show()
        // The list fills asynchronously, so the test waits for the last row's name before reading
        // the dump.
        host.waitFor("Bouquet")
        val dump = host.dump()
        assertTrue(dump, dump.contains("Text \"Gérer mes listes\""))
        // The subtitle must be the very next line after the name, at the dump's nesting depth.
        assertTrue(dump, dump.contains("Text \"Perso\"\n      Text \"Lien M3U · 127.0.0.1\""))
        assertTrue(dump, dump.contains("Text \"Accès Xtream · tv.example\""))
        assertTrue(dump, dump.contains("Stat \"Films\" value=7"))
        // The assertion below requires the click to reach Perso's card and not the managed one.
        host.click("Ouvrir")
        assertEquals(listOf("Perso"), opened)
    }

    @Test
    fun manualAddAnswersTheProviderRuleAndKeepsTheInput() {
        val host = show()
        host.click("Ajouter une liste")
        host.waitFor("Nom (facultatif)")
        host.type("Nom (facultatif)", "Perso")
        // The URL field has no label and is found by its placeholder text.
        host.type("https://exemple.com/playlist.m3u", http.url("/list.m3u"))
        // Waiting until the typed name shows in the dump makes the save read the new value.
        host.waitFor("value=Perso")
        host.click("Enregistrer")
        host.waitFor("Text \"Les listes sont gérées par votre fournisseur.\"")
        val dump = host.dump()
        assertTrue(dump, dump.contains("TextField label=Nom (facultatif) value=Perso"))
        assertTrue(dump, dump.contains("value=" + http.url("/list.m3u")))
        // The refused add must store nothing.
        assertEquals(emptyList<SourceEntity>(), runBlocking { dao.getAll() })
    }

    @Test
    fun refreshOfOneThenAllLoadsTheListsAndUpdatesTheCardsStats() {
        ownList("Perso")
        ownList("Salon")
        val host = show()
        host.waitFor("Salon")
        // Counts the cards showing two channels: n matches split the dump into n + 1 pieces, so
        // one loaded card gives 2 pieces and a count of 1.
        val loaded = { host.dump().split("Stat \"Chaînes\" value=2").size - 1 }
        host.click("Actualiser")
        // After refreshing one card only that card has loaded, so the count must reach exactly 1
        // before refreshing all.
        until({ host.dump() }) { loaded() == 1 }
        host.click("Tout actualiser")
        until({ host.dump() }) { loaded() == 2 }
    }

    @Test
    fun ownSourceIsDeletedAndAManagedOneIsRefused() {
        // The managed source is source 1: its card and the message line are neighbours.
        runBlocking { dao.insert(SourceEntity(name = "Bouquet", type = PlaylistSourceType.XTREAM, managedKey = "managed:Bouquet")) }
        // Inserted second, so Perso's card comes after Bouquet's.
        ownList("Perso")
        val host = show()
        host.waitFor("Perso")
        // This reaches the managed card, which is why the provider message shows.
        host.click("Supprimer")
        host.waitFor("Text \"Les listes sont gérées par votre fournisseur.\"")
        // The message goes as the next action starts, and the cards keep their own texts.
        host.click("Actualiser")
        host.waitFor("Les listes sont gérées par votre fournisseur.", present = false)
        assertTrue(host.dump(), host.dump().contains("Text \"Bouquet\""))
        // Label clicks reach the managed card first, so the last node answering to "Supprimer",
        // Perso's, has its click invoked directly.
        host.composer.tree().all().last { it.answersTo("Supprimer") }.onClick!!.invoke()
        host.waitFor("Perso", present = false)
        // Only the managed source is left in the database.
        assertEquals(listOf("Bouquet"), runBlocking { dao.getAll() }.map { it.name })
    }

    @Test
    fun editSavesTheChangedNameAndClosesTheForm() {
        // The value of ownList is the id of the stored row, read back after saving.
        val id = ownList("Perso")
        val host = show()
        host.waitFor("Perso")
        host.click("Modifier")
        host.waitFor("Modifier la liste")
        assertTrue(host.dump(), host.dump().contains("value=" + http.url("/list.m3u")))
        // The kind is chosen when adding only.
        assertFalse(host.dump(), host.dump().contains("Chip"))
        host.type("Nom (facultatif)", "Salon")
        host.waitFor("value=Salon")
        host.click("Enregistrer")
        host.waitFor("Modifier la liste", present = false)
        // The new name must be stored, not only shown.
        assertEquals("Salon", runBlocking { dao.getById(id) }!!.name)
        host.waitFor("Text \"Salon\"")
    }
}
