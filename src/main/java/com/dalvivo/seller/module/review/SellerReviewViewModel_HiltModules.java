/*
 * Registers SellerReviewViewModel with Hilt through two Dagger modules. BindsModule puts the view
 * model into Hilt's ViewModel map under its fully qualified class name. KeyModule adds that same
 * name to Hilt's key set. The two string literals are kept identical so the key and the map entry
 * refer to the same class.
 */
package com.dalvivo.seller.module.review;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SellerReviewViewModel_HiltModules {
  /**
   * The private constructor keeps this holder class from being instantiated. Only its nested
   * modules are used.
   */
  private SellerReviewViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel map entry. No method body is needed, because
     * Dagger implements the binding.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.review.SellerReviewViewModel")
    public abstract ViewModel binds(SellerReviewViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This literal must stay equal to the StringKey on BindsModule.binds.
      return "com.dalvivo.seller.module.review.SellerReviewViewModel";
    }
  }
}
