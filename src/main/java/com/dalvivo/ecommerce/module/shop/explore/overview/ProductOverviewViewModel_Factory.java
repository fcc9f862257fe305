/*
 * Creates ProductOverviewViewModel instances for Dagger from seven providers, one per constructor
 * parameter. get() pulls a value from each provider and hands them to newInstance in constructor
 * order. create only stores the providers. newInstance can be called with ready-made values and
 * skips providers entirely. No instance is kept, so each get() yields a new view model.
 */
package com.dalvivo.ecommerce.module.shop.explore.overview;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopExploreOverviewProductsByTypeUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductOverviewViewModel_Factory implements Factory<ProductOverviewViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * Holds a GetShopExploreOverviewProductsByTypeUseCase provider even though the field is named
   * getProductOverviewUseCaseProvider.
   */
  private final Provider<GetShopExploreOverviewProductsByTypeUseCase> getProductOverviewUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  /**
   * Supplies the AppManagerStateChangeObs passed last to the view model constructor.
   */
  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public ProductOverviewViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopExploreOverviewProductsByTypeUseCase> getProductOverviewUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductOverviewUseCaseProvider = getProductOverviewUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public ProductOverviewViewModel get() {
    // Queries all seven providers on every call. An exception from any provider aborts
    // construction.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getProductOverviewUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), getCartCountUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  public static ProductOverviewViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopExploreOverviewProductsByTypeUseCase> getProductOverviewUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new ProductOverviewViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getProductOverviewUseCaseProvider, bookmarkProductUseCaseProvider, getCartCountUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * Builds the view model straight from the arguments with no null checks here. The parameter
   * order must match the ProductOverviewViewModel constructor, so a new dependency requires
   * updating fields, constructor, get, create and this method together.
   */
  public static ProductOverviewViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetShopExploreOverviewProductsByTypeUseCase getProductOverviewUseCase,
      BookmarkProductUseCase bookmarkProductUseCase, GetCartCountUseCase getCartCountUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    return new ProductOverviewViewModel(savedStateHandle, userPref, errorUtils, getProductOverviewUseCase, bookmarkProductUseCase, getCartCountUseCase, appManagerStateChangeObs);
  }
}
