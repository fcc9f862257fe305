/*
 * Builds SellerReviewViewModel instances for Dagger. The constructor stores five Providers. Each
 * get() call reads one value from each Provider and passes them to newInstance, which calls the
 * view model constructor with the arguments in a fixed order. create is a static equivalent of the
 * constructor, and newInstance serves callers that already hold all five dependencies. The factory
 * keeps no state beyond the Providers, so every get() builds a separate view model.
 */
package com.dalvivo.seller.module.review;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.feedback.GetFeedbackByOrderUseCase;
import com.dalvivo.seller.usecase.feedback.SellerEditFeedbackBuyerUseCase;
import com.dalvivo.seller.usecase.feedback.SellerFeedbackBuyerUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SellerReviewViewModel_Factory implements Factory<SellerReviewViewModel> {
  // There is one Provider per view model constructor parameter. get() reads each one once per
  // call, so whether instances are shared between view models depends on how each Provider is
  // scoped.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetFeedbackByOrderUseCase> getFeedbackByOrderUseCaseProvider;

  private final Provider<SellerFeedbackBuyerUseCase> sellerFeedbackBuyerUseCaseProvider;

  private final Provider<SellerEditFeedbackBuyerUseCase> sellerEditFeedbackBuyerUseCaseProvider;

  public SellerReviewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetFeedbackByOrderUseCase> getFeedbackByOrderUseCaseProvider,
      Provider<SellerFeedbackBuyerUseCase> sellerFeedbackBuyerUseCaseProvider,
      Provider<SellerEditFeedbackBuyerUseCase> sellerEditFeedbackBuyerUseCaseProvider) {
    // The Providers are stored as given, with no null checks. A null Provider only fails later,
    // when get() dereferences it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getFeedbackByOrderUseCaseProvider = getFeedbackByOrderUseCaseProvider;
    this.sellerFeedbackBuyerUseCaseProvider = sellerFeedbackBuyerUseCaseProvider;
    this.sellerEditFeedbackBuyerUseCaseProvider = sellerEditFeedbackBuyerUseCaseProvider;
  }

  @Override
  public SellerReviewViewModel get() {
    // The values are forwarded in the same order as the fields. If a Provider throws, no view
    // model is built and the exception reaches the caller.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getFeedbackByOrderUseCaseProvider.get(), sellerFeedbackBuyerUseCaseProvider.get(), sellerEditFeedbackBuyerUseCaseProvider.get());
  }

  // Creates a new factory on every call and keeps no shared instance, unlike the key factory in
  // this package.
  public static SellerReviewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetFeedbackByOrderUseCase> getFeedbackByOrderUseCaseProvider,
      Provider<SellerFeedbackBuyerUseCase> sellerFeedbackBuyerUseCaseProvider,
      Provider<SellerEditFeedbackBuyerUseCase> sellerEditFeedbackBuyerUseCaseProvider) {
    return new SellerReviewViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getFeedbackByOrderUseCaseProvider, sellerFeedbackBuyerUseCaseProvider, sellerEditFeedbackBuyerUseCaseProvider);
  }

  // Skips the Providers and calls the view model constructor directly. Callers that already hold
  // the five objects can use it without building a factory.
  public static SellerReviewViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetFeedbackByOrderUseCase getFeedbackByOrderUseCase,
      SellerFeedbackBuyerUseCase sellerFeedbackBuyerUseCase,
      SellerEditFeedbackBuyerUseCase sellerEditFeedbackBuyerUseCase) {
    return new SellerReviewViewModel(savedStateHandle, errorUtils, getFeedbackByOrderUseCase, sellerFeedbackBuyerUseCase, sellerEditFeedbackBuyerUseCase);
  }
}
