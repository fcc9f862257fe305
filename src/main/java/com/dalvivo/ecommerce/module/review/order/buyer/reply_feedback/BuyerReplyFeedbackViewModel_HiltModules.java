/*
 * Registers BuyerReplyFeedbackViewModel with Hilt's view-model lookup. BindsModule maps the view
 * model under its fully qualified class name, and KeyModule adds that same name to the key set.
 * The two string literals must match exactly, including the reply_feedback package segment, or the
 * map lookup for this view model fails.
 */
package com.dalvivo.ecommerce.module.review.order.buyer.reply_feedback;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuyerReplyFeedbackViewModel_HiltModules {
  private BuyerReplyFeedbackViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.review.order.buyer.reply_feedback.BuyerReplyFeedbackViewModel")
    public abstract ViewModel binds(BuyerReplyFeedbackViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.review.order.buyer.reply_feedback.BuyerReplyFeedbackViewModel";
    }
  }
}
