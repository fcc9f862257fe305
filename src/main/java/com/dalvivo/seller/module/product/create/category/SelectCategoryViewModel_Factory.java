/*
 * Builds SelectCategoryViewModel instances from six Providers: a SavedStateHandle, an ErrorUtils
 * and four category use cases for fetching system categories and for requesting, editing and
 * deleting a category request. The constructor only stores the providers. Each get() call pulls
 * one value from every provider and passes them, in constructor order, to newInstance, which calls
 * the view model's constructor. create is a static shortcut for the constructor, so the factory
 * can be built once and asked for view models many times.
 */
package com.dalvivo.seller.module.product.create.category;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.category.DeleteRequestCategoryUseCase;
import com.dalvivo.seller.usecase.category.EditRequestCategoryUseCase;
import com.dalvivo.seller.usecase.category.GetSystemCategoriesUseCase;
import com.dalvivo.seller.usecase.category.RequestNewCategoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectCategoryViewModel_Factory implements Factory<SelectCategoryViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetSystemCategoriesUseCase> getSystemCategoriesUseCaseProvider;

  private final Provider<RequestNewCategoryUseCase> requestNewCategoryUseCaseProvider;

  private final Provider<EditRequestCategoryUseCase> editRequestCategoryUseCaseProvider;

  private final Provider<DeleteRequestCategoryUseCase> deleteRequestCategoryUseCaseProvider;

  // No dependency is resolved here; the providers are only stored until get() runs.
  public SelectCategoryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetSystemCategoriesUseCase> getSystemCategoriesUseCaseProvider,
      Provider<RequestNewCategoryUseCase> requestNewCategoryUseCaseProvider,
      Provider<EditRequestCategoryUseCase> editRequestCategoryUseCaseProvider,
      Provider<DeleteRequestCategoryUseCase> deleteRequestCategoryUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getSystemCategoriesUseCaseProvider = getSystemCategoriesUseCaseProvider;
    this.requestNewCategoryUseCaseProvider = requestNewCategoryUseCaseProvider;
    this.editRequestCategoryUseCaseProvider = editRequestCategoryUseCaseProvider;
    this.deleteRequestCategoryUseCaseProvider = deleteRequestCategoryUseCaseProvider;
  }

  // Nothing is cached: two calls give two separate view models, each holding whatever instances
  // the providers return at that moment.
  @Override
  public SelectCategoryViewModel get() {
    // Argument order must match newInstance's parameter list. Here all six parameter types differ,
    // so a misordered call fails to compile rather than passing a dependency to the wrong
    // parameter.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getSystemCategoriesUseCaseProvider.get(), requestNewCategoryUseCaseProvider.get(), editRequestCategoryUseCaseProvider.get(), deleteRequestCategoryUseCaseProvider.get());
  }

  public static SelectCategoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetSystemCategoriesUseCase> getSystemCategoriesUseCaseProvider,
      Provider<RequestNewCategoryUseCase> requestNewCategoryUseCaseProvider,
      Provider<EditRequestCategoryUseCase> editRequestCategoryUseCaseProvider,
      Provider<DeleteRequestCategoryUseCase> deleteRequestCategoryUseCaseProvider) {
    return new SelectCategoryViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getSystemCategoriesUseCaseProvider, requestNewCategoryUseCaseProvider, editRequestCategoryUseCaseProvider, deleteRequestCategoryUseCaseProvider);
  }

  // Takes ready values instead of providers, so callers already holding the dependencies can build
  // a view model without any Provider wrapper.
  public static SelectCategoryViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetSystemCategoriesUseCase getSystemCategoriesUseCase,
      RequestNewCategoryUseCase requestNewCategoryUseCase,
      EditRequestCategoryUseCase editRequestCategoryUseCase,
      DeleteRequestCategoryUseCase deleteRequestCategoryUseCase) {
    return new SelectCategoryViewModel(savedStateHandle, errorUtils, getSystemCategoriesUseCase, requestNewCategoryUseCase, editRequestCategoryUseCase, deleteRequestCategoryUseCase);
  }
}
