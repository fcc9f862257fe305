/*
 * Builds AlmostFullProductsViewModel instances for Hilt's ViewModel lookup. The constructor or
 * create only stores seven Providers and calls none of them. Each get then asks every Provider for
 * a value and passes the results to newInstance, which calls the ViewModel constructor. No
 * instance is cached here, so every get returns a new ViewModel. Whether its dependencies are
 * shared with other objects depends on how each Provider is scoped.
 */
package com.dalvivo.ecommerce.module.product.almostfull.product;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.product.GetAlmostFullProductsByCategoryUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlmostFullProductsViewModel_Factory implements Factory<AlmostFullProductsViewModel> {
  /**
   * These fields hold Providers, not values, so building the factory creates no dependency. Each
   * one is resolved only inside get.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetAlmostFullProductsByCategoryUseCase> getAlmostFullProductsByCategoryUseCaseProvider;

  public AlmostFullProductsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetAlmostFullProductsByCategoryUseCase> getAlmostFullProductsByCategoryUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getAlmostFullProductsByCategoryUseCaseProvider = getAlmostFullProductsByCategoryUseCaseProvider;
  }

  @Override
  public AlmostFullProductsViewModel get() {
    // The arguments follow newInstance's parameter order. All seven parameter types differ, so
    // swapping two arguments fails to compile instead of quietly passing the wrong object. Every
    // get resolves all seven Providers again.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getAlmostFullProductsByCategoryUseCaseProvider.get());
  }

  /**
   * Does the same as the constructor and checks nothing. A null Provider is only noticed when get
   * dereferences it and throws a NullPointerException.
   */
  public static AlmostFullProductsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetAlmostFullProductsByCategoryUseCase> getAlmostFullProductsByCategoryUseCaseProvider) {
    return new AlmostFullProductsViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, getAlmostFullProductsByCategoryUseCaseProvider);
  }

  /**
   * Builds the ViewModel from values that are already resolved, with no Provider involved. Because
   * get delegates here, both routes share one construction path.
   */
  public static AlmostFullProductsViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils,
      BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      GetAlmostFullProductsByCategoryUseCase getAlmostFullProductsByCategoryUseCase) {
    return new AlmostFullProductsViewModel(savedStateHandle, appResources, userPref, errorUtils, bookmarkProductUseCase, appManagerStateChangeObs, getAlmostFullProductsByCategoryUseCase);
  }
}
