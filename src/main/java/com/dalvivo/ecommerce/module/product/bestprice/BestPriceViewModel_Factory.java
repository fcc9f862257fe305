/*
 * Builds BestPriceViewModel instances for Hilt's ViewModel lookup. The constructor or create
 * stores eight Providers without calling them. Each get resolves every Provider and passes the
 * values to newInstance, which calls the ViewModel constructor. Nothing is cached, so every get
 * yields a new ViewModel. Whether dependencies such as the use cases are shared depends on how
 * each Provider is scoped.
 */
package com.dalvivo.ecommerce.module.product.bestprice;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetProductBestPriceUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetProductFreeShipUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BestPriceViewModel_Factory implements Factory<BestPriceViewModel> {
  /**
   * Holding Providers instead of values delays creating every dependency until get runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetProductFreeShipUseCase> getProductFreeShipUseCaseProvider;

  private final Provider<GetProductBestPriceUseCase> getProductBestPriceUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  public BestPriceViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetProductFreeShipUseCase> getProductFreeShipUseCaseProvider,
      Provider<GetProductBestPriceUseCase> getProductBestPriceUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getProductFreeShipUseCaseProvider = getProductFreeShipUseCaseProvider;
    this.getProductBestPriceUseCaseProvider = getProductBestPriceUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
  }

  @Override
  public BestPriceViewModel get() {
    // The arguments follow newInstance's parameter order. All eight types differ, so a swapped
    // argument fails to compile. Each call resolves all eight Providers again, and the ViewModel
    // receives whatever those Providers return at that moment.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getProductFreeShipUseCaseProvider.get(), getProductBestPriceUseCaseProvider.get(), getCartCountUseCaseProvider.get());
  }

  /**
   * Equivalent to the constructor and checks nothing. A null Provider only surfaces as a
   * NullPointerException once get calls it.
   */
  public static BestPriceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetProductFreeShipUseCase> getProductFreeShipUseCaseProvider,
      Provider<GetProductBestPriceUseCase> getProductBestPriceUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    return new BestPriceViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, getProductFreeShipUseCaseProvider, getProductBestPriceUseCaseProvider, getCartCountUseCaseProvider);
  }

  /**
   * Builds the ViewModel from resolved values, with no Provider involved. get delegates here, so
   * there is a single construction path.
   */
  public static BestPriceViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      ErrorUtils errorUtils, BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      GetProductFreeShipUseCase getProductFreeShipUseCase,
      GetProductBestPriceUseCase getProductBestPriceUseCase,
      GetCartCountUseCase getCartCountUseCase) {
    return new BestPriceViewModel(savedStateHandle, userPref, errorUtils, bookmarkProductUseCase, appManagerStateChangeObs, getProductFreeShipUseCase, getProductBestPriceUseCase, getCartCountUseCase);
  }
}
