/*
 * Supplies GetCategoriesInfoUseCase objects. The factory stores a CategoryRepository provider, and
 * get() turns one resolved repository into a fresh use case through newInstance.
 */
package com.dalvivo.seller.usecase.category;

import com.dalvivo.seller.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCategoriesInfoUseCase_Factory implements Factory<GetCategoriesInfoUseCase> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  /**
   * Holds the provider without resolving it, so building the factory does not yet touch the
   * repository.
   */
  public GetCategoriesInfoUseCase_Factory(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public GetCategoriesInfoUseCase get() {
    return newInstance(categoryRepositoryProvider.get());
  }

  public static GetCategoriesInfoUseCase_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new GetCategoriesInfoUseCase_Factory(categoryRepositoryProvider);
  }

  /**
   * Bypasses providers for callers that already hold a repository.
   */
  public static GetCategoriesInfoUseCase newInstance(CategoryRepository categoryRepository) {
    return new GetCategoriesInfoUseCase(categoryRepository);
  }
}
