/*
 * Builds BuyerReplyFeedbackViewModel objects from three providers: the saved state handle, the
 * error helper and the use case that posts a user reply to shop feedback. get resolves all three
 * at call time and hands them to newInstance, which passes them to the view model constructor in
 * the same order. Each call produces a new instance.
 */
package com.dalvivo.ecommerce.module.review.order.buyer.reply_feedback;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.feedback.UserReplyShopFeedbackUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyerReplyFeedbackViewModel_Factory implements Factory<BuyerReplyFeedbackViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserReplyShopFeedbackUseCase> userReplyShopFeedbackUseCaseProvider;

  public BuyerReplyFeedbackViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<UserReplyShopFeedbackUseCase> userReplyShopFeedbackUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userReplyShopFeedbackUseCaseProvider = userReplyShopFeedbackUseCaseProvider;
  }

  @Override
  public BuyerReplyFeedbackViewModel get() {
    // Providers are read in constructor order, and each call reads all three again.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userReplyShopFeedbackUseCaseProvider.get());
  }

  public static BuyerReplyFeedbackViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UserReplyShopFeedbackUseCase> userReplyShopFeedbackUseCaseProvider) {
    return new BuyerReplyFeedbackViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userReplyShopFeedbackUseCaseProvider);
  }

  public static BuyerReplyFeedbackViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils,
      UserReplyShopFeedbackUseCase userReplyShopFeedbackUseCase) {
    // Accepts values that are already resolved and does no null checks of its own.
    return new BuyerReplyFeedbackViewModel(savedStateHandle, errorUtils, userReplyShopFeedbackUseCase);
  }
}
