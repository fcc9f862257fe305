/*
 * Exposes the BuyerReplyFeedbackViewModel key through one shared factory that is created lazily.
 * Each call is passed on to KeyModule.provide, and a null result is rejected.
 */
package com.dalvivo.ecommerce.module.review.order.buyer.reply_feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyerReplyFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuyerReplyFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuyerReplyFeedbackViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built the first time create is used, and class initialization ensures only one
   * copy exists.
   */
  private static final class InstanceHolder {
    private static final BuyerReplyFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyerReplyFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
