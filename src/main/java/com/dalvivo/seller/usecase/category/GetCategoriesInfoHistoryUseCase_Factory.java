/*
 * Provides GetCategoriesInfoHistoryUseCase instances built around one CategoryRepository. get()
 * resolves the held provider and passes the repository to newInstance, yielding a new use case per
 * call.
 */
package com.dalvivo.seller.usecase.category;

import com.dalvivo.seller.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCategoriesInfoHistoryUseCase_Factory implements Factory<GetCategoriesInfoHistoryUseCase> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public GetCategoriesInfoHistoryUseCase_Factory(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public GetCategoriesInfoHistoryUseCase get() {
    // The provider is asked again on every call. Whether the same repository comes back depends on
    // its binding.
    return newInstance(categoryRepositoryProvider.get());
  }

  public static GetCategoriesInfoHistoryUseCase_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new GetCategoriesInfoHistoryUseCase_Factory(categoryRepositoryProvider);
  }

  /**
   * Construction path shared with get().
   */
  public static GetCategoriesInfoHistoryUseCase newInstance(CategoryRepository categoryRepository) {
    return new GetCategoriesInfoHistoryUseCase(categoryRepository);
  }
}
