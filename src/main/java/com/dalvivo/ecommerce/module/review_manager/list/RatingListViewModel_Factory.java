/*
 * Creates RatingListViewModel instances for Dagger from a saved-state handle, user preferences, an
 * error helper and two review-list use cases. Unlike the create-rating factory, every dependency
 * here, ErrorUtils included, goes through the constructor. As a result, get() is a single
 * newInstance call with no field injection afterward. Each call reads one value from each of the
 * five providers and returns a new view model.
 */
package com.dalvivo.ecommerce.module.review_manager.list;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.review.GetFeedBackedUseCase;
import com.dalvivo.ecommerce.usecase.review.GetUnFeedBackUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingListViewModel_Factory implements Factory<RatingListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  /**
   * Passed as a constructor argument, unlike in CreateRatingViewModel_Factory, where it is
   * injected after construction.
   */
  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetFeedBackedUseCase> getFeedBackedUseCaseProvider;

  private final Provider<GetUnFeedBackUseCase> getUnFeedBackUseCaseProvider;

  public RatingListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetFeedBackedUseCase> getFeedBackedUseCaseProvider,
      Provider<GetUnFeedBackUseCase> getUnFeedBackUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getFeedBackedUseCaseProvider = getFeedBackedUseCaseProvider;
    this.getUnFeedBackUseCaseProvider = getUnFeedBackUseCaseProvider;
  }

  @Override
  public RatingListViewModel get() {
    // Argument order follows the constructor: saved state, user preferences, error helper, then
    // the two use cases.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getFeedBackedUseCaseProvider.get(), getUnFeedBackUseCaseProvider.get());
  }

  public static RatingListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetFeedBackedUseCase> getFeedBackedUseCaseProvider,
      Provider<GetUnFeedBackUseCase> getUnFeedBackUseCaseProvider) {
    return new RatingListViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getFeedBackedUseCaseProvider, getUnFeedBackUseCaseProvider);
  }

  /**
   * Because every dependency goes through the constructor, this returns a fully set-up view model
   * without any members injection.
   */
  public static RatingListViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetFeedBackedUseCase getFeedBackedUseCase,
      GetUnFeedBackUseCase getUnFeedBackUseCase) {
    return new RatingListViewModel(savedStateHandle, userPref, errorUtils, getFeedBackedUseCase, getUnFeedBackUseCase);
  }
}
