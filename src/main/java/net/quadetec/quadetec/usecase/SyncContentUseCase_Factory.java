/*
 * Builds SyncContentUseCase objects for Dagger from providers of SettingsRepository and
 * WordRepository. The constructor keeps both providers. get() fetches one value from each and
 * passes them to newInstance, which calls the use-case constructor, and create() wraps a given
 * pair of providers in a new factory.
 */
package net.quadetec.quadetec.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import net.quadetec.quadetec.repository.SettingsRepository;
import net.quadetec.quadetec.repository.WordRepository;

public final class SyncContentUseCase_Factory implements Factory<SyncContentUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<WordRepository> wordRepositoryProvider;

  public SyncContentUseCase_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<WordRepository> wordRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.wordRepositoryProvider = wordRepositoryProvider;
  }

  @Override
  public SyncContentUseCase get() {
    // The settings repository goes first to match the SyncContentUseCase constructor's parameter
    // order. Each call returns a new use case built from fresh provider reads.
    return newInstance(settingsRepositoryProvider.get(), wordRepositoryProvider.get());
  }

  public static SyncContentUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<WordRepository> wordRepositoryProvider) {
    return new SyncContentUseCase_Factory(settingsRepositoryProvider, wordRepositoryProvider);
  }

  public static SyncContentUseCase newInstance(SettingsRepository settingsRepository,
      WordRepository wordRepository) {
    return new SyncContentUseCase(settingsRepository, wordRepository);
  }
}
