/*
 * Creates ProductReviewViewModel instances from six providers. The constructor only stores them.
 * get() resolves each dependency per call and passes them to newInstance, which invokes the
 * ProductReviewViewModel constructor in matching order. create() is the static wiring entry point,
 * and newInstance serves callers that already hold the dependencies.
 */
package com.dalvivo.ecommerce.module.review;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.feedback.CreateFeedbackUseCase;
import com.dalvivo.ecommerce.usecase.feedback.UpdateFeedbackUseCase;
import com.dalvivo.ecommerce.usecase.publics.GetReasonReturnOrderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductReviewViewModel_Factory implements Factory<ProductReviewViewModel> {
  // Providers are kept instead of values, so a dependency is resolved at each get() call rather
  // than when this factory is created.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetReasonReturnOrderUseCase> getReasonReturnOrderUseCaseProvider;

  private final Provider<CreateFeedbackUseCase> createFeedbackUseCaseProvider;

  private final Provider<UpdateFeedbackUseCase> updateFeedbackUseCaseProvider;

  public ProductReviewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetReasonReturnOrderUseCase> getReasonReturnOrderUseCaseProvider,
      Provider<CreateFeedbackUseCase> createFeedbackUseCaseProvider,
      Provider<UpdateFeedbackUseCase> updateFeedbackUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getReasonReturnOrderUseCaseProvider = getReasonReturnOrderUseCaseProvider;
    this.createFeedbackUseCaseProvider = createFeedbackUseCaseProvider;
    this.updateFeedbackUseCaseProvider = updateFeedbackUseCaseProvider;
  }

  @Override
  public ProductReviewViewModel get() {
    // Each call produces a distinct ProductReviewViewModel, since newInstance always uses new. The
    // six get() calls run in the listed order.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getReasonReturnOrderUseCaseProvider.get(), createFeedbackUseCaseProvider.get(), updateFeedbackUseCaseProvider.get());
  }

  // Only forwards to the constructor; the providers are not checked for null here.
  public static ProductReviewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetReasonReturnOrderUseCase> getReasonReturnOrderUseCaseProvider,
      Provider<CreateFeedbackUseCase> createFeedbackUseCaseProvider,
      Provider<UpdateFeedbackUseCase> updateFeedbackUseCaseProvider) {
    return new ProductReviewViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getReasonReturnOrderUseCaseProvider, createFeedbackUseCaseProvider, updateFeedbackUseCaseProvider);
  }

  // Adding or removing a dependency means changing this signature together with the fields, the
  // constructor, create() and get(). The parameter order must keep matching the
  // ProductReviewViewModel constructor.
  public static ProductReviewViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetReasonReturnOrderUseCase getReasonReturnOrderUseCase,
      CreateFeedbackUseCase createFeedbackUseCase, UpdateFeedbackUseCase updateFeedbackUseCase) {
    return new ProductReviewViewModel(savedStateHandle, userPref, errorUtils, getReasonReturnOrderUseCase, createFeedbackUseCase, updateFeedbackUseCase);
  }
}
