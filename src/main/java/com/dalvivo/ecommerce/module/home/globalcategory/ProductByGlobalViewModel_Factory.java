/*
 * Builds ProductByGlobalViewModel instances for Dagger from five providers. The constructor or
 * create stores them, and get resolves each one once per call. The resolved values go to
 * newInstance, which calls the view model constructor. Nothing changes after construction, so the
 * factory can serve repeated get calls, each yielding a new view model.
 */
package com.dalvivo.ecommerce.module.home.globalcategory;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetInternationalProductsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductByGlobalViewModel_Factory implements Factory<ProductByGlobalViewModel> {
  /**
   * Storing providers defers every lookup to get time. Here AppResources comes first, unlike the
   * other view model factories, because the order follows this view model's constructor.
   */
  private final Provider<AppResources> appResourcesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetInternationalProductsUseCase> getInternationalProductsUseCaseProvider;

  public ProductByGlobalViewModel_Factory(Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetInternationalProductsUseCase> getInternationalProductsUseCaseProvider) {
    this.appResourcesProvider = appResourcesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getInternationalProductsUseCaseProvider = getInternationalProductsUseCaseProvider;
  }

  @Override
  public ProductByGlobalViewModel get() {
    // Arguments follow newInstance's parameter order. All five types differ, so a misordering
    // fails to compile, and any provider exception stops creation before the constructor runs.
    return newInstance(appResourcesProvider.get(), savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getInternationalProductsUseCaseProvider.get());
  }

  public static ProductByGlobalViewModel_Factory create(
      Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetInternationalProductsUseCase> getInternationalProductsUseCaseProvider) {
    return new ProductByGlobalViewModel_Factory(appResourcesProvider, savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getInternationalProductsUseCaseProvider);
  }

  /**
   * Direct construction from values already resolved. This method and the view model constructor
   * must change together, since get depends on it.
   */
  public static ProductByGlobalViewModel newInstance(AppResources appResources,
      SavedStateHandle savedStateHandle, UserPref userPref, ErrorUtils errorUtils,
      GetInternationalProductsUseCase getInternationalProductsUseCase) {
    return new ProductByGlobalViewModel(appResources, savedStateHandle, userPref, errorUtils, getInternationalProductsUseCase);
  }
}
