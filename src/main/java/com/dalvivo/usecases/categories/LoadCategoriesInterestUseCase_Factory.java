/*
 * Builds LoadCategoriesInterestUseCase objects for the dependency injector from two held
 * providers, one for the category repository and one for the user manager. Each get() reads both
 * providers and hands the values to newInstance, which runs the constructor.
 */
package com.dalvivo.usecases.categories;

import com.dalvivo.modules.shared.utils.AppUserManager;
import com.dalvivo.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadCategoriesInterestUseCase_Factory implements Factory<LoadCategoriesInterestUseCase> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<AppUserManager> appUserManagerProvider;

  public LoadCategoriesInterestUseCase_Factory(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<AppUserManager> appUserManagerProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.appUserManagerProvider = appUserManagerProvider;
  }

  @Override
  public LoadCategoriesInterestUseCase get() {
    // The repository is fetched before the user manager, matching the constructor's argument
    // order; each call yields a fresh use case.
    return newInstance(categoryRepositoryProvider.get(), appUserManagerProvider.get());
  }

  public static LoadCategoriesInterestUseCase_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<AppUserManager> appUserManagerProvider) {
    return new LoadCategoriesInterestUseCase_Factory(categoryRepositoryProvider, appUserManagerProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the use case without going through
   * providers.
   */
  public static LoadCategoriesInterestUseCase newInstance(CategoryRepository categoryRepository,
      AppUserManager appUserManager) {
    return new LoadCategoriesInterestUseCase(categoryRepository, appUserManager);
  }
}
