/*
 * Registers HomeViewModel with Hilt's view model lookup. BindsModule maps the instance under its
 * fully qualified class name, and KeyModule contributes that same name to the key set.
 */
package net.quadetec.quadetec.ui.screens.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("net.quadetec.quadetec.ui.screens.home.HomeViewModel")
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule, or the key set and the map name
      // different classes.
      return "net.quadetec.quadetec.ui.screens.home.HomeViewModel";
    }
  }
}
