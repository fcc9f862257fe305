/*
 * Builds MyShopCategoryViewModel instances for Dagger. get() takes one SavedStateHandle, one
 * ErrorUtils and one GetShopExploreAllCategoryUseCase from the stored providers and passes them to
 * newInstance, which calls the constructor. create() wires up the three providers. newInstance can
 * also be called directly by code that already holds the three values.
 */
package com.dalvivo.seller.module.home.category;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.shop.GetShopExploreAllCategoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyShopCategoryViewModel_Factory implements Factory<MyShopCategoryViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * The field name says "Categories" while the type says "Category"; both refer to the same
   * dependency.
   */
  private final Provider<GetShopExploreAllCategoryUseCase> getShopExploreAllCategoriesUseCaseProvider;

  public MyShopCategoryViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopExploreAllCategoryUseCase> getShopExploreAllCategoriesUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopExploreAllCategoriesUseCaseProvider = getShopExploreAllCategoriesUseCaseProvider;
  }

  @Override
  public MyShopCategoryViewModel get() {
    // Each call asks every provider again, so two get() calls share a dependency only if its
    // binding returns the same object. The argument order must match newInstance.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getShopExploreAllCategoriesUseCaseProvider.get());
  }

  public static MyShopCategoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopExploreAllCategoryUseCase> getShopExploreAllCategoriesUseCaseProvider) {
    return new MyShopCategoryViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getShopExploreAllCategoriesUseCaseProvider);
  }

  public static MyShopCategoryViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetShopExploreAllCategoryUseCase getShopExploreAllCategoriesUseCase) {
    // The order follows the constructor's parameters. A new constructor parameter needs a matching
    // provider field, create argument and newInstance argument.
    return new MyShopCategoryViewModel(savedStateHandle, errorUtils, getShopExploreAllCategoriesUseCase);
  }
}
