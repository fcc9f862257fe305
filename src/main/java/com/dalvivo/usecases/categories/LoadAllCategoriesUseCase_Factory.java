/*
 * Builds LoadAllCategoriesUseCase objects for the dependency injector: the repository provider is
 * held, and each get() pulls a repository from it and passes it to newInstance, which calls the
 * constructor.
 */
package com.dalvivo.usecases.categories;

import com.dalvivo.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadAllCategoriesUseCase_Factory implements Factory<LoadAllCategoriesUseCase> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public LoadAllCategoriesUseCase_Factory(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public LoadAllCategoriesUseCase get() {
    // A new use case is constructed on every call; whether the repository is shared across calls
    // depends on what its provider returns.
    return newInstance(categoryRepositoryProvider.get());
  }

  public static LoadAllCategoriesUseCase_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new LoadAllCategoriesUseCase_Factory(categoryRepositoryProvider);
  }

  public static LoadAllCategoriesUseCase newInstance(CategoryRepository categoryRepository) {
    return new LoadAllCategoriesUseCase(categoryRepository);
  }
}
