/*
 * Registers PaymentViewModel with Hilt's view-model lookup. KeyModule adds the fully qualified
 * class name to the key set, and BindsModule maps that same name to the view model. The outer
 * class only groups the two modules and has a private constructor.
 */
package com.dalvivo.ecommerce.module.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentViewModel_HiltModules {
  private PaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.payment.PaymentViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must equal the string KeyModule returns, so the key set entry and the map
     * binding refer to the same view model.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.payment.PaymentViewModel")
    public abstract ViewModel binds(PaymentViewModel vm);
  }
}
