/*
 * Copies words from the API into local tables, along with their language and tag link rows, and
 * draws random words for a game from the local store. A word with 2 tags and 2 languages yields
 * one word row, 2 language links and 4 tag links.
 */
package net.quadetec.quadetec.repository

import kotlinx.coroutines.flow.Flow

import net.quadetec.quadetec.database.dao.WordDao
import net.quadetec.quadetec.database.dao.WordLanguageDao
import net.quadetec.quadetec.database.dao.WordTagDao
import net.quadetec.quadetec.database.entity.WordLanguageCrossRef
import net.quadetec.quadetec.database.entity.WordTagCrossRef
import net.quadetec.quadetec.model.Settings
import net.quadetec.quadetec.model.Word
import net.quadetec.quadetec.model.mapper.WordMapper
import net.quadetec.quadetec.network.QuadeTecApi

class WordRepository(
    private val quadeTecApi: QuadeTecApi,
    private val wordDao: WordDao,
    private val wordLanguageDao: WordLanguageDao,
    private val wordTagDao: WordTagDao,
) {

    suspend fun syncWords() {
        val words = quadeTecApi.getWords()
        wordDao.insertWords(
            words.map { with(WordMapper) { it.toEntity() } },
        )

        val wordLanguages = words.flatMap { word ->
            word.languages.map {
                WordLanguageCrossRef(word.id, it)
            }
        }
        // One tag link per word, tag and language of the word.
        val wordTags = words.flatMap { word ->
            word.tags.flatMap { tag ->
                word.languages.map { WordTagCrossRef(word.id, tag, it) }
            }
        }

        // The link rows are inserted after the word rows.
        wordLanguageDao.insertWordLanguage(wordLanguages)
        wordTagDao.insertWordTags(wordTags)
    }

    /**
     * Emits a new value whenever the DAO's flow reports a change.
     */
    suspend fun hasWords(): Flow<Boolean> = wordDao.hasWords()

    /**
     * Tag ids and the language id filter the draw, and amountOfWords words are drawn at random from
     * the result.
     */
    suspend fun getRandomWords(settings: Settings): List<Word> {
        // Only selected tags reach Settings.tags, so these are the selected tag ids.
        val ids = settings.tags.map { it.id }
        // If fewer words match than amountOfWords, all of them are returned: 12 matches with
        // amountOfWords 5 gives 5 words, while 3 matches gives 3.
        return wordDao.getRandomWords(ids, settings.language.id, WordTagCrossRef.DEFAULT_DIFFICULTY)
            .shuffled()
            .take(settings.amountOfWords)
            .map { with(WordMapper) { it.toDomain() } }
    }
}
