/*
 * Registers PaymentMethodViewModel with Hilt's ViewModel lookup under its fully qualified class
 * name.
 */
package com.dalvivo.ecommerce.module.payment.method;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PaymentMethodViewModel_HiltModules {
  private PaymentMethodViewModel_HiltModules() {
  }

  /**
   * Puts the ViewModel into the HiltViewModelMap. Its map key string must equal the string
   * KeyModule adds to the key set, or the lookup cannot match them.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.payment.method.PaymentMethodViewModel")
    public abstract ViewModel binds(PaymentMethodViewModel vm);
  }

  /**
   * Adds the same class-name string to the key set that lists which ViewModels are available. The
   * private constructor leaves provide() usable only as a static method.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.payment.method.PaymentMethodViewModel";
    }
  }
}
