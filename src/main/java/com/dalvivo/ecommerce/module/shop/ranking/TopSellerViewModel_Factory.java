/*
 * Builds TopSellerViewModel instances from seven providers covering saved state, user preferences,
 * error handling, shop ranking, bookmarking, app state changes and cart count. The constructor and
 * create only store the providers. get() resolves all of them and passes the values to
 * newInstance, which calls the view model constructor, so nothing is fetched before get() runs.
 */
package com.dalvivo.ecommerce.module.shop.ranking;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetShopRankingUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopSellerViewModel_Factory implements Factory<TopSellerViewModel> {
  /**
   * Each field holds one dependency's provider, left unresolved so that get() asks for a value
   * only at the moment a view model is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopRankingUseCase> getShopRankingUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  public TopSellerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopRankingUseCase> getShopRankingUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopRankingUseCaseProvider = getShopRankingUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
  }

  @Override
  public TopSellerViewModel get() {
    // Every call produces a new TopSellerViewModel. The providers are asked in
    // constructor-parameter order, so a provider that throws stops the build before later ones are
    // queried, and no view model is returned.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getShopRankingUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getCartCountUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor; the seven providers must be passed
   * in the same order as the fields.
   */
  public static TopSellerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopRankingUseCase> getShopRankingUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    return new TopSellerViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getShopRankingUseCaseProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, getCartCountUseCaseProvider);
  }

  /**
   * Builds a view model directly from ready values, without providers; the seven arguments must
   * follow the TopSellerViewModel constructor's parameter order.
   */
  public static TopSellerViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      ErrorUtils errorUtils, GetShopRankingUseCase getShopRankingUseCase,
      BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs, GetCartCountUseCase getCartCountUseCase) {
    return new TopSellerViewModel(savedStateHandle, userPref, errorUtils, getShopRankingUseCase, bookmarkProductUseCase, appManagerStateChangeObs, getCartCountUseCase);
  }
}
