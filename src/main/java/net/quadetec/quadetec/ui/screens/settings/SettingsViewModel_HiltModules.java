/*
 * Registers SettingsViewModel with Hilt's view-model map through two Dagger modules. KeyModule
 * adds the class's fully qualified name to the key set, and BindsModule maps that same string to
 * the SettingsViewModel binding, typed as ViewModel.
 */
package net.quadetec.quadetec.ui.screens.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      // This string and the StringKey in BindsModule must stay identical, since both name the same
      // view model.
      return "net.quadetec.quadetec.ui.screens.settings.SettingsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("net.quadetec.quadetec.ui.screens.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }
}
