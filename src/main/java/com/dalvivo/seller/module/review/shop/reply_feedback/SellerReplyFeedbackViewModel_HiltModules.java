/*
 * Registers SellerReplyFeedbackViewModel with Hilt. BindsModule places the view model into the
 * ViewModel map under its fully qualified class name, and KeyModule contributes the same name to
 * the key set. Both string literals are kept identical so that the key-set entry and the map entry
 * name the same class.
 */
package com.dalvivo.seller.module.review.shop.reply_feedback;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SellerReplyFeedbackViewModel_HiltModules {
  private SellerReplyFeedbackViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    /**
     * The module is abstract and never instantiated. Dagger only reads its binding method.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.seller.module.review.shop.reply_feedback.SellerReplyFeedbackViewModel")
    public abstract ViewModel binds(SellerReplyFeedbackViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This literal must stay equal to the StringKey on BindsModule.binds in this file.
      return "com.dalvivo.seller.module.review.shop.reply_feedback.SellerReplyFeedbackViewModel";
    }
  }
}
