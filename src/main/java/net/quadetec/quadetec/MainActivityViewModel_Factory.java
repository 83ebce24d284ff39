/*
 * Builds MainActivityViewModel for Dagger. It stores providers for the two dependencies, and each
 * get() pulls current values from them and passes them to the constructor through newInstance.
 */
package net.quadetec.quadetec;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.quadetec.quadetec.repository.InAppPurchaseRepository;
import net.quadetec.quadetec.usecase.SyncContentUseCase;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  /**
   * Providers are kept instead of values so that dependencies are resolved at each get(). Whether
   * the same instance comes back each time depends on how the provider was bound.
   */
  private final Provider<SyncContentUseCase> syncContentUseCaseProvider;

  private final Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider;

  public MainActivityViewModel_Factory(
      Provider<SyncContentUseCase> syncContentUseCaseProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider) {
    this.syncContentUseCaseProvider = syncContentUseCaseProvider;
    this.inAppPurchaseRepositoryProvider = inAppPurchaseRepositoryProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Each call constructs a new MainActivityViewModel; this factory does no caching of its own.
    return newInstance(syncContentUseCaseProvider.get(), inAppPurchaseRepositoryProvider.get());
  }

  /**
   * Does the same as the public constructor, as a static method.
   */
  public static MainActivityViewModel_Factory create(
      Provider<SyncContentUseCase> syncContentUseCaseProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider) {
    return new MainActivityViewModel_Factory(syncContentUseCaseProvider, inAppPurchaseRepositoryProvider);
  }

  /**
   * Builds the ViewModel from dependencies that are already resolved, without going through any
   * Provider.
   */
  public static MainActivityViewModel newInstance(SyncContentUseCase syncContentUseCase,
      InAppPurchaseRepository inAppPurchaseRepository) {
    return new MainActivityViewModel(syncContentUseCase, inAppPurchaseRepository);
  }
}
