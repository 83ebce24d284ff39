/*
 * Registers TeamViewModel with Hilt's view model lookup. BindsModule maps the instance under its
 * fully qualified class name, and KeyModule adds that same name to the key set.
 */
package net.quadetec.quadetec.ui.screens.game.team;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TeamViewModel_HiltModules {
  private TeamViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @StringKey("net.quadetec.quadetec.ui.screens.game.team.TeamViewModel")
    public abstract ViewModel binds(TeamViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String provide() {
      // Has to stay identical to the StringKey above, so that the key set and the map name the
      // same class.
      return "net.quadetec.quadetec.ui.screens.game.team.TeamViewModel";
    }
  }
}
