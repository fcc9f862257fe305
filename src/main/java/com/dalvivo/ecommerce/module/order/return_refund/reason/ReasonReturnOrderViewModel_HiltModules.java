/*
 * Pairs two Dagger modules that depend on one shared class-name string. BindsModule maps that
 * string to the ViewModel, upcast to androidx ViewModel. KeyModule adds the same string to the key
 * set, so the two literals must change together.
 */
package com.dalvivo.ecommerce.module.order.return_refund.reason;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Binds {@link ReasonReturnOrderViewModel} into the ViewModel map and
 * provides its fully-qualified class name as {@link String}.
 */
public final class ReasonReturnOrderViewModel_HiltModules {
  /**
   * Private constructor; the outer class only groups the nested modules.
   */
  private ReasonReturnOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this StringKey identical to the string KeyModule returns, since both name the same
     * ViewModel entry.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.order.return_refund.reason.ReasonReturnOrderViewModel")
    public abstract ViewModel binds(ReasonReturnOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same literal as the StringKey above, so a rename or package move of the
     * ViewModel means editing both strings.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.order.return_refund.reason.ReasonReturnOrderViewModel";
    }
  }
}
