/*
 * Registers MenuHamburgerViewModel with Hilt's ViewModel lookup under its fully qualified class
 * name. KeyModule adds the name to the key set, and BindsModule maps the same name to the
 * ViewModel. The two string literals must stay identical so that the key and the binding pair up.
 */
package com.dalvivo.modules.menu_hamburger;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MenuHamburgerViewModel_HiltModules {
  /**
   * The private constructor blocks instances, because the class only groups the two nested
   * modules.
   */
  private MenuHamburgerViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.modules.menu_hamburger.MenuHamburgerViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.menu_hamburger.MenuHamburgerViewModel")
    public abstract ViewModel binds(MenuHamburgerViewModel vm);
  }
}
