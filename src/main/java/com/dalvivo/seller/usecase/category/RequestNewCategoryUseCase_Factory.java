/*
 * Supplies RequestNewCategoryUseCase instances whose one dependency is a CategoryRepository. get()
 * resolves the stored provider and builds a new use case through newInstance on each call.
 */
package com.dalvivo.seller.usecase.category;

import com.dalvivo.seller.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestNewCategoryUseCase_Factory implements Factory<RequestNewCategoryUseCase> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public RequestNewCategoryUseCase_Factory(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public RequestNewCategoryUseCase get() {
    return newInstance(categoryRepositoryProvider.get());
  }

  /**
   * Only stores the provider; the repository is not fetched until get() runs.
   */
  public static RequestNewCategoryUseCase_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new RequestNewCategoryUseCase_Factory(categoryRepositoryProvider);
  }

  /**
   * Construction path shared with get().
   */
  public static RequestNewCategoryUseCase newInstance(CategoryRepository categoryRepository) {
    return new RequestNewCategoryUseCase(categoryRepository);
  }
}
