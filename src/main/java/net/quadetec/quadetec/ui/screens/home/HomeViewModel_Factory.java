/*
 * Builds HomeViewModel instances for Dagger from four providers: the game, word and settings
 * repositories, and a SyncContentUseCase. Each get() takes one value from every provider in that
 * order and passes them to newInstance, which calls the HomeViewModel constructor. No
 * SavedStateHandle is involved here, unlike the other factories in this package tree.
 */
package net.quadetec.quadetec.ui.screens.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.quadetec.quadetec.repository.GameRepository;
import net.quadetec.quadetec.repository.SettingsRepository;
import net.quadetec.quadetec.repository.WordRepository;
import net.quadetec.quadetec.usecase.SyncContentUseCase;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<GameRepository> gameRepositoryProvider;

  private final Provider<WordRepository> wordRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<SyncContentUseCase> syncContentUseCaseProvider;

  public HomeViewModel_Factory(Provider<GameRepository> gameRepositoryProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SyncContentUseCase> syncContentUseCaseProvider) {
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.wordRepositoryProvider = wordRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.syncContentUseCaseProvider = syncContentUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // Argument order follows newInstance's parameters, three repositories and then the use case.
    // Because each argument has a distinct type, swapping two of them fails to compile rather than
    // miswiring.
    return newInstance(gameRepositoryProvider.get(), wordRepositoryProvider.get(), settingsRepositoryProvider.get(), syncContentUseCaseProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<GameRepository> gameRepositoryProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<SyncContentUseCase> syncContentUseCaseProvider) {
    return new HomeViewModel_Factory(gameRepositoryProvider, wordRepositoryProvider, settingsRepositoryProvider, syncContentUseCaseProvider);
  }

  /**
   * Usable without Dagger when the four dependencies already exist, for example when wiring the
   * view model by hand.
   */
  public static HomeViewModel newInstance(GameRepository gameRepository,
      WordRepository wordRepository, SettingsRepository settingsRepository,
      SyncContentUseCase syncContentUseCase) {
    return new HomeViewModel(gameRepository, wordRepository, settingsRepository, syncContentUseCase);
  }
}
