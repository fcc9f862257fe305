/*
 * Builds LoadCategoriesUseCase objects for the dependency injector by reading a repository from
 * the held provider on each get() and passing it through newInstance to the constructor.
 */
package com.dalvivo.usecases.categories;

import com.dalvivo.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadCategoriesUseCase_Factory implements Factory<LoadCategoriesUseCase> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public LoadCategoriesUseCase_Factory(Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public LoadCategoriesUseCase get() {
    return newInstance(categoryRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps a provider; it does not call the provider, so no repository is
   * fetched until get().
   */
  public static LoadCategoriesUseCase_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new LoadCategoriesUseCase_Factory(categoryRepositoryProvider);
  }

  public static LoadCategoriesUseCase newInstance(CategoryRepository categoryRepository) {
    return new LoadCategoriesUseCase(categoryRepository);
  }
}
