package net.quadetec.quadetec.ui.screens.gamesetting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the one shared instance, created lazily when InstanceHolder is first initialized.
   */
  public static GameSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if KeyModule.provide returns null instead of passing null on.
    return Preconditions.checkNotNullFromProvides(GameSettingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GameSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
