/*
 * Builds ProductBySystemCategoryViewModel instances for Dagger from ten providers stored at
 * construction. get() reads every provider once per call and hands the values to newInstance,
 * which calls the view model constructor with them in the same fixed order. create is the static
 * way to wire the providers, and newInstance can also be called with ready-made values, skipping
 * the providers. Providers are only read inside get, so building the factory itself creates none
 * of the dependencies.
 */
package com.dalvivo.ecommerce.module.home.systemcategory;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetCategoryFromHomePageUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetTopProductByCategorySystemUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductBySystemCategoryViewModel_Factory implements Factory<ProductBySystemCategoryViewModel> {
  /**
   * Field order here mirrors the constructor parameters, starting with the saved state handle and
   * ending with the top-product use case.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetCategoryFromHomePageUseCase> getCategoryFromHomePageUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetTopProductByCategorySystemUseCase> getTopProductByCategorySystemUseCaseProvider;

  /**
   * Only stores the providers; none is called until get runs.
   */
  public ProductBySystemCategoryViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LanguagePref> appLanguagePrefProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCategoryFromHomePageUseCase> getCategoryFromHomePageUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTopProductByCategorySystemUseCase> getTopProductByCategorySystemUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getCategoryFromHomePageUseCaseProvider = getCategoryFromHomePageUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getTopProductByCategorySystemUseCaseProvider = getTopProductByCategorySystemUseCaseProvider;
  }

  /**
   * Each call builds a new view model; whether the ten dependencies are fresh or shared depends on
   * how each provider is scoped, and if any provider's get throws, nothing is built.
   */
  @Override
  public ProductBySystemCategoryViewModel get() {
    return newInstance(savedStateHandleProvider.get(), appLanguagePrefProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getCategoryFromHomePageUseCaseProvider.get(), getCartCountUseCaseProvider.get(), getTopProductByCategorySystemUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same ten providers in the same order.
   */
  public static ProductBySystemCategoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LanguagePref> appLanguagePrefProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCategoryFromHomePageUseCase> getCategoryFromHomePageUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetTopProductByCategorySystemUseCase> getTopProductByCategorySystemUseCaseProvider) {
    return new ProductBySystemCategoryViewModel_Factory(savedStateHandleProvider, appLanguagePrefProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, getCategoryFromHomePageUseCaseProvider, getCartCountUseCaseProvider, getTopProductByCategorySystemUseCaseProvider);
  }

  /**
   * Builds the view model straight from values the caller already holds, with no provider
   * involved; each value lands in the constructor position it has in this parameter list.
   */
  public static ProductBySystemCategoryViewModel newInstance(SavedStateHandle savedStateHandle,
      LanguagePref appLanguagePref, AppResources appResources, UserPref userPref,
      ErrorUtils errorUtils, BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      GetCategoryFromHomePageUseCase getCategoryFromHomePageUseCase,
      GetCartCountUseCase getCartCountUseCase,
      GetTopProductByCategorySystemUseCase getTopProductByCategorySystemUseCase) {
    return new ProductBySystemCategoryViewModel(savedStateHandle, appLanguagePref, appResources, userPref, errorUtils, bookmarkProductUseCase, appManagerStateChangeObs, getCategoryFromHomePageUseCase, getCartCountUseCase, getTopProductByCategorySystemUseCase);
  }
}
