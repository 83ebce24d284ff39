/*
 * Builds SettingsViewModel objects for Dagger from three providers: a SettingsRepository, an
 * InAppPurchaseRepository and a SyncContentUseCase. The constructor only stores the providers.
 * Each get() call reads one value from every provider and passes them to newInstance, which calls
 * the view-model constructor. The static create() and newInstance() let callers build either the
 * factory or a view model directly, without going through an existing factory object.
 */
package net.quadetec.quadetec.ui.screens.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.quadetec.quadetec.repository.InAppPurchaseRepository;
import net.quadetec.quadetec.repository.SettingsRepository;
import net.quadetec.quadetec.usecase.SyncContentUseCase;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider;

  private final Provider<SyncContentUseCase> syncContentUseCaseProvider;

  public SettingsViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<SyncContentUseCase> syncContentUseCaseProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.inAppPurchaseRepositoryProvider = inAppPurchaseRepositoryProvider;
    this.syncContentUseCaseProvider = syncContentUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call asks all three providers again and returns a new view model, so whether the
    // dependencies are shared depends on how those providers are scoped. The argument order must
    // match the SettingsViewModel constructor.
    return newInstance(settingsRepositoryProvider.get(), inAppPurchaseRepositoryProvider.get(), syncContentUseCaseProvider.get());
  }

  /**
   * Only wraps the given providers; nothing is fetched from them until get() is called.
   */
  public static SettingsViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<SyncContentUseCase> syncContentUseCaseProvider) {
    return new SettingsViewModel_Factory(settingsRepositoryProvider, inAppPurchaseRepositoryProvider, syncContentUseCaseProvider);
  }

  public static SettingsViewModel newInstance(SettingsRepository settingsRepository,
      InAppPurchaseRepository inAppPurchaseRepository, SyncContentUseCase syncContentUseCase) {
    return new SettingsViewModel(settingsRepository, inAppPurchaseRepository, syncContentUseCase);
  }
}
