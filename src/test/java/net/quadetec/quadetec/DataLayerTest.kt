/*
 * Builds the sync use case and the settings and word repositories by hand from the app's Hilt
 * modules. Room and DataStore sit on the application context, and the server rule serves a
 * per-test copy of stubs/server-data. Tests run SyncContentUseCase, edit the copied JSON to change
 * what the server returns and check what the repositories then give back. The converter test needs
 * neither the server nor the database.
 */
package net.quadetec.quadetec

import androidx.test.core.app.ApplicationProvider
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.FileTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.quadetec.quadetec.database.AppDatabase
import net.quadetec.quadetec.database.converter.IntListConverter
import net.quadetec.quadetec.database.converter.TagTranslationsConverter
import net.quadetec.quadetec.di.DatastoreModule
import net.quadetec.quadetec.di.NetworkModule
import net.quadetec.quadetec.di.RepositoryModule
import net.quadetec.quadetec.model.GameRound
import net.quadetec.quadetec.model.Player
import net.quadetec.quadetec.model.Team
import net.quadetec.quadetec.usecase.SyncContentUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sync, the settings it rests on and the stored game, through the app's own modules against the
 * word server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val data: Path = Files.createTempDirectory("server-data").also { dir ->
        Files.list(Path.of("stubs/server-data")).forEach { Files.copy(it, dir.resolve(it.fileName)) }
    }

    @get:Rule
    val server = WordServerRule(data)

    private val context = ApplicationProvider.getApplicationContext<App>()
    private val db by lazy { AppDatabase.build(context) }
    /**
     * Lazy like the fields around it, so nothing is built until a test first uses it, after the
     * rule has started the server.
     */
    private val api by lazy { NetworkModule.provideQuadeTecApi(NetworkModule.provideHttpClient()) }
    private val settings by lazy {
        RepositoryModule.provideSettingsRepository(
            api, db.languageDao(), db.messageDao(), db.tagDao(), DatastoreModule.provideDatastore(context)
        )
    }
    private val words by lazy { RepositoryModule.provideWordRepository(api, db.wordDao(), db.wordLanguageDao(), db.wordTagDao()) }
    private val sync by lazy { SyncContentUseCase(settings, words) }

    /**
     * A modification time a minute ahead makes the next sync treat tags.json as changed.
     */
    private fun serverDataChanges() =
        Files.setLastModifiedTime(data.resolve("tags.json"), FileTime.fromMillis(System.currentTimeMillis() + 60_000))

    @Test
    fun defaultTagsAreSelectedAndALaterSyncKeepsSelections() = runBlocking {
        // sync() is the use case's invoke, and it reports success as a Boolean.
        assertTrue(sync())
        // After the first sync only three of the eight tags are selected, listed by name.
        assertEquals(listOf("Dieren", "Eten", "Sport"), settings.getSettings().first().tags.map { it.tag })
        settings.setTagSelected(settings.getAllTags().first { it.tag == "Dieren" }, false)
        serverDataChanges()
        assertTrue(sync())
        // The cleared selection survives a sync that takes new data.
        assertEquals(listOf("Eten", "Sport"), settings.getSettings().first().tags.map { it.tag })
        // Eigen woorden stays unselected through both syncs.
        assertFalse(settings.getAllTags().first { it.tag == "Eigen woorden" }.selected)
    }

    @Test
    fun aTagWithWordsInBothLanguagesIsATagOfEach() = runBlocking {
        val wordsFile = data.resolve("words.json")
        // Every word marked for language 1 alone becomes a word of both languages.
        Files.writeString(wordsFile, Files.readString(wordsFile).replace("\"langs\": [1]}", "\"langs\": [1, 2]}"))
        assertTrue(sync())
        settings.setLanguage(settings.getLanguages().single { it.name == "EN" })
        // With EN chosen, the Dutch tags show next to the English ones, because they now have
        // English words; the list is sorted by name.
        assertEquals(listOf("Animals", "Dieren", "Eten", "Food", "Sport", "Sports"), settings.getSettings().first().tags.map { it.tag })
    }

    @Test
    fun syncFailsWhenAPartFailsAndThenStoresNoWords() = runBlocking {
        // An unparsable tags.json fails the whole sync.
        Files.writeString(data.resolve("tags.json"), "not json")
        assertFalse(sync())
        // The two languages remain stored, but no words do.
        assertEquals(2, settings.getLanguages().size)
        assertFalse(words.hasWords().first())
    }

    @Test
    fun randomWordsComeFromTheSelectedTagsInTheChosenLanguage() = runBlocking {
        sync()
        settings.setAmountOfWords(4)
        suspend fun drawsFrom(tags: String, language: Int) {
            val drawn = words.getRandomWords(settings.getSettings().first())
            assertEquals(4, drawn.size)
            // Collects the ids of words whose one tag is one of the given digits and whose one
            // language matches; every drawn word must be among them.
            val tagWords = Regex("\"id\": (\\d+), \"word\": \"\\w+\", \"tags\": \\[[$tags]], \"langs\": \\[$language]")
                .findAll(Files.readString(data.resolve("words.json"))).map { it.groupValues[1].toInt() }.toSet()
            assertTrue(drawn.all { it.id in tagWords })
        }
        // Dutch draws must come from tags 1 to 3 in language 1, and EN draws from tags 5 to 7 in
        // language 2.
        drawsFrom("123", 1)
        settings.setLanguage(settings.getLanguages().single { it.name == "EN" })
        drawsFrom("567", 2)
    }

    @Test
    fun aNewGameKeepsItsTeamsPlayersAndEachRoundsOwnWords() = runBlocking {
        sync()
        val games = RepositoryModule.provideGameRepository(db.gameDao(), db.gameRoundDao())
        // Three teams of two players each, named like P12 for team 1's second player.
        val teams = (1..3).map { t -> Team(name = "Team $t", order = t, players = (1..2).map { Player(name = "P$t$it", order = it) }) }
        val game = games.getGame(games.createNewGame(teams))
        assertEquals(listOf(2, 2, 2), game.teams.map { it.players.size })
        val drawn = words.getRandomWords(settings.getSettings().first())
        // Round 0 gets the first two drawn words and round 1 all but the first, so the second
        // drawn word belongs to both rounds.
        val first = GameRound(game.gameId, 0, game.teams[0].players[0], drawn.take(2))
        games.updateGameRounds(game.copy(rounds = listOf(first)))
        val second = GameRound(game.gameId, 1, game.teams[1].players[0], drawn.drop(1))
        // One update rewrites round 0 with one guessed word and adds round 1 in the same call.
        games.updateGameRounds(game.copy(rounds = listOf(first.copy(guessed = drawn.take(1)), second)))
        val stored = games.getGame(game.gameId).rounds
        // Each round keeps its own words, the shared one included, in drawn order.
        assertEquals(listOf(drawn.take(2), drawn.drop(1)), stored.map { it.words })
        assertEquals(drawn.take(1), stored[0].guessed)
    }

    @Test
    fun convertersRoundTrip() {
        // The round trip keeps the list's order rather than sorting it.
        assertEquals(listOf(3, 1, 2), IntListConverter.toIntList(IntListConverter.fromIntList(listOf(3, 1, 2))))
        val translations = mapOf(1 to "Dieren", 2 to "Animals")
        assertEquals(translations, TagTranslationsConverter.toTranslationsMap(TagTranslationsConverter.fromTranslationsMap(translations)))
    }
}
