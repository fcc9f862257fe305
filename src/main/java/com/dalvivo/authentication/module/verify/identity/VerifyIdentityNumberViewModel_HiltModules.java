/*
 * Registers VerifyIdentityNumberViewModel with Hilt's view-model lookup in two halves. BindsModule
 * puts the instance into a ViewModel map keyed by the class's full name. KeyModule adds that same
 * name to a key set.
 */
package com.dalvivo.authentication.module.verify.identity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VerifyIdentityNumberViewModel_HiltModules {
  /**
   * Private so the outer class serves only as a holder for its two nested modules.
   */
  private VerifyIdentityNumberViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.authentication.module.verify.identity.VerifyIdentityNumberViewModel")
    public abstract ViewModel binds(VerifyIdentityNumberViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds exactly; if either string changes alone, the
      // map entry and the key set no longer match.
      return "com.dalvivo.authentication.module.verify.identity.VerifyIdentityNumberViewModel";
    }
  }
}
