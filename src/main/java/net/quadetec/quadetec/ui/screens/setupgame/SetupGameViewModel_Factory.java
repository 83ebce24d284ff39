/*
 * Supplies SetupGameViewModel objects to Dagger from a single GameRepository provider. get() reads
 * the provider and passes the repository to newInstance. The static create() and newInstance() let
 * callers build the factory or the view model directly.
 */
package net.quadetec.quadetec.ui.screens.setupgame;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.quadetec.quadetec.repository.GameRepository;

public final class SetupGameViewModel_Factory implements Factory<SetupGameViewModel> {
  private final Provider<GameRepository> gameRepositoryProvider;

  public SetupGameViewModel_Factory(Provider<GameRepository> gameRepositoryProvider) {
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public SetupGameViewModel get() {
    // Every call builds a new view model and asks the provider for the repository again.
    return newInstance(gameRepositoryProvider.get());
  }

  public static SetupGameViewModel_Factory create(
      Provider<GameRepository> gameRepositoryProvider) {
    return new SetupGameViewModel_Factory(gameRepositoryProvider);
  }

  public static SetupGameViewModel newInstance(GameRepository gameRepository) {
    return new SetupGameViewModel(gameRepository);
  }
}
