/*
 * Runs the real MainActivity under Robolectric on a 411×891 dp screen, with WordServerRule outside
 * the compose rule. Each test copies stubs/server-data into its own temporary directory, hands it
 * to the server rule and may edit those JSON files to change what a sync takes. The helpers poll
 * by idling the main looper inside the compose rule's waitUntil and find nodes by resource
 * strings. They chain into whole turns through startGame, playTurnWithoutOverview and playTurn.
 * Assertions check both what shows on screen and what Room and DataStore hold.
 */
package net.quadetec.quadetec

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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
import org.robolectric.annotation.Config

/**
 * One test a job, driving MainActivity as a player would, through the app's own Dagger component,
 * Room and DataStore, against the word server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppTest {
    /**
     * Each test instance gets a fresh copy, so edits to the JSON files never reach the next test
     * or the stubs directory.
     */
    private val data: Path = Files.createTempDirectory("server-data").also { dir ->
        Files.list(Path.of("stubs/server-data")).forEach { Files.copy(it, dir.resolve(it.fileName)) }
    }
    private val app = createAndroidComposeRule<MainActivity>()

    /**
     * The outer rule starts first and stops last, so the server is up before the activity launches
     * and stays up until it closes.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(WordServerRule(data)).around(app)

    /**
     * Lazy, so the database is built only when a test first reads it, after the activity exists.
     */
    private val db by lazy { AppDatabase.build(app.activity) }

    private fun string(id: Int, vararg args: Any) = app.activity.getString(id, *args)

    /**
     * Matches substrings over merged nodes, so a text that is part of a longer label also counts.
     */
    private fun shows(text: String) = app.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Waits, running the main looper, which the app's view models resume on. */
    private fun waitUntil(condition: () -> Boolean) = app.waitUntil(20_000) {
        // Each poll first runs every due main-looper task and only then checks. After 20 s,
        // waitUntil throws and fails the test.
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    /**
     * On failure, every node's semantics is printed before rethrowing, which shows what was on
     * screen instead.
     */
    private fun waitFor(text: String) = try { waitUntil { shows(text) } } catch (e: Throwable) {
        println(app.onAllNodes(SemanticsMatcher("all") { true }).fetchSemanticsNodes().joinToString("\n") { it.config.toString() })
        throw e
    }

    private fun click(text: String) {
        waitFor(text)
        // Clicks the first match; scrolling is tried, and a node that can't be scrolled to is
        // clicked where it is.
        app.onAllNodesWithText(text).onFirst().apply { runCatching { performScrollTo() } }.performClick()
    }

    /** Home's top bar icons without text: [0] help, [1] settings. */
    private fun topBarIcon(index: Int) =
        app.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))[index].performClick()

    /** Waits for the start sync to end (the splash screen's condition) and for Home. */
    private fun home() {
        // ViewModelProvider on the activity returns the instance the activity already holds, so
        // this reads the same state the splash screen checks.
        val viewModel = ViewModelProvider(app.activity)[MainActivityViewModel::class.java]
        waitUntil { viewModel.uiState.value == MainActivityUiState.Success }
        waitFor(string(R.string.home_new_game_button))
    }

    /** Flips the switch of the game setting option at [index], in the order shown. */
    private fun toggle(index: Int) {
        // Waits until a switch exists at index before touching it.
        waitUntil { app.onAllNodes(isToggleable()).fetchSemanticsNodes().size > index }
        app.onAllNodes(isToggleable())[index].apply { performScrollTo() }.performClick()
    }

    /** Lets the round's 30 s pass on the main looper, once the round shows. */
    private fun timeRunsOut() {
        // The next-player prompt, formatted with an empty argument and matched as a substring,
        // must be gone before the round's time is run down.
        waitUntil { !shows(string(R.string.next_player_body, "")) }
        // 31 s is one more than the round lasts, so the timer's last step has fired by the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        app.waitForIdle()
    }

    /** The keepScreenOn flag of the view that holds the composition. */
    private fun screenKeptOn() =
        (app.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0).keepScreenOn

    private fun startGame() {
        home()
        click(string(R.string.home_new_game_button))
        click(string(R.string.action_ready))
        // Ends on the first turn's next-player prompt, with the two default teams.
        waitFor(string(R.string.next_player_body, ""))
    }

    /** Plays the shown turn up to its score, ticking the first [guessed] words. */
    private fun playTurnWithoutOverview(guessed: Int) {
        // Next leaves the prompt, the time runs out, and Next leaves the time-up screen, so the
        // word list follows.
        click(string(R.string.action_next))
        timeRunsOut()
        click(string(R.string.action_next))
        waitFor(string(R.string.action_next))
        // hasText with an empty substring matches any text, so this collects every clickable node
        // with text: the words and the Next button.
        val words = app.onAllNodes(hasClickAction() and hasText("", substring = true)).fetchSemanticsNodes()
        // Ticks the first guessed matches in screen order, looking each one up fresh because a
        // click can change the tree.
        repeat(guessed) { app.onAllNodes(hasClickAction() and hasText("", substring = true))[it].performClick() }
        // There must be more matches than ticks, since the Next button is among them; guessed = 5
        // therefore needs at least five words.
        assertTrue(words.size > guessed)
        click(string(R.string.action_next))
    }

    /** Plays the shown turn and closes the remove-ads request that follows the ad on the overview. */
    private fun playTurn(guessed: Int) {
        playTurnWithoutOverview(guessed)
        waitFor(string(R.string.remove_ads_request_text))
        click(string(R.string.action_no))
    }

    @Test
    fun startShowsSplashUntilSyncThenHome() {
        val viewModel = ViewModelProvider(app.activity)[MainActivityViewModel::class.java]
        // The splash screen's condition stays Loading until the sync has stored the server's words.
        waitUntil {
            (viewModel.uiState.value == MainActivityUiState.Success)
                .also { if (it) assertTrue(runBlocking { db.wordDao().hasWords().first() }) }
        }
        home()
        assertTrue(shows(string(R.string.home_game_rules_button)))
    }

    @Test
    fun syncStoresServerContentAndALaterSyncTakesNewData() {
        home()
        runBlocking {
            // The languages come back in stored order, NL before EN, and the stub data has eight
            // tags.
            assertEquals(listOf("NL", "EN"), db.languageDao().getLanguages().map { it.name })
            assertEquals(8, db.tagDao().getAllTags().size)
            assertTrue(db.wordDao().hasWords().first())
            assertEquals("Welkom", db.messageDao().getMessageByLanguage("NL").first()?.title)
        }
        val words = data.resolve("words.json")
        // Appends word 99, with tag 1 and language 1, by replacing the array's closing line; this
        // relies on words.json having a newline right before the final bracket.
        Files.writeString(words, Files.readString(words).replace("\n]", ",\n{\"id\":99,\"word\":\"Zebra\",\"tags\":[1],\"langs\":[1]}\n]"))
        // Pushes the file's modification time a minute ahead, so the refresh sees the file as
        // changed.
        Files.setLastModifiedTime(words, FileTime.fromMillis(System.currentTimeMillis() + 60_000))
        topBarIcon(1)
        // The refresh label shows in upper case, so the resource string is upper-cased to match.
        click(string(R.string.settings_refresh_words).uppercase())
        waitFor(string(R.string.sync_content_succeeded))
        runBlocking {
            assertTrue(db.wordDao().getRandomWords(listOf(1), 1, 0).any { it.word == "Zebra" })
        }
    }

    @Test
    fun homeShowsMessageButtonsAndTopBar() {
        home()
        waitFor("Veel plezier met QuadeTec!")
        // No game is stored yet, so the resume button must be absent.
        assertFalse(shows(string(R.string.home_resume_game_button)))
        app.onNode(hasContentDescription(string(R.string.app_name))).assertExists()
        topBarIcon(0)
        waitFor(string(R.string.instructions_1))
        // Back closes the instructions, so the settings icon can be reached.
        app.activity.onBackPressedDispatcher.onBackPressed()
        topBarIcon(1)
        waitFor(string(R.string.settings_points_to_win))
    }

    @Test
    fun gameRulesShowSevenNumberedRules() {
        home()
        click(string(R.string.home_game_rules_button))
        waitFor(string(R.string.game_rules_1))
        // Index 6 is the seventh, last rule in the zero-based list.
        app.onNode(hasScrollToIndexAction()).performScrollToIndex(6)
        waitFor(string(R.string.game_rules_7))
        // A node with the exact text 7 shows that the rules are numbered.
        app.onNodeWithText("7").assertExists()
    }

    @Test
    fun instructionsPageThroughAndClose() {
        home()
        topBarIcon(0)
        waitFor(string(R.string.instructions_1))
        app.onNode(hasScrollToIndexAction()).performTouchInput { swipeLeft() }
        waitFor(string(R.string.instructions_2))
        app.onNode(hasContentDescription(string(R.string.action_close))).performClick()
        waitUntil { !shows(string(R.string.instructions_header)) }
    }

    @Test
    fun settingsShowTheGameSettingsAndDialogs() {
        home()
        topBarIcon(1)
        waitFor(string(R.string.settings_points_to_win))
        // Waits for each default value on the settings page in turn; 3/8 is three selected tags of
        // the eight.
        listOf("30", "Dutch", "3/8", "5").forEach(::waitFor)
        click(string(R.string.settings_about_us))
        waitFor(string(R.string.about_text))
        click("OK")
        click(string(R.string.settings_instructions))
        waitFor(string(R.string.instructions_1))
    }

    @Test
    fun gameSettingsAreChosenStoredAndShown() {
        home()
        topBarIcon(1)
        click(string(R.string.settings_points_to_win))
        waitFor(string(R.string.game_setting_points_to_win))
        // Switch 4, in option order, sets 40 points, which the next line checks in DataStore.
        toggle(4)
        // Reads DataStore through DatastoreModule and polls until the write has landed.
        waitUntil { runBlocking { DatastoreModule.provideDatastore(app.activity).data.first()[PreferencesKeys.POINTS_TO_WIN_SETTING] } == 40 }
        app.activity.onBackPressedDispatcher.onBackPressed()
        waitFor("40")
        click(string(R.string.settings_categories))
        waitFor(string(R.string.game_setting_tags_additional))
        // Switch 6 selects one more tag, which makes 4 of 8.
        toggle(6)
        app.activity.onBackPressedDispatcher.onBackPressed()
        waitFor("4/8")
    }

    @Test
    fun removeAdsOffersUpgradeThatFailsWithoutTheStore() {
        home()
        topBarIcon(1)
        // The message is formatted with 1.89f, so the shown price must match that exactly.
        waitFor(string(R.string.settings_remove_ads_message, 1.89f))
        click(string(R.string.settings_upgrade))
        // Without the store, the billing connection fails and the upgrade ends in the
        // connect-failed text.
        waitFor(string(R.string.settings_remove_ads_connect_failed))
    }

    @Test
    fun newGameSetupEditsTeamsAndStoresTheGame() {
        home()
        click(string(R.string.home_new_game_button))
        waitFor("Team 2")
        // Swiping a team away while only two exist shows the required-teams notice instead of
        // removing it.
        app.onNodeWithText("Team 2").performTouchInput { swipeLeft() }
        waitFor(string(R.string.new_game_required_teams))
        click(string(R.string.new_game_add_team))
        waitFor("Team 3")
        app.onNodeWithText("Team 3").performTouchInput { swipeLeft() }
        // With three teams, one can be swiped away.
        waitUntil { !shows("Team 3") }
        click("Team 1")
        waitFor(string(R.string.add_team_players))
        app.onNode(hasText("Team 1") and hasSetTextAction()).performTextReplacement("Vossen")
        click(string(R.string.add_team_player))
        // Player 5 follows the four players the two default teams start with.
        waitFor("Player 5")
        app.onNode(hasText("Player 5") and hasSetTextAction()).performTextReplacement("Cas")
        app.onNode(hasText("Cas") and hasSetTextAction()).performTouchInput { swipeLeft() }
        waitUntil { !shows("Cas") }
        // With the new player swiped away again, the team is back at two and keeps Player 2,
        // showing the required-players notice.
        app.onNode(hasText("Player 2") and hasSetTextAction()).performTouchInput { swipeLeft() }
        waitFor(string(R.string.add_team_required_players))
        // The first Ready confirms the team editor, and the second starts the game from the setup
        // screen.
        app.onAllNodesWithText(string(R.string.action_ready)).onFirst().performClick()
        waitFor("Vossen")
        app.onAllNodesWithText(string(R.string.action_ready)).onFirst().performClick()
        waitFor(string(R.string.next_player_body, ""))
        val game = runBlocking { db.gameDao().getActiveGame().first() }
        // Sorting on name != Vossen puts Vossen first, because false sorts before true, so the
        // check doesn't depend on stored order.
        assertEquals(listOf("Vossen", "Team 2"), game.teams.sortedBy { it.team.name != "Vossen" }.map { it.team.name })
        // Two players per team: the added player was removed, and Player 2 stayed.
        assertEquals(4, game.teams.sumOf { it.players.size })
    }

    @Test
    fun aTurnShowsPlayerWordsTimerAndScore() {
        home()
        // The screen is kept on only once a game is running.
        assertFalse(screenKeptOn())
        startGame()
        assertTrue(screenKeptOn())
        click(string(R.string.action_next))
        // The first round is stored once Next leaves the prompt.
        waitUntil { runBlocking { db.gameDao().getActiveGame().first() }.rounds.size == 1 }
        val round = runBlocking { db.gameDao().getActiveGame().first().rounds.single() }
        waitFor(round.words.first().word)
        // With the default settings, a round draws five words.
        assertEquals(5, round.words.size)
        timeRunsOut()
        waitFor(string(R.string.time_up_body))
        click(string(R.string.action_next))
        click(round.words.first().word)
        // Clicks the first clickable node nested in a clickable parent in the unmerged tree, which
        // the next lines check opens a search for the ticked word.
        app.onAllNodes(hasClickAction() and hasParent(hasClickAction()), useUnmergedTree = true)[0].performClick()
        // Robolectric records the started intent instead of opening anything.
        val search = shadowOf(app.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, search.action)
        assertTrue(search.dataString!!.endsWith("q=" + round.words.first().word))
        click(string(R.string.action_next))
        waitFor(string(R.string.score_overview_header))
        // Only the first word was ticked, so it alone is stored as guessed.
        waitUntil { runBlocking { db.gameDao().getActiveGame().first() }.rounds.single().round.guessed == listOf(round.words.first().wordId) }
    }

    @Test
    fun scoreOverviewShowsNextPlayerTableAndTeamThenNextTurn() {
        startGame()
        playTurn(guessed = 2)
        waitFor(string(R.string.score_overview_body, ""))
        listOf(string(R.string.score_overview_round), string(R.string.score_overview_points), "Team 1", "Team 2").forEach(::waitFor)
        // Team 2's detail lists Player 3, its first player.
        click("Team 2")
        waitFor("Player 3")
        click(string(R.string.action_back))
        waitFor(string(R.string.score_overview_header))
        click(string(R.string.action_next))
        waitFor(string(R.string.next_player_body, ""))
        waitUntil {
            val game = runBlocking { db.gameDao().getActiveGame().first() }
            val teamOf = game.teams.flatMap { team -> team.players.map { it.id to team.team.id } }.toMap()
            // Maps each round's player to its team; two distinct teams mean the second turn went
            // to the other team.
            game.rounds.map { teamOf[it.round.playerId] }.distinct().size == 2
        }
    }

    @Test
    fun theRemoveAdsRequestAfterAnAdStartsTheBillingFlow() {
        startGame()
        // The overview step is left out here because the remove-ads request is answered with Yes
        // instead.
        playTurnWithoutOverview(guessed = 0)
        waitFor(string(R.string.remove_ads_request_text))
        click(string(R.string.action_yes))
        // Yes starts the billing flow, which can't connect here and shows the connect-failed text.
        waitFor(string(R.string.settings_remove_ads_connect_failed))
    }

    @Test
    fun aGameEndsWithTheWinnerAndARematch() {
        // With 5 points to win, one turn with five guessed words reaches the target.
        runBlocking { DatastoreModule.provideDatastore(app.activity).edit { it[PreferencesKeys.POINTS_TO_WIN_SETTING] = 5 } }
        startGame()
        playTurn(guessed = 5)
        // After the overview's Next, the other team still plays its turn before the winner is
        // shown.
        click(string(R.string.action_next))
        waitFor(string(R.string.next_player_body, ""))
        playTurnWithoutOverview(guessed = 1)
        waitFor(string(R.string.winner_final_scrore_button))
        click(string(R.string.winner_final_scrore_button))
        waitFor(string(R.string.score_overview_rematch))
        click(string(R.string.action_no))
        // The save of the state that "Nee" leaves ends before the rematch resets the stored game.
        waitUntil { !shows(string(R.string.remove_ads_request_text)) }
        // A two-second wall-clock wait, polled through waitUntil so the looper keeps running
        // meanwhile.
        val saved = System.currentTimeMillis() + 2_000
        waitUntil { System.currentTimeMillis() > saved }
        click(string(R.string.score_overview_rematch))
        waitFor(string(R.string.next_player_body, ""))
        waitUntil {
            val game = runBlocking { db.gameDao().getActiveGame().first() }
            // A rematch is an unfinished game whose only round has five words.
            !game.game.finished && game.rounds.size == 1 && game.rounds.single().words.size == 5
        }
    }

    @Test
    fun homeResumesAStoredGameAtItsLastRoundsScreen() {
        startGame()
        playTurn(guessed = 1)
        // Exiting from the overview keeps the game stored, so Home offers to resume it.
        click(string(R.string.score_overview_app_bar_exit))
        waitFor(string(R.string.home_new_game_button))
        click(string(R.string.home_resume_game_button))
        // Resuming reopens the score overview, the screen the last round ended on.
        waitFor(string(R.string.score_overview_header))
        waitFor(string(R.string.score_overview_body, ""))
    }
}
