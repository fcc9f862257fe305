/*
 * Creates CreateRatingViewModel instances with the dependencies it needs to load an order and to
 * create or update a review. get() works in two steps: newInstance calls the constructor with five
 * provider values, then the base view model's members injector writes the error helper into the
 * inherited field. That second step is why ErrorUtils is a factory field but not a newInstance
 * parameter. Each get() call reads fresh values from all six providers and returns a new view
 * model.
 */
package com.dalvivo.ecommerce.module.review_manager.create;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.module.base.BaseStateEcommerceViewModel_MembersInjector;
import com.dalvivo.ecommerce.usecase.order.GetOrderDetailUseCase;
import com.dalvivo.ecommerce.usecase.review.CreateReviewUseCase;
import com.dalvivo.ecommerce.usecase.review.UpdateReviewUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateRatingViewModel_Factory implements Factory<CreateRatingViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider;

  private final Provider<UpdateReviewUseCase> updateReviewUseCaseProvider;

  private final Provider<CreateReviewUseCase> createReviewUseCaseProvider;

  /**
   * Used only after construction, to fill the field inherited from the base view model.
   */
  private final Provider<ErrorUtils> errorUtilsProvider;

  public CreateRatingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<UpdateReviewUseCase> updateReviewUseCaseProvider,
      Provider<CreateReviewUseCase> createReviewUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.getOrderDetailUseCaseProvider = getOrderDetailUseCaseProvider;
    this.updateReviewUseCaseProvider = updateReviewUseCaseProvider;
    this.createReviewUseCaseProvider = createReviewUseCaseProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  @Override
  public CreateRatingViewModel get() {
    // Provider values are read in the constructor's parameter order, matching newInstance's
    // signature.
    CreateRatingViewModel instance = newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), getOrderDetailUseCaseProvider.get(), updateReviewUseCaseProvider.get(), createReviewUseCaseProvider.get());
    // Runs after construction and before returning, so the view model handed out already has its
    // error helper set.
    BaseStateEcommerceViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    return instance;
  }

  public static CreateRatingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<UpdateReviewUseCase> updateReviewUseCaseProvider,
      Provider<CreateReviewUseCase> createReviewUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    return new CreateRatingViewModel_Factory(savedStateHandleProvider, userPrefProvider, getOrderDetailUseCaseProvider, updateReviewUseCaseProvider, createReviewUseCaseProvider, errorUtilsProvider);
  }

  /**
   * Skips providers and field injection, so the returned object's inherited ErrorUtils field is
   * not set here.
   */
  public static CreateRatingViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, GetOrderDetailUseCase getOrderDetailUseCase,
      UpdateReviewUseCase updateReviewUseCase, CreateReviewUseCase createReviewUseCase) {
    return new CreateRatingViewModel(savedStateHandle, userPref, getOrderDetailUseCase, updateReviewUseCase, createReviewUseCase);
  }
}
