/*
 * Builds RatingViewModel instances from six dependencies. The factory keeps one Provider per
 * constructor argument. get() resolves each provider once and passes the results, in constructor
 * order, to newInstance, which calls the RatingViewModel constructor. create is the static way to
 * wire the providers, and newInstance serves callers that already hold the values. No provider is
 * read before get() is called.
 */
package com.dalvivo.ecommerce.module.product.detail.rating;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.feedback.GetProductFeedbacksUseCase;
import com.dalvivo.ecommerce.usecase.feedback.LikeFeedbackUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingViewModel_Factory implements Factory<RatingViewModel> {
  /**
   * Held as a Provider like the rest, so the handle is only looked up when a view model is
   * actually built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductFeedbacksUseCase> getProductFeedbacksUseCaseProvider;

  private final Provider<LikeFeedbackUseCase> onLikeFeedbackUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public RatingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductFeedbacksUseCase> getProductFeedbacksUseCaseProvider,
      Provider<LikeFeedbackUseCase> onLikeFeedbackUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    // Only stores the providers. These fields are final, so the compiler rejects this constructor
    // if it leaves any of the six unassigned.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductFeedbacksUseCaseProvider = getProductFeedbacksUseCaseProvider;
    this.onLikeFeedbackUseCaseProvider = onLikeFeedbackUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public RatingViewModel get() {
    // Reads the providers left to right in constructor order, once per call, and each call builds
    // a new RatingViewModel. All six parameter types differ, so swapping two arguments only
    // compiles if one type can be assigned to the other.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getProductFeedbacksUseCaseProvider.get(), onLikeFeedbackUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  public static RatingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductFeedbacksUseCase> getProductFeedbacksUseCaseProvider,
      Provider<LikeFeedbackUseCase> onLikeFeedbackUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    // Same as calling the constructor, and likewise resolves nothing.
    return new RatingViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getProductFeedbacksUseCaseProvider, onLikeFeedbackUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * The argument order must match the RatingViewModel constructor; adding a dependency means
   * inserting it at the same position here, in get(), in create and in the constructor.
   */
  public static RatingViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      ErrorUtils errorUtils, GetProductFeedbacksUseCase getProductFeedbacksUseCase,
      LikeFeedbackUseCase onLikeFeedbackUseCase, AppManagerStateChangeObs appManagerStateChangeObs) {
    return new RatingViewModel(savedStateHandle, userPref, errorUtils, getProductFeedbacksUseCase, onLikeFeedbackUseCase, appManagerStateChangeObs);
  }
}
