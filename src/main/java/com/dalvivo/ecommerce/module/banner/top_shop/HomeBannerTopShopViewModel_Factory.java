/*
 * Builds HomeBannerTopShopViewModel instances from seven dependency providers. The constructor and
 * create only store the providers, and nothing is resolved until get is called. get takes one
 * value from each provider in constructor order and passes them to newInstance, which is the only
 * place that calls the view model's constructor. A caller that already holds the dependencies can
 * call newInstance directly. A change to the view model's constructor parameters must be carried
 * through the fields, the constructor, create, get and newInstance.
 */
package com.dalvivo.ecommerce.module.banner.top_shop;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.banner.GetBannerSystemDetailUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeBannerTopShopViewModel_Factory implements Factory<HomeBannerTopShopViewModel> {
  /**
   * SavedStateHandle comes through a provider like the other dependencies, so each get call
   * receives whatever handle that provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetBannerSystemDetailUseCase> getBannerSystemDetailUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  public HomeBannerTopShopViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetBannerSystemDetailUseCase> getBannerSystemDetailUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getBannerSystemDetailUseCaseProvider = getBannerSystemDetailUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
  }

  /**
   * Every call resolves all seven providers again and returns a new view model, because no
   * instance is cached here.
   */
  @Override
  public HomeBannerTopShopViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getBannerSystemDetailUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getCartCountUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor that adds no checks, so a null provider only fails when
   * get calls it.
   */
  public static HomeBannerTopShopViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetBannerSystemDetailUseCase> getBannerSystemDetailUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    return new HomeBannerTopShopViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getBannerSystemDetailUseCaseProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, getCartCountUseCaseProvider);
  }

  /**
   * Passes its arguments straight to the view model constructor without null checks, so any
   * validation must happen in that constructor.
   */
  public static HomeBannerTopShopViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetBannerSystemDetailUseCase getBannerSystemDetailUseCase,
      BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      GetCartCountUseCase getCartCountUseCase) {
    return new HomeBannerTopShopViewModel(savedStateHandle, userPref, errorUtils, getBannerSystemDetailUseCase, bookmarkProductUseCase, appManagerStateChangeObs, getCartCountUseCase);
  }
}
