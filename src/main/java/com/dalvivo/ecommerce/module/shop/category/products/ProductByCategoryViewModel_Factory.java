/*
 * Builds ProductByCategoryViewModel instances from six providers captured at construction. On each
 * get, it reads every provider once, in the order of the ViewModel constructor's parameters, and
 * passes the values to newInstance. newInstance is the single place that calls that constructor.
 * create is a static alternative to the public constructor and takes the same providers in the
 * same order.
 */
package com.dalvivo.ecommerce.module.shop.category.products;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetProductsByCategoryUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductByCategoryViewModel_Factory implements Factory<ProductByCategoryViewModel> {
  /**
   * Providers are kept rather than resolved values, so every get asks each one anew.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<GetProductsByCategoryUseCase> getProductsByCategoryUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public ProductByCategoryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetProductsByCategoryUseCase> getProductsByCategoryUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.getProductsByCategoryUseCaseProvider = getProductsByCategoryUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public ProductByCategoryViewModel get() {
    // Creates a new ViewModel per call. Each dependency is whatever its provider returns at that
    // moment, so an instance is shared across ViewModels only if its provider hands back the same
    // object.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), bookmarkProductUseCaseProvider.get(), getProductsByCategoryUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Gives the same result as the constructor; argument order must match it.
   */
  public static ProductByCategoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetProductsByCategoryUseCase> getProductsByCategoryUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new ProductByCategoryViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, bookmarkProductUseCaseProvider, getProductsByCategoryUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * Parameters pass straight through, so their order must track the ProductByCategoryViewModel
   * constructor. Adding a dependency means adding a field, a constructor and create parameter, an
   * argument in get, and a parameter here.
   */
  public static ProductByCategoryViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      BookmarkProductUseCase bookmarkProductUseCase,
      GetProductsByCategoryUseCase getProductsByCategoryUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    return new ProductByCategoryViewModel(savedStateHandle, userPref, errorUtils, bookmarkProductUseCase, getProductsByCategoryUseCase, appManagerStateChangeObs);
  }
}
