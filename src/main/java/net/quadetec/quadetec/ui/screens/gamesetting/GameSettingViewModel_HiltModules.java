/*
 * Registers GameSettingViewModel with Hilt's view model lookup. BindsModule places the instance in
 * a ViewModel map keyed by its fully qualified class name, and KeyModule contributes that same
 * name to the key set.
 */
package net.quadetec.quadetec.ui.screens.gamesetting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GameSettingViewModel_HiltModules {
  private GameSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("net.quadetec.quadetec.ui.screens.gamesetting.GameSettingViewModel")
    public abstract ViewModel binds(GameSettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule character for character, or lookups by this key
      // fail.
      return "net.quadetec.quadetec.ui.screens.gamesetting.GameSettingViewModel";
    }
  }
}
