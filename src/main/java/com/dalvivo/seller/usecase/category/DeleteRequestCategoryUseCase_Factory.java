/*
 * Produces DeleteRequestCategoryUseCase instances whose only dependency is a CategoryRepository.
 * get() pulls one from the held provider and builds the use case through newInstance.
 */
package com.dalvivo.seller.usecase.category;

import com.dalvivo.seller.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteRequestCategoryUseCase_Factory implements Factory<DeleteRequestCategoryUseCase> {
  /**
   * Stored rather than resolved at construction, so the repository is fetched at each get().
   */
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public DeleteRequestCategoryUseCase_Factory(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public DeleteRequestCategoryUseCase get() {
    return newInstance(categoryRepositoryProvider.get());
  }

  public static DeleteRequestCategoryUseCase_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new DeleteRequestCategoryUseCase_Factory(categoryRepositoryProvider);
  }

  /**
   * Static path that skips the provider entirely and takes a ready repository.
   */
  public static DeleteRequestCategoryUseCase newInstance(CategoryRepository categoryRepository) {
    return new DeleteRequestCategoryUseCase(categoryRepository);
  }
}
