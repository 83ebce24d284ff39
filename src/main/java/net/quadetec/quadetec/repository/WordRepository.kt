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

    /**
     * Words are stored before their language and tag links, so each link's word id already has a
     * row.
     */
    suspend fun syncWords() {
        val words = quadeTecApi.getWords()
        wordDao.insertWords(
            words.map(WordMapper::toEntity),
        )

        // One cross-ref per word and language pair; a word with no languages adds none.
        val wordLanguages = words.flatMap { word ->
            word.languages.map {
                WordLanguageCrossRef(word.id, it)
            }
        }
        val wordTags = words.flatMap { word ->
            word.tags.map {
                WordTagCrossRef(word.id, it)
            }
        }

        wordLanguageDao.insertWordLanguage(wordLanguages)
        wordTagDao.insertWordTags(wordTags)
    }

    suspend fun hasWords(): Flow<Boolean> = wordDao.hasWords()

    /**
     * Tag ids and the language id filter the draw, and amountOfWords is passed as the number of
     * words to draw.
     */
    suspend fun getRandomWords(settings: Settings): List<Word> {
        val ids = settings.tags.map { it.id }
        return wordDao.getRandomWords(ids, settings.language.id, settings.amountOfWords)
            .map(WordMapper::toDomain)
    }
}
