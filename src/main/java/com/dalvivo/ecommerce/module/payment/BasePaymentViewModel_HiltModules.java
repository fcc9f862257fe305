/*
 * Registers BasePaymentViewModel with Hilt's view-model lookup. KeyModule contributes the fully
 * qualified class name to the key set, and BindsModule maps that same name to the view model. The
 * outer class only groups the two modules and has a private constructor.
 */
package com.dalvivo.ecommerce.module.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BasePaymentViewModel_HiltModules {
  private BasePaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.payment.BasePaymentViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must equal KeyModule's returned string exactly so that the key and the binding
     * line up.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.payment.BasePaymentViewModel")
    public abstract ViewModel binds(BasePaymentViewModel vm);
  }
}
