/*
 * Builds GameSettingViewModel instances for Dagger from two providers. get() reads a
 * SavedStateHandle and a SettingsRepository, in that order, and passes them to newInstance, which
 * calls the constructor. The class keeps only the two providers.
 */
package net.quadetec.quadetec.ui.screens.gamesetting;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.quadetec.quadetec.repository.SettingsRepository;

public final class GameSettingViewModel_Factory implements Factory<GameSettingViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public GameSettingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public GameSettingViewModel get() {
    // A new view model is built on every call; reuse is left to whoever holds the result.
    return newInstance(savedStateHandleProvider.get(), settingsRepositoryProvider.get());
  }

  public static GameSettingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new GameSettingViewModel_Factory(savedStateHandleProvider, settingsRepositoryProvider);
  }

  /**
   * Lets callers build the view model directly from existing dependencies, without going through
   * the providers.
   */
  public static GameSettingViewModel newInstance(SavedStateHandle savedStateHandle,
      SettingsRepository settingsRepository) {
    return new GameSettingViewModel(savedStateHandle, settingsRepository);
  }
}
