package net.quadetec.quadetec

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.FileTime
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.quadetec.quadetec.database.AppDatabase
import net.quadetec.quadetec.di.DatastoreModule
import net.quadetec.quadetec.preferences.PreferencesKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * One test a job, driving MainActivity as a player would, through the app's own Dagger component,
 * Room and DataStore, against the word server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val data: Path = Files.createTempDirectory("server-data").also { dir ->
        Files.list(Path.of("stubs/server-data")).forEach { Files.copy(it, dir.resolve(it.fileName)) }
    }
    private val app = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(WordServerRule(data)).around(app)

    private val db by lazy { AppDatabase.build(app.activity) }

    private fun string(id: Int, vararg args: Any) = app.activity.getString(id, *args)

    private fun shows(text: String) = app.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Waits, running the main looper, which the app's view models resume on. */
    private fun waitUntil(condition: () -> Boolean) = app.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private fun waitFor(text: String) = try { waitUntil { shows(text) } } catch (e: Throwable) {
        println(app.onAllNodes(SemanticsMatcher("all") { true }).fetchSemanticsNodes().joinToString("\n") { it.config.toString() })
        throw e
    }

    private fun click(text: String) {
        waitFor(text)
        app.onAllNodesWithText(text).onFirst().performClick()
    }

    /** Waits for the start sync to end (the splash screen's condition) and for Home. */
    /** Home's top bar icons without text: [0] help, [1] settings. */
    private fun topBarIcon(index: Int) =
        app.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))[index].performClick()

    private fun home() {
        val viewModel = ViewModelProvider(app.activity)[MainActivityViewModel::class.java]
        waitUntil { viewModel.uiState.value == MainActivityUiState.Success }
        waitFor(string(R.string.home_new_game_button))
    }

    private fun toggle(option: String) =
        app.onNode(isToggleable() and hasAnySibling(hasText(option))).performClick()

    /** Lets the round's 30 s pass on the main looper. */
    private fun timeRunsOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        app.waitForIdle()
    }

    private fun startGame() {
        home()
        click(string(R.string.home_new_game_button))
        click(string(R.string.action_ready))
        waitFor(string(R.string.next_player_body, ""))
    }

    /** Plays the shown turn, ticking the first [guessed] words, and closes the remove-ads request. */
    private fun playTurn(guessed: Int) {
        click(string(R.string.action_next))
        timeRunsOut()
        click(string(R.string.action_next))
        waitFor(string(R.string.action_next))
        val words = app.onAllNodes(hasClickAction() and hasText("", substring = true)).fetchSemanticsNodes()
        repeat(guessed) { app.onAllNodes(hasClickAction() and hasText("", substring = true))[it].performClick() }
        assertTrue(words.size > guessed)
        click(string(R.string.action_next))
        waitFor(string(R.string.remove_ads_request_text))
        click(string(R.string.action_no))
    }

    @Test
    fun startShowsSplashUntilSyncThenHome() {
        val viewModel = ViewModelProvider(app.activity)[MainActivityViewModel::class.java]
        assertEquals(MainActivityUiState.Loading, viewModel.uiState.value)
        home()
        assertTrue(shows(string(R.string.home_game_rules_button)))
    }

    @Test
    fun syncStoresServerContentAndALaterSyncTakesNewData() {
        home()
        runBlocking {
            assertEquals(listOf("NL", "EN"), db.languageDao().getLanguages().map { it.name })
            assertEquals(4, db.tagDao().getAllTags().size)
            assertTrue(db.wordDao().hasWords().first())
            assertEquals("Welkom", db.messageDao().getMessageByLanguage("NL").first()?.title)
        }
        val words = data.resolve("words.json")
        Files.writeString(words, Files.readString(words).replace("\n]", ",\n{\"id\":99,\"word\":\"Zebra\",\"tags\":[1],\"langs\":[1]}\n]"))
        Files.setLastModifiedTime(words, FileTime.fromMillis(System.currentTimeMillis() + 60_000))
        topBarIcon(1)
        click(string(R.string.settings_refresh_words).uppercase())
        waitFor(string(R.string.sync_content_succeeded))
        runBlocking {
            assertTrue(db.wordDao().getRandomWords(listOf(1), 1, 0).any { it.word == "Zebra" })
        }
    }
}
