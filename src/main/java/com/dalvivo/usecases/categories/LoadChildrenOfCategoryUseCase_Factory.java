/*
 * Supplies LoadChildrenOfCategoryUseCase objects to the dependency injector: get() takes a
 * repository from the stored provider, and newInstance runs the constructor with it.
 */
package com.dalvivo.usecases.categories;

import com.dalvivo.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadChildrenOfCategoryUseCase_Factory implements Factory<LoadChildrenOfCategoryUseCase> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public LoadChildrenOfCategoryUseCase_Factory(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public LoadChildrenOfCategoryUseCase get() {
    // Never caches the result, so two calls return two distinct use cases, which may share one
    // repository if the provider returns the same instance.
    return newInstance(categoryRepositoryProvider.get());
  }

  public static LoadChildrenOfCategoryUseCase_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new LoadChildrenOfCategoryUseCase_Factory(categoryRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller supplies, skipping the provider.
   */
  public static LoadChildrenOfCategoryUseCase newInstance(CategoryRepository categoryRepository) {
    return new LoadChildrenOfCategoryUseCase(categoryRepository);
  }
}
