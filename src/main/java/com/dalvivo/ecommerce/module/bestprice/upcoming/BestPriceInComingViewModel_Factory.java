/*
 * Builds BestPriceInComingViewModel instances from six dependency providers, held as providers
 * rather than values. get() resolves each one at call time and hands the results to newInstance,
 * which calls the constructor. create() builds the factory from the same providers. Each get()
 * call therefore yields a new view model, and any failure in a dependency shows only then.
 */
package com.dalvivo.ecommerce.module.bestprice.upcoming;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.groupbuy.GetGroupBuyProductInWeekUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BestPriceInComingViewModel_Factory implements Factory<BestPriceInComingViewModel> {
  /**
   * Unlike the running-product factory, this one holds no AppResources provider.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetGroupBuyProductInWeekUseCase> getGroupBuyProductInWeekUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public BestPriceInComingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetGroupBuyProductInWeekUseCase> getGroupBuyProductInWeekUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getGroupBuyProductInWeekUseCaseProvider = getGroupBuyProductInWeekUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public BestPriceInComingViewModel get() {
    // Providers are queried once each, in constructor parameter order: saved state, user prefs,
    // error utils, weekly group-buy use case, bookmark use case, state-change observer. The six
    // types all differ, so a mismatch fails to compile.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getGroupBuyProductInWeekUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Static entry equal to the constructor, taking the providers in the same order as the fields.
   */
  public static BestPriceInComingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetGroupBuyProductInWeekUseCase> getGroupBuyProductInWeekUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new BestPriceInComingViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getGroupBuyProductInWeekUseCaseProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * Builds a view model from values that are already resolved, with no provider involved. get()
   * delegates here, so construction lives in one place.
   */
  public static BestPriceInComingViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetGroupBuyProductInWeekUseCase getGroupBuyProductInWeekUseCase,
      BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    return new BestPriceInComingViewModel(savedStateHandle, userPref, errorUtils, getGroupBuyProductInWeekUseCase, bookmarkProductUseCase, appManagerStateChangeObs);
  }
}
