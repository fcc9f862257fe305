/*
 * Builds CategoryManagerViewModel instances for Dagger from five Providers, one for each
 * constructor argument. The Providers are stored at construction, and each get() resolves all five
 * in constructor order and hands them to newInstance. Sharing of dependencies between view models
 * depends on each Provider's scoping, not on this class.
 */
package com.dalvivo.seller.module.category.manager;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.category.GetCategoriesByShopUseCase;
import com.dalvivo.seller.usecase.category.RemoveCategoryUseCase;
import com.dalvivo.seller.usecase.category.SortCategoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryManagerViewModel_Factory implements Factory<CategoryManagerViewModel> {
  /**
   * The Provider fields are final and are read only inside get(); the factory keeps no reference
   * to any view model it builds.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetCategoriesByShopUseCase> getCategoriesByShopUseCaseProvider;

  private final Provider<RemoveCategoryUseCase> removeCategoryUseCaseProvider;

  private final Provider<SortCategoryUseCase> sortCategoryUseCaseProvider;

  public CategoryManagerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCategoriesByShopUseCase> getCategoriesByShopUseCaseProvider,
      Provider<RemoveCategoryUseCase> removeCategoryUseCaseProvider,
      Provider<SortCategoryUseCase> sortCategoryUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getCategoriesByShopUseCaseProvider = getCategoriesByShopUseCaseProvider;
    this.removeCategoryUseCaseProvider = removeCategoryUseCaseProvider;
    this.sortCategoryUseCaseProvider = sortCategoryUseCaseProvider;
  }

  @Override
  public CategoryManagerViewModel get() {
    // Each call resolves every Provider again and reaches a new constructor call, so repeated
    // calls return distinct view models; argument order must match the constructor's five
    // parameters.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getCategoriesByShopUseCaseProvider.get(), removeCategoryUseCaseProvider.get(), sortCategoryUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same five Providers in the same order.
   */
  public static CategoryManagerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCategoriesByShopUseCase> getCategoriesByShopUseCaseProvider,
      Provider<RemoveCategoryUseCase> removeCategoryUseCaseProvider,
      Provider<SortCategoryUseCase> sortCategoryUseCaseProvider) {
    return new CategoryManagerViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getCategoriesByShopUseCaseProvider, removeCategoryUseCaseProvider, sortCategoryUseCaseProvider);
  }

  /**
   * Builds the view model directly from ready values without any null checks, bypassing the
   * Providers entirely.
   */
  public static CategoryManagerViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetCategoriesByShopUseCase getCategoriesByShopUseCase,
      RemoveCategoryUseCase removeCategoryUseCase, SortCategoryUseCase sortCategoryUseCase) {
    return new CategoryManagerViewModel(savedStateHandle, errorUtils, getCategoriesByShopUseCase, removeCategoryUseCase, sortCategoryUseCase);
  }
}
