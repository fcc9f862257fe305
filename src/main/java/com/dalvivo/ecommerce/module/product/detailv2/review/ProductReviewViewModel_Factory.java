/*
 * Creates ProductReviewViewModel instances for Dagger from four Providers: a SavedStateHandle,
 * UserPref, ErrorUtils and the use case that fetches product feedbacks. get resolves every
 * provider on each call and passes the values to newInstance, which invokes the constructor in
 * that order. create wraps the four providers into a factory.
 */
package com.dalvivo.ecommerce.module.product.detailv2.review;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.feedback.GetProductFeedbacksUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductReviewViewModel_Factory implements Factory<ProductReviewViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Resolved again on every get, so each view model receives whatever UserPref the provider
   * returns at that moment.
   */
  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductFeedbacksUseCase> getProductFeedbacksUseCaseProvider;

  public ProductReviewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductFeedbacksUseCase> getProductFeedbacksUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductFeedbacksUseCaseProvider = getProductFeedbacksUseCaseProvider;
  }

  @Override
  public ProductReviewViewModel get() {
    // A new ProductReviewViewModel is built on each call; this factory keeps no reference to
    // earlier results.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getProductFeedbacksUseCaseProvider.get());
  }

  public static ProductReviewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductFeedbacksUseCase> getProductFeedbacksUseCaseProvider) {
    return new ProductReviewViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getProductFeedbacksUseCaseProvider);
  }

  /**
   * The parameter order mirrors ProductReviewViewModel's constructor, so a change there has to be
   * made here and in get together.
   */
  public static ProductReviewViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetProductFeedbacksUseCase getProductFeedbacksUseCase) {
    return new ProductReviewViewModel(savedStateHandle, userPref, errorUtils, getProductFeedbacksUseCase);
  }
}
