/*
 * Builds ShopFeedbackViewModel instances for Dagger. The factory holds one Provider per
 * constructor dependency and asks each for a value whenever an instance is requested. All six
 * dependencies go through the constructor, so get only delegates to newInstance, which passes them
 * on in the same order. create wires providers into a new factory. newInstance lets callers build
 * the view model from values they have already resolved.
 */
package com.dalvivo.ecommerce.module.shop.feedback;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.feedback.GetShopFeedbacksUseCase;
import com.dalvivo.ecommerce.usecase.feedback.LikeFeedbackUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopFeedbackViewModel_Factory implements Factory<ShopFeedbackViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopFeedbacksUseCase> getShopFeedbacksUseCaseProvider;

  private final Provider<LikeFeedbackUseCase> onLikeFeedbackUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get runs.
   */
  public ShopFeedbackViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopFeedbacksUseCase> getShopFeedbacksUseCaseProvider,
      Provider<LikeFeedbackUseCase> onLikeFeedbackUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopFeedbacksUseCaseProvider = getShopFeedbacksUseCaseProvider;
    this.onLikeFeedbackUseCaseProvider = onLikeFeedbackUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public ShopFeedbackViewModel get() {
    // Each call queries all six providers again. Whether two view models share a dependency
    // therefore depends on how that provider is scoped. The argument order must match the
    // ShopFeedbackViewModel constructor.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getShopFeedbacksUseCaseProvider.get(), onLikeFeedbackUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Static entry used when wiring the graph. It is equivalent to the constructor and, like it,
   * defers every provider call to get.
   */
  public static ShopFeedbackViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopFeedbacksUseCase> getShopFeedbacksUseCaseProvider,
      Provider<LikeFeedbackUseCase> onLikeFeedbackUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new ShopFeedbackViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getShopFeedbacksUseCaseProvider, onLikeFeedbackUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * Skips the providers entirely and builds the view model straight from already resolved values.
   * This is the path get uses after resolving each provider.
   */
  public static ShopFeedbackViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetShopFeedbacksUseCase getShopFeedbacksUseCase,
      LikeFeedbackUseCase onLikeFeedbackUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    return new ShopFeedbackViewModel(savedStateHandle, userPref, errorUtils, getShopFeedbacksUseCase, onLikeFeedbackUseCase, appManagerStateChangeObs);
  }
}
