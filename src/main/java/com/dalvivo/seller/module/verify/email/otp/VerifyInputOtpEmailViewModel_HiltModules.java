/*
 * Registers VerifyInputOtpEmailViewModel with Hilt's view model lookup in two parts. BindsModule
 * puts the instance into a map keyed by the class's fully qualified name. KeyModule adds that same
 * name to a key set. The two strings must match exactly, and they must also match the real class
 * name.
 */
package com.dalvivo.seller.module.verify.email.otp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VerifyInputOtpEmailViewModel_HiltModules {
  private VerifyInputOtpEmailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.verify.email.otp.VerifyInputOtpEmailViewModel")
    public abstract ViewModel binds(VerifyInputOtpEmailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Hilt reads this name from the key set to decide whether the map entry above may be used.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.seller.module.verify.email.otp.VerifyInputOtpEmailViewModel";
    }
  }
}
