/*
 * Supplies SellerReplyFeedbackViewModel to Dagger from three Providers. The constructor stores the
 * Providers. get() reads each one once and passes the results to newInstance, which calls the view
 * model constructor. create is a static equivalent of the constructor, and newInstance serves
 * callers that already hold the three dependencies.
 */
package com.dalvivo.seller.module.review.shop.reply_feedback;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.feedback.SellerReplyFeedbackUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SellerReplyFeedbackViewModel_Factory implements Factory<SellerReplyFeedbackViewModel> {
  // The field order matches the view model's constructor parameters, and get() forwards the values
  // in that order.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<SellerReplyFeedbackUseCase> sellerReplyFeedbackUseCaseProvider;

  public SellerReplyFeedbackViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SellerReplyFeedbackUseCase> sellerReplyFeedbackUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.sellerReplyFeedbackUseCaseProvider = sellerReplyFeedbackUseCaseProvider;
  }

  @Override
  public SellerReplyFeedbackViewModel get() {
    // Every call constructs a new view model. Whether the handle, error helper and use case are
    // shared between calls depends on each Provider's scope.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), sellerReplyFeedbackUseCaseProvider.get());
  }

  public static SellerReplyFeedbackViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SellerReplyFeedbackUseCase> sellerReplyFeedbackUseCaseProvider) {
    // Returns a new factory on each call and caches nothing.
    return new SellerReplyFeedbackViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, sellerReplyFeedbackUseCaseProvider);
  }

  public static SellerReplyFeedbackViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, SellerReplyFeedbackUseCase sellerReplyFeedbackUseCase) {
    // This path uses no Provider lookups and no argument checks.
    return new SellerReplyFeedbackViewModel(savedStateHandle, errorUtils, sellerReplyFeedbackUseCase);
  }
}
