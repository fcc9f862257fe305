/*
 * Provides SortCategoryUseCase objects built from a single CategoryRepository. get() resolves the
 * stored provider and hands the result to newInstance, giving a new use case each time.
 */
package com.dalvivo.seller.usecase.category;

import com.dalvivo.seller.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SortCategoryUseCase_Factory implements Factory<SortCategoryUseCase> {
  /**
   * The field is final, so the factory is bound to one provider for its lifetime.
   */
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public SortCategoryUseCase_Factory(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public SortCategoryUseCase get() {
    return newInstance(categoryRepositoryProvider.get());
  }

  public static SortCategoryUseCase_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new SortCategoryUseCase_Factory(categoryRepositoryProvider);
  }

  /**
   * Skips the provider for callers that already hold a repository.
   */
  public static SortCategoryUseCase newInstance(CategoryRepository categoryRepository) {
    return new SortCategoryUseCase(categoryRepository);
  }
}
