/*
 * Builds TeamViewModel instances for Dagger from two providers. get() reads the SavedStateHandle
 * first and the GameRepository second, then passes both to newInstance, which calls the
 * constructor.
 */
package net.quadetec.quadetec.ui.screens.game.team;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.quadetec.quadetec.repository.GameRepository;

public final class TeamViewModel_Factory implements Factory<TeamViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  public TeamViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public TeamViewModel get() {
    // Makes a new TeamViewModel on each call, querying each of the two providers once.
    return newInstance(savedStateHandleProvider.get(), gameRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, giving callers a factory without calling new on it.
   */
  public static TeamViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GameRepository> gameRepositoryProvider) {
    return new TeamViewModel_Factory(savedStateHandleProvider, gameRepositoryProvider);
  }

  public static TeamViewModel newInstance(SavedStateHandle savedStateHandle,
      GameRepository gameRepository) {
    return new TeamViewModel(savedStateHandle, gameRepository);
  }
}
