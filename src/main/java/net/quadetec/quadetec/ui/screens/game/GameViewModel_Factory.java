/*
 * Builds GameViewModel instances for Dagger. The constructor stores six providers, and each get()
 * call takes one value from every provider, in constructor-parameter order. get() hands those
 * values to newInstance, which calls the GameViewModel constructor. create is a static route to
 * the same factory, and newInstance can be called directly when the six dependencies are already
 * in hand. The factory holds no state besides the providers, so what get() returns depends only on
 * what each provider yields at call time.
 */
package net.quadetec.quadetec.ui.screens.game;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.quadetec.quadetec.repository.GameRepository;
import net.quadetec.quadetec.repository.InAppPurchaseRepository;
import net.quadetec.quadetec.repository.SettingsRepository;
import net.quadetec.quadetec.repository.WordRepository;

public final class GameViewModel_Factory implements Factory<GameViewModel> {
  /**
   * Supplies the Context passed as the view model's first argument; despite the field name, the
   * type accepts any Context.
   */
  private final Provider<Context> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GameRepository> gameRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<WordRepository> wordRepositoryProvider;

  private final Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider;

  public GameViewModel_Factory(Provider<Context> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.wordRepositoryProvider = wordRepositoryProvider;
    this.inAppPurchaseRepositoryProvider = inAppPurchaseRepositoryProvider;
  }

  @Override
  public GameViewModel get() {
    // Every provider is queried again on each call, so whether two view models share a repository
    // depends on how each provider is scoped, not on this factory.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), gameRepositoryProvider.get(), settingsRepositoryProvider.get(), wordRepositoryProvider.get(), inAppPurchaseRepositoryProvider.get());
  }

  public static GameViewModel_Factory create(Provider<Context> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GameRepository> gameRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<WordRepository> wordRepositoryProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider) {
    return new GameViewModel_Factory(applicationProvider, savedStateHandleProvider, gameRepositoryProvider, settingsRepositoryProvider, wordRepositoryProvider, inAppPurchaseRepositoryProvider);
  }

  /**
   * Lets callers build the view model directly, bypassing the providers, with arguments in the
   * same order the constructor expects.
   */
  public static GameViewModel newInstance(Context application, SavedStateHandle savedStateHandle,
      GameRepository gameRepository, SettingsRepository settingsRepository,
      WordRepository wordRepository, InAppPurchaseRepository inAppPurchaseRepository) {
    return new GameViewModel(application, savedStateHandle, gameRepository, settingsRepository, wordRepository, inAppPurchaseRepository);
  }
}
