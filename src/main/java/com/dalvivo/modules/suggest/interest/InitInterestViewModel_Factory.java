/*
 * Produces InitInterestViewModel instances from four providers: the saved-state handle, the
 * category-interest loading use case, the use case that posts the user's chosen interest
 * categories, and system utilities. The constructor only stores the providers. get() asks each one
 * for a value and hands all four to newInstance, which calls the view model constructor in the
 * same order. create() wraps a set of providers in a new factory.
 */
package com.dalvivo.modules.suggest.interest;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.categories.LoadCategoriesInterestUseCase;
import com.dalvivo.usecases.categories.PostUserInterestCategoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitInterestViewModel_Factory implements Factory<InitInterestViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LoadCategoriesInterestUseCase> getCategoriesInterestUseCaseProvider;

  private final Provider<PostUserInterestCategoriesUseCase> postUserInterestCategoriesUseCaseProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  public InitInterestViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoadCategoriesInterestUseCase> getCategoriesInterestUseCaseProvider,
      Provider<PostUserInterestCategoriesUseCase> postUserInterestCategoriesUseCaseProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    // Providers are stored unresolved, so building the factory creates no dependency. A null
    // provider would only fail when get() calls it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCategoriesInterestUseCaseProvider = getCategoriesInterestUseCaseProvider;
    this.postUserInterestCategoriesUseCaseProvider = postUserInterestCategoriesUseCaseProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public InitInterestViewModel get() {
    // Provider values are taken on every call, so two get() calls build two separate view models.
    return newInstance(savedStateHandleProvider.get(), getCategoriesInterestUseCaseProvider.get(), postUserInterestCategoriesUseCaseProvider.get(), systemUtilsProvider.get());
  }

  public static InitInterestViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LoadCategoriesInterestUseCase> getCategoriesInterestUseCaseProvider,
      Provider<PostUserInterestCategoriesUseCase> postUserInterestCategoriesUseCaseProvider,
      Provider<SystemUtils> systemUtilsProvider) {
    return new InitInterestViewModel_Factory(savedStateHandleProvider, getCategoriesInterestUseCaseProvider, postUserInterestCategoriesUseCaseProvider, systemUtilsProvider);
  }

  public static InitInterestViewModel newInstance(SavedStateHandle savedStateHandle,
      LoadCategoriesInterestUseCase getCategoriesInterestUseCase,
      PostUserInterestCategoriesUseCase postUserInterestCategoriesUseCase,
      SystemUtils systemUtils) {
    // All four parameter types differ, so an argument in the wrong position is caught at compile
    // time rather than wiring the wrong dependency at run time.
    return new InitInterestViewModel(savedStateHandle, getCategoriesInterestUseCase, postUserInterestCategoriesUseCase, systemUtils);
  }
}
