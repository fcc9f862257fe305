/*
 * Builds HomeBannerShopListViewModel instances for Dagger from seven providers, one per
 * constructor argument. get() resolves every provider and passes the values, in constructor order,
 * to newInstance, which calls the constructor. create wraps providers in a new factory. Only
 * providers are stored, so nothing is resolved until get() runs.
 */
package com.dalvivo.ecommerce.module.banner.shop_list;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.banner.GetBannerSystemDetailUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeBannerShopListViewModel_Factory implements Factory<HomeBannerShopListViewModel> {
  /**
   * Supplies the screen's SavedStateHandle. It is resolved again on every get() call, as are the
   * other providers.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetBannerSystemDetailUseCase> getBannerSystemDetailUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  /**
   * Provides the AppManagerStateChangeObs handed to the ViewModel. Its position here mirrors the
   * sixth constructor parameter.
   */
  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  public HomeBannerShopListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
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
   * Each call yields a new HomeBannerShopListViewModel. Sharing of dependencies between instances
   * is decided by the providers' scopes.
   */
  @Override
  public HomeBannerShopListViewModel get() {
    // Argument order must match newInstance and the ViewModel constructor. Adding a dependency
    // means changing the fields, constructor, create, newInstance and this line together.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getBannerSystemDetailUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getCartCountUseCaseProvider.get());
  }

  /**
   * Static entry point in place of the constructor. It performs no null checks, so a bad provider
   * surfaces only when get() calls it.
   */
  public static HomeBannerShopListViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetBannerSystemDetailUseCase> getBannerSystemDetailUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    return new HomeBannerShopListViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getBannerSystemDetailUseCaseProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, getCartCountUseCaseProvider);
  }

  /**
   * Constructs the ViewModel from already-resolved values and bypasses the providers entirely.
   */
  public static HomeBannerShopListViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetBannerSystemDetailUseCase getBannerSystemDetailUseCase,
      BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs, GetCartCountUseCase getCartCountUseCase) {
    return new HomeBannerShopListViewModel(savedStateHandle, userPref, errorUtils, getBannerSystemDetailUseCase, bookmarkProductUseCase, appManagerStateChangeObs, getCartCountUseCase);
  }
}
