/*
 * Registers MainActivityViewModel with Hilt's ViewModel factory in two halves. BindsModule,
 * installed in ViewModelC, adds it to a map keyed by its class name. KeyModule, installed in
 * ActivityRetainedC, adds that same name to a key set.
 */
package net.quadetec.quadetec;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainActivityViewModel_HiltModules {
  private MainActivityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string returned by provide() in KeyModule.
     */
    @Binds

    @HiltViewModelMap
    @IntoMap
    @StringKey("net.quadetec.quadetec.MainActivityViewModel")
    public abstract ViewModel binds(MainActivityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      return "net.quadetec.quadetec.MainActivityViewModel";
    }
  }
}
