/*
 * Stores game settings (points to win, language, word count, last-update time) in a preferences
 * DataStore, and copies languages, tags and messages from the network API into local DAOs.
 * getSettings merges the preferences flow with a flow of selected tags, so a new Settings is
 * emitted when either source changes. The tag flow is bound to the language read once when
 * getSettings is called, while the language field is looked up again on each emission. When a
 * stored language name has no row, a fixed default language is used. Tag syncs keep each existing
 * tag's selected flag.
 */
package net.quadetec.quadetec.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import net.quadetec.quadetec.database.dao.LanguageDao
import net.quadetec.quadetec.database.dao.MessageDao
import net.quadetec.quadetec.database.dao.TagDao
import net.quadetec.quadetec.model.Language
import net.quadetec.quadetec.model.Message
import net.quadetec.quadetec.model.Settings
import net.quadetec.quadetec.model.Tag
import net.quadetec.quadetec.model.mapper.LanguageMapper
import net.quadetec.quadetec.model.mapper.MessageMapper
import net.quadetec.quadetec.model.mapper.TagMapper
import net.quadetec.quadetec.network.QuadeTecApi
import net.quadetec.quadetec.preferences.PreferencesKeys.AMOUNT_OF_WORDS
import net.quadetec.quadetec.preferences.PreferencesKeys.LANGUAGE_SETTING
import net.quadetec.quadetec.preferences.PreferencesKeys.LAST_UPDATED
import net.quadetec.quadetec.preferences.PreferencesKeys.POINTS_TO_WIN_SETTING

/**
 * Defaults used whenever a preference key has never been written; the getters and getSettings
 * share them.
 */
private const val DEFAULT_LANGUAGE = "NL"
private const val DEFAULT_LANGUAGE_ID = 0
private const val DEFAULT_AMOUNT_OF_WORDS = 5
private const val DEFAULT_POINTS_TO_WIN = 30

class SettingsRepository(
    private val quadeTecApi: QuadeTecApi,
    private val languageDao: LanguageDao,
    private val messageDao: MessageDao,
    private val tagDao: TagDao,
    private val dataStore: DataStore<Preferences>
) {
    /**
     * getLanguage() runs once here, so later language changes update Settings.language but not the
     * tag list until getSettings is called again.
     */
    suspend fun getSettings() = combine(
        dataStore.data,
        getSelectedTagsFlow(getLanguage())
    ) { preferences, tags ->
        val language = languageDao.getLanguageByName(
            preferences[LANGUAGE_SETTING] ?: DEFAULT_LANGUAGE
        )?.let { with(LanguageMapper) { it.toDomain() } }
            ?: getDefaultLanguage()

        // Argument order is points to win, language, selected tags, then amount of words.
        Settings(
            preferences[POINTS_TO_WIN_SETTING] ?: DEFAULT_POINTS_TO_WIN,
            language, tags,
            preferences[AMOUNT_OF_WORDS] ?: DEFAULT_AMOUNT_OF_WORDS
        )
    }
    /**
     * edit writes the key, and dataStore.data emits again, so a running getSettings flow picks up
     * the change.
     */
    suspend fun setPointsToWin(value: Int) {
        dataStore.edit {
            it[POINTS_TO_WIN_SETTING] = value
        }
    }
    /**
     * Uses the same default as getSettings.
     */
    suspend fun getPointsToWin() = dataStore.data.map {
        it[POINTS_TO_WIN_SETTING] ?: DEFAULT_POINTS_TO_WIN
    }.first()
    /**
     * Inserts every language from the API; whether existing rows are replaced depends on the DAO's
     * insert strategy.
     */
    suspend fun syncLanguages() {
        val languages = quadeTecApi.getLanguages()

        languageDao.insertLanguages(languages.map {
            with(LanguageMapper) { it.toEntity() }
        })
    }

    suspend fun getLanguages() = languageDao.getLanguages().map{ with(LanguageMapper) { it.toDomain() } }

    suspend fun setLanguage(value: Language) {
        dataStore.edit { it[LANGUAGE_SETTING] = value.name }
    }

    /**
     * first() takes only the current preferences value, so this returns one Language rather than a
     * stream.
     */
    suspend fun getLanguage() = dataStore.data.map {
        val language = languageDao.getLanguageByName(
            it[LANGUAGE_SETTING] ?: DEFAULT_LANGUAGE
        )?.let { entity ->
            with(LanguageMapper) { entity.toDomain() }
        }
        // Covers both an unset preference and a stored name that has no language row yet, such as
        // before syncLanguages has run.
        language ?: getDefaultLanguage()
    }.first()
    suspend fun setAmountOfWords(value: Int) {
        dataStore.edit {
            it[AMOUNT_OF_WORDS] = value
        }
    }
    /**
     * Uses the same default as getSettings.
     */
    suspend fun getAmountOfWords() = dataStore.data.map {
        it[AMOUNT_OF_WORDS] ?: DEFAULT_AMOUNT_OF_WORDS
    }.first()
    /**
     * Merges server tags with local ones so that the user's selection survives a sync.
     */
    suspend fun syncTags() {
        val oldTags = tagDao.getAllTags()
        // Tags are matched by id: a server tag with id 3 takes the selected flag of local tag 3,
        // and new ids keep the server's value.
        val tagDtos = quadeTecApi.getTags().map {
            newTag ->
            oldTags.firstOrNull { it.tagId == newTag.id }
                ?.let { oldTag -> newTag.copy(selected = oldTag.selected) }
                ?: newTag
        }

        tagDao.insertTags(tagDtos.map { with(TagMapper) { it.toEntity() } })
    }

    suspend fun setTagSelected(tag: Tag, selected: Boolean ) {
        tagDao.setSelectedTag(tag.id, selected)
    }
    suspend fun getAllTags() = tagDao.getAllTags().map {
        with(TagMapper) { it.toDomain() }
    }

    // When no tag is selected, all non-user tags get selected and stored
    private fun getSelectedTagsFlow(language: Language) =
        tagDao.getTagsByLanguage(language.id)
            .map {
                // If at least one tag is selected, the list is passed through unchanged; otherwise
                // every non-user tag is marked selected and written back. For example, with A
                // (user), B and C and none selected, B and C become selected and A stays off.
                tags -> tags.takeIf {
                    tags.any { it.selected }
                } ?: tags.map {
                    if (!it.user) it.copy(selected = true) else it
                }.also {
                    tagDao.updateTags(it)
                }
        }
            .map { tags -> tags.filter { it.selected } }
            .map { tags -> tags.map { tag -> with(TagMapper) { tag.toDomain() } } }

    /**
     * Sends the stored last-update time (0 if never set) and stores the returned messages; it
     * never writes a new timestamp, since that is done by a separate setLastUpdated call.
     */
    suspend fun checkForUpdates(): Boolean {
        val response = quadeTecApi.checkForUpdates(getLastUpdated())

        val messageEntities = response.messages.mapNotNull {
            // A message is dropped only if both its title and its content are blank; one non-blank
            // field is enough to keep it.
            if (it.title.isBlank() && it.content.isBlank())
                null
            else
                with(MessageMapper) { it.toEntity() }
        }

        messageDao.insertMessages(messageEntities)

        return response.update
    }
    /**
     * Rows that the DAO emits as null are skipped, so the flow emits nothing until a message for
     * that language exists.
     */
    fun getMessage(language: String): Flow<Message> = messageDao.getMessageByLanguage(language).mapNotNull {
        it?.let { with(MessageMapper) { it.toDomain() } }
    }

    suspend fun setLastUpdated(value: Long) {
        dataStore.edit { it[LAST_UPDATED] = value }
    }

    private suspend fun getLastUpdated() = dataStore.data.map {
        it[LAST_UPDATED] ?: 0L
    }.first()

    /**
     * Values offered for points to win; the default of 30 is one of them.
     */
    fun getPointToWinSettingOptions() = arrayOf(
        5,
        10,
        20,
        30,
        40,
        50,
        60
    )

    fun getAmountOfWordsSettingOptions() = arrayOf(
        4,
        5,
        6
    )

    /**
     * Used when no stored language resolves to a row.
     */
    private fun getDefaultLanguage() = Language(DEFAULT_LANGUAGE_ID, DEFAULT_LANGUAGE)
}
