/*
 * Creates DiscoveryViewModel instances for Hilt's ViewModel lookup. The four providers are stored
 * at construction, and nothing is resolved then. get() resolves each provider and passes the
 * results to newInstance, which calls the constructor directly. create() and the public
 * constructor are two equivalent ways to build the factory.
 */
package com.dalvivo.modules.main.discovery;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.ecommerce.usecase.homepage.GetHomePageUseCase;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.categories.LoadAllCategoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoveryViewModel_Factory implements Factory<DiscoveryViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<LoadAllCategoriesUseCase> getCategoriesUseCaseProvider;

  private final Provider<GetHomePageUseCase> getHomePageUseCaseProvider;

  public DiscoveryViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadAllCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<GetHomePageUseCase> getHomePageUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
    this.getHomePageUseCaseProvider = getHomePageUseCaseProvider;
  }

  @Override
  public DiscoveryViewModel get() {
    // All four providers are resolved left to right on every call. Each ViewModel therefore gets
    // the instances the providers hand out at that moment, not ones captured earlier.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), getCategoriesUseCaseProvider.get(), getHomePageUseCaseProvider.get());
  }

  /**
   * Performs no checks on the providers it receives. A null provider only surfaces as an exception
   * when get() runs.
   */
  public static DiscoveryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<LoadAllCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<GetHomePageUseCase> getHomePageUseCaseProvider) {
    return new DiscoveryViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, getCategoriesUseCaseProvider, getHomePageUseCaseProvider);
  }

  /**
   * The argument order must match DiscoveryViewModel's constructor. A change to that constructor
   * means updating this method, the fields, the constructor here and get() together.
   */
  public static DiscoveryViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, LoadAllCategoriesUseCase getCategoriesUseCase,
      GetHomePageUseCase getHomePageUseCase) {
    return new DiscoveryViewModel(savedStateHandle, systemUtils, getCategoriesUseCase, getHomePageUseCase);
  }
}
