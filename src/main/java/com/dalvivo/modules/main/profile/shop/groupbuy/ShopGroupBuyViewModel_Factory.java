/*
 * Builds ShopGroupBuyViewModel instances from seven providers: a saved-state handle, the user
 * preferences, the error helper, the group-buy countdown and product use cases, the bookmark use
 * case and an app-state observer. create stores the providers in a new factory, get resolves one
 * value from each, and newInstance passes them to the view model's constructor. Each get call
 * resolves every provider again, so whether two view models share a dependency depends only on how
 * that provider is scoped.
 */
package com.dalvivo.modules.main.profile.shop.groupbuy;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopGroupBuyCountDownUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopGroupBuyProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopGroupBuyViewModel_Factory implements Factory<ShopGroupBuyViewModel> {
  /**
   * The providers are held unresolved and read only inside get, so building the factory builds
   * none of the dependencies.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopGroupBuyCountDownUseCase> getShopGroupBuyCountDownUseCaseProvider;

  private final Provider<GetShopGroupBuyProductUseCase> getShopGroupBuyProductUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public ShopGroupBuyViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopGroupBuyCountDownUseCase> getShopGroupBuyCountDownUseCaseProvider,
      Provider<GetShopGroupBuyProductUseCase> getShopGroupBuyProductUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopGroupBuyCountDownUseCaseProvider = getShopGroupBuyCountDownUseCaseProvider;
    this.getShopGroupBuyProductUseCaseProvider = getShopGroupBuyProductUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  /**
   * Resolves all seven providers in constructor-parameter order and delegates to newInstance. An
   * exception from any provider propagates from here, before any view model exists.
   */
  @Override
  public ShopGroupBuyViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getShopGroupBuyCountDownUseCaseProvider.get(), getShopGroupBuyProductUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Keeps no cache, so two calls give two independent factories over the same providers.
   */
  public static ShopGroupBuyViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopGroupBuyCountDownUseCase> getShopGroupBuyCountDownUseCaseProvider,
      Provider<GetShopGroupBuyProductUseCase> getShopGroupBuyProductUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new ShopGroupBuyViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getShopGroupBuyCountDownUseCaseProvider, getShopGroupBuyProductUseCaseProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * Builds the view model straight from values that are already resolved, with no providers
   * involved. The arguments pass through unchanged, in the order the constructor declares them.
   */
  public static ShopGroupBuyViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetShopGroupBuyCountDownUseCase getShopGroupBuyCountDownUseCase,
      GetShopGroupBuyProductUseCase getShopGroupBuyProductUseCase,
      BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    return new ShopGroupBuyViewModel(savedStateHandle, userPref, errorUtils, getShopGroupBuyCountDownUseCase, getShopGroupBuyProductUseCase, bookmarkProductUseCase, appManagerStateChangeObs);
  }
}
