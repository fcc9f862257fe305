/*
 * Builds MyShopProductViewModel instances for Dagger. get() takes a SavedStateHandle, an
 * ErrorUtils and a GetShopExploreProductUseCase from the stored providers and passes them to
 * newInstance, which calls the constructor. create() builds the factory from the three providers.
 * newInstance lets code that already has the values skip the providers.
 */
package com.dalvivo.seller.module.home.product;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.shop.GetShopExploreProductUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyShopProductViewModel_Factory implements Factory<MyShopProductViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopExploreProductUseCase> getShopExploreProductUseCaseProvider;

  public MyShopProductViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopExploreProductUseCase> getShopExploreProductUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopExploreProductUseCaseProvider = getShopExploreProductUseCaseProvider;
  }

  @Override
  public MyShopProductViewModel get() {
    // Each call asks the providers again, so two ViewModels share a dependency only if its binding
    // returns the same object. The argument order follows newInstance.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getShopExploreProductUseCaseProvider.get());
  }

  public static MyShopProductViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopExploreProductUseCase> getShopExploreProductUseCaseProvider) {
    return new MyShopProductViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getShopExploreProductUseCaseProvider);
  }

  public static MyShopProductViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetShopExploreProductUseCase getShopExploreProductUseCase) {
    // The order matches the constructor. A constructor change needs matching edits to the fields,
    // create and newInstance.
    return new MyShopProductViewModel(savedStateHandle, errorUtils, getShopExploreProductUseCase);
  }
}
