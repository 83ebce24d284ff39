/*
 * Drives one game-setting screen, picked by a navigation argument: it sets the screen's
 * description text, loads that setting's choices from the settings repository and marks which are
 * currently selected. The state flow starts with descriptions only. The init block then launches a
 * coroutine that adds the language, the option map and, for tags only, a second map of user tags.
 * Each user change first rewrites the matching map in state, then launches a separate coroutine
 * that writes the value back to the repository. Points to win, language and amount of words allow
 * one choice; tags allow several.
 */
package net.quadetec.quadetec.ui.screens.gamesetting

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quadetec.quadetec.R
import net.quadetec.quadetec.model.Language
import net.quadetec.quadetec.model.Tag
import net.quadetec.quadetec.repository.SettingsRepository
import net.quadetec.quadetec.ui.navigation.DestinationArgs.GAME_SETTING_ARG

@HiltViewModel
class GameSettingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * A missing argument throws while the view model is being built, so the screen cannot run
     * without knowing which setting it edits.
     */
    private val gameSettingArg = savedStateHandle.get<GameSettingArg>(GAME_SETTING_ARG) ?: throw IllegalStateException()

    private val _state = MutableStateFlow(
        GameSettingScreenState(
            description = when (gameSettingArg) {
                GameSettingArg.POINTS_TO_WIN -> R.string.game_setting_points_to_win
                GameSettingArg.LANGUAGE -> R.string.game_setting_language
                GameSettingArg.TAGS -> R.string.game_setting_tags
                GameSettingArg.AMOUNT_OF_WORDS -> R.string.game_setting_amount_of_words
            },
            additionalDescription = if (gameSettingArg == GameSettingArg.TAGS) R.string.game_setting_tags_additional else null
        )
    )
    val state: StateFlow<GameSettingScreenState> = _state.asStateFlow()

    private lateinit var languages: List<Language>
    private lateinit var tags: List<Tag>

    /**
     * Decides both the update rule in onGameSettingChanged and whether deselect events are
     * dropped.
     */
    private val singleSelect = gameSettingArg == GameSettingArg.POINTS_TO_WIN
            || gameSettingArg == GameSettingArg.LANGUAGE
            || gameSettingArg == GameSettingArg.AMOUNT_OF_WORDS

    init {
        initSettingOptions()
    }

    /**
     * Runs asynchronously, so until it finishes the state holds only the fields set at
     * construction.
     */
    private fun initSettingOptions(): Job = viewModelScope.launch {
        val language = settingsRepository.getLanguage()
        val options: Pair<Map<GameSettingOption, Boolean>, Map<GameSettingOption, Boolean>?>
        when (gameSettingArg) {
            GameSettingArg.POINTS_TO_WIN -> {
                val selected = settingsRepository.getPointsToWin()
                // Each offered value becomes a key mapped to whether it equals the stored value;
                // for example, offered 5, 10 and 15 with 10 stored gives false, true, false. The
                // second map is null because only tags have extra options.
                options = settingsRepository.getPointToWinSettingOptions()
                    .associateBy<Int, GameSettingOption, Boolean>({ GameSettingOption.IntOption(it) }, { it == selected }) to null
            }
            GameSettingArg.LANGUAGE -> {
                languages = settingsRepository.getLanguages()
                options = languages.associateBy<Language, GameSettingOption, Boolean>(
                    { GameSettingOption.LanguageOption(it) },
                    { it == language }
                ) to null
            }
            GameSettingArg.TAGS -> {
                tags = settingsRepository.getAllTags()
                // Tags are split by their user flag: built-in tags fill the main map and user tags
                // fill additionalOptions, each keyed to its own stored selected flag.
                options = tags.filter { it.user.not() }.associateBy<Tag, GameSettingOption, Boolean>(
                    { GameSettingOption.TagOption(it) },
                    { it.selected }
                ) to tags.filter { it.user }.associateBy<Tag, GameSettingOption, Boolean>(
                    { GameSettingOption.TagOption(it) },
                    { it.selected }
                )
            }
            GameSettingArg.AMOUNT_OF_WORDS -> {
                val selected = settingsRepository.getAmountOfWords()
                options = settingsRepository.getAmountOfWordsSettingOptions()
                    .associateBy<Int, GameSettingOption, Boolean>({ GameSettingOption.IntOption(it) }, { it == selected }) to null
            }
        }
        _state.update {
            it.copy(
                language = language,
                options = options.first,
                additionalOptions = options.second
            )
        }
    }

    fun onGameSettingChanged(option: GameSettingOption, selected: Boolean, isAdditionalOption: Boolean = false) {
        // For single-choice settings a deselect is ignored, so tapping the chosen option again
        // cannot clear the choice.
        if (singleSelect && selected.not()) return
        _state.update { state ->
            val optionsMap = requireNotNull(if (isAdditionalOption) state.additionalOptions else state.options)
            val newMap = optionsMap.toMutableMap()
            if (singleSelect) {
                // Every key is rewritten, so only the passed option stays true; choosing 15 while
                // 10 was selected turns 10 off and 15 on.
                newMap.keys.forEach { newMap[it] = it == option }
            } else {
                newMap[option] = selected
            }
            return@update if (isAdditionalOption)
                state.copy(additionalOptions = newMap)
            else state.copy(options = newMap)
        }
        persistSettingUpdate(option, selected)
    }

    private fun persistSettingUpdate(option: GameSettingOption, selected: Boolean): Job = viewModelScope.launch {
        when (gameSettingArg) {
            // Each cast assumes the option type matches the setting argument and throws inside the
            // coroutine otherwise. Only tags pass the selected flag on, since single-choice
            // settings never reach this point with a deselect.
            GameSettingArg.POINTS_TO_WIN -> settingsRepository.setPointsToWin((option as GameSettingOption.IntOption).value)
            GameSettingArg.LANGUAGE -> settingsRepository.setLanguage((option as GameSettingOption.LanguageOption).value)
            GameSettingArg.TAGS -> settingsRepository.setTagSelected((option as GameSettingOption.TagOption).value, selected)
            GameSettingArg.AMOUNT_OF_WORDS -> settingsRepository.setAmountOfWords((option as GameSettingOption.IntOption).value)
        }
    }
}
