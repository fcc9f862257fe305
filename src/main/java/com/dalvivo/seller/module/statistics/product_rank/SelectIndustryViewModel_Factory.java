/*
 * Builds SelectIndustryViewModel instances for Dagger from three stored providers: the saved state
 * handle, the error helper and the category use case. get takes one value from each provider in
 * constructor order and passes them to newInstance, which calls the view model's constructor
 * directly. create is the static entry point that wraps the providers. newInstance also serves
 * callers that already hold the three dependencies and do not need providers.
 */
package com.dalvivo.seller.module.statistics.product_rank;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.shop_statistics.GetListSystemCategoryThatIncludeInShopUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectIndustryViewModel_Factory implements Factory<SelectIndustryViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetListSystemCategoryThatIncludeInShopUseCase> getListSystemCategoryThatIncludeInShopUseCaseProvider;

  public SelectIndustryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListSystemCategoryThatIncludeInShopUseCase> getListSystemCategoryThatIncludeInShopUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getListSystemCategoryThatIncludeInShopUseCaseProvider = getListSystemCategoryThatIncludeInShopUseCaseProvider;
  }

  @Override
  public SelectIndustryViewModel get() {
    // Each call reads every provider again. Provider scoping, not this factory, decides whether
    // instances are shared between view models. The order here must match newInstance's
    // parameters.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getListSystemCategoryThatIncludeInShopUseCaseProvider.get());
  }

  public static SelectIndustryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListSystemCategoryThatIncludeInShopUseCase> getListSystemCategoryThatIncludeInShopUseCaseProvider) {
    return new SelectIndustryViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getListSystemCategoryThatIncludeInShopUseCaseProvider);
  }

  /**
   * The parameters follow the view model's constructor one to one, so a new constructor argument
   * needs a new field, constructor parameter and provider read in get as well.
   */
  public static SelectIndustryViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils,
      GetListSystemCategoryThatIncludeInShopUseCase getListSystemCategoryThatIncludeInShopUseCase) {
    return new SelectIndustryViewModel(savedStateHandle, errorUtils, getListSystemCategoryThatIncludeInShopUseCase);
  }
}
