/*
 * Builds OrderReviewViewModel objects from five providers: the saved state handle, user
 * preferences, the error helper and two feedback use cases. The constructor and create only store
 * the providers. Each get call then pulls a value from every provider and passes them to
 * newInstance, which calls the view model constructor in a fixed argument order. Nothing is
 * cached, so each get returns a new view model.
 */
package com.dalvivo.ecommerce.module.review.order;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.feedback.GetFeedbackByOrderUseCase;
import com.dalvivo.ecommerce.usecase.feedback.UserReplyShopFeedbackUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderReviewViewModel_Factory implements Factory<OrderReviewViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetFeedbackByOrderUseCase> getFeedbackByOrderUseCaseProvider;

  private final Provider<UserReplyShopFeedbackUseCase> userReplyShopFeedbackUseCaseProvider;

  public OrderReviewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetFeedbackByOrderUseCase> getFeedbackByOrderUseCaseProvider,
      Provider<UserReplyShopFeedbackUseCase> userReplyShopFeedbackUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getFeedbackByOrderUseCaseProvider = getFeedbackByOrderUseCaseProvider;
    this.userReplyShopFeedbackUseCaseProvider = userReplyShopFeedbackUseCaseProvider;
  }

  @Override
  public OrderReviewViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getFeedbackByOrderUseCaseProvider.get(), userReplyShopFeedbackUseCaseProvider.get());
  }

  public static OrderReviewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetFeedbackByOrderUseCase> getFeedbackByOrderUseCaseProvider,
      Provider<UserReplyShopFeedbackUseCase> userReplyShopFeedbackUseCaseProvider) {
    // Same as the constructor: it stores the five providers and resolves none of them.
    return new OrderReviewViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getFeedbackByOrderUseCaseProvider, userReplyShopFeedbackUseCaseProvider);
  }

  public static OrderReviewViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetFeedbackByOrderUseCase getFeedbackByOrderUseCase,
      UserReplyShopFeedbackUseCase userReplyShopFeedbackUseCase) {
    // Takes values that are already resolved, so callers can build the view model without
    // providers. The argument order matches the view model constructor's parameter order.
    return new OrderReviewViewModel(savedStateHandle, userPref, errorUtils, getFeedbackByOrderUseCase, userReplyShopFeedbackUseCase);
  }
}
