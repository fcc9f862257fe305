/*
 * Builds SearchCategoryViewModel instances from three Providers: a SavedStateHandle, an ErrorUtils
 * and a SearchCategoryUseCase. get() pulls one value from each provider and passes them to
 * newInstance, which calls the view model's constructor. create is a static shortcut for the
 * constructor.
 */
package com.dalvivo.seller.module.product.create.category.search;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.category.SearchCategoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchCategoryViewModel_Factory implements Factory<SearchCategoryViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<SearchCategoryUseCase> searchCategoryUseCaseProvider;

  // Only stores the providers; nothing is resolved yet.
  public SearchCategoryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SearchCategoryUseCase> searchCategoryUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.searchCategoryUseCaseProvider = searchCategoryUseCaseProvider;
  }

  // No caching: each call builds a new view model holding whatever the providers return at that
  // moment.
  @Override
  public SearchCategoryViewModel get() {
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), searchCategoryUseCaseProvider.get());
  }

  public static SearchCategoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SearchCategoryUseCase> searchCategoryUseCaseProvider) {
    return new SearchCategoryViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, searchCategoryUseCaseProvider);
  }

  // Takes ready values rather than providers, so code that already holds the three dependencies
  // can build a view model directly.
  public static SearchCategoryViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, SearchCategoryUseCase searchCategoryUseCase) {
    return new SearchCategoryViewModel(savedStateHandle, errorUtils, searchCategoryUseCase);
  }
}
