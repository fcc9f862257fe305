/*
 * Registers ViewReviewOrderViewModel for Hilt's view-model lookup. BindsModule binds the class
 * into a map of ViewModel keyed by its fully qualified name, and KeyModule adds that same name to
 * a key set. The @StringKey value and the string returned by provide must stay identical, or the
 * set entry would match no map entry.
 */
package com.dalvivo.seller.module.review.view;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ViewReviewOrderViewModel_HiltModules {
  /**
   * Private constructors make both the outer class and BindsModule pure containers that are never
   * instantiated.
   */
  private ViewReviewOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.review.view.ViewReviewOrderViewModel")
    public abstract ViewModel binds(ViewReviewOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey above, character for character.
      return "com.dalvivo.seller.module.review.view.ViewReviewOrderViewModel";
    }
  }
}
