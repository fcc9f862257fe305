/*
 * Registers InputBottomSheetViewModel with Hilt's view model lookup under its fully qualified
 * class name. KeyModule adds that name to a key set, and BindsModule maps the same name to the
 * view model type, so the two strings must stay identical.
 */
package com.dalvivo.modules.shared.bottomsheet.inputbottom;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InputBottomSheetViewModel_HiltModules {
  /**
   * The private constructor stops instantiation; the outer class only groups the two nested
   * modules.
   */
  private InputBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey in BindsModule character for character, since both entries are
      // looked up by this one name.
      return "com.dalvivo.modules.shared.bottomsheet.inputbottom.InputBottomSheetViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract binding adds the view model to the map under the class-name key without writing
     * a provider method for it.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.shared.bottomsheet.inputbottom.InputBottomSheetViewModel")
    public abstract ViewModel binds(InputBottomSheetViewModel vm);
  }
}
