/*
 * Builds ShopReviewViewModel instances from four providers: a saved-state handle, the user
 * preferences, the error helper and a shop feedback use case. get resolves each provider once per
 * call and hands the values to newInstance, which calls the constructor in parameter order.
 */
package com.dalvivo.modules.main.profile.shop.review;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.feedback.GetShopFeedBackV2UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopReviewViewModel_Factory implements Factory<ShopReviewViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopFeedBackV2UseCase> getShopFeedbacksUseCaseProvider;

  public ShopReviewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopFeedBackV2UseCase> getShopFeedbacksUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopFeedbacksUseCaseProvider = getShopFeedbacksUseCaseProvider;
  }

  /**
   * Each call asks every provider again, so repeated gets yield separate view models whose
   * dependencies are shared only if the providers are scoped.
   */
  @Override
  public ShopReviewViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getShopFeedbacksUseCaseProvider.get());
  }

  /**
   * Creates a new, uncached factory on every call.
   */
  public static ShopReviewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopFeedBackV2UseCase> getShopFeedbacksUseCaseProvider) {
    return new ShopReviewViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getShopFeedbacksUseCaseProvider);
  }

  /**
   * Lets callers that already hold the four values build the view model without any providers. The
   * arguments pass through unchanged.
   */
  public static ShopReviewViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetShopFeedBackV2UseCase getShopFeedbacksUseCase) {
    return new ShopReviewViewModel(savedStateHandle, userPref, errorUtils, getShopFeedbacksUseCase);
  }
}
