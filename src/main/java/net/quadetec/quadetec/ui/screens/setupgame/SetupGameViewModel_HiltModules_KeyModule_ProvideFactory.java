package net.quadetec.quadetec.ui.screens.setupgame;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Holds no state, so one shared instance serves every caller of create().
 */
public final class SetupGameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SetupGameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails immediately if the module's provide method ever returns null.
    return Preconditions.checkNotNullFromProvides(SetupGameViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building the instance until create() first runs.
   */
  private static final class InstanceHolder {
    private static final SetupGameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetupGameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
