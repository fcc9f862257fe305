/*
 * Builds BestPriceRunningProductViewModel instances from seven dependency providers. It holds the
 * providers themselves, not resolved values. get() pulls one value from each provider at call time
 * and passes them to newInstance, which calls the view-model constructor. create() builds the
 * factory from the same providers. Nothing is resolved until get() runs, so each call yields a new
 * view model.
 */
package com.dalvivo.ecommerce.module.bestprice.running.product;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.groupbuy.GetGroupBuyProductUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BestPriceRunningProductViewModel_Factory implements Factory<BestPriceRunningProductViewModel> {
  /**
   * Held as a provider rather than a value, so a missing or failing dependency only surfaces when
   * get() is called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetGroupBuyProductUseCase> getGroupBuyProductUseCaseProvider;

  public BestPriceRunningProductViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetGroupBuyProductUseCase> getGroupBuyProductUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getGroupBuyProductUseCaseProvider = getGroupBuyProductUseCaseProvider;
  }

  @Override
  public BestPriceRunningProductViewModel get() {
    // Each provider is queried once per call, in constructor parameter order: saved state,
    // resources, user prefs, error utils, bookmark use case, state-change observer, group-buy
    // product use case. All seven types differ, so a mismatch with the constructor fails to
    // compile instead of passing a value to the wrong parameter.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getGroupBuyProductUseCaseProvider.get());
  }

  /**
   * Static entry equal to the constructor, taking the providers in the same order as the fields.
   */
  public static BestPriceRunningProductViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetGroupBuyProductUseCase> getGroupBuyProductUseCaseProvider) {
    return new BestPriceRunningProductViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, getGroupBuyProductUseCaseProvider);
  }

  /**
   * Builds a view model from values that are already resolved, with no provider involved. get()
   * delegates here, so construction lives in one place.
   */
  public static BestPriceRunningProductViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils,
      BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      GetGroupBuyProductUseCase getGroupBuyProductUseCase) {
    return new BestPriceRunningProductViewModel(savedStateHandle, appResources, userPref, errorUtils, bookmarkProductUseCase, appManagerStateChangeObs, getGroupBuyProductUseCase);
  }
}
