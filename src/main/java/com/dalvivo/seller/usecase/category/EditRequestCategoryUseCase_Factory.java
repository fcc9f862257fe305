/*
 * Yields EditRequestCategoryUseCase objects. The factory keeps a CategoryRepository provider, and
 * each get() call resolves it and constructs a new use case through newInstance, with nothing
 * cached between calls.
 */
package com.dalvivo.seller.usecase.category;

import com.dalvivo.seller.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditRequestCategoryUseCase_Factory implements Factory<EditRequestCategoryUseCase> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public EditRequestCategoryUseCase_Factory(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public EditRequestCategoryUseCase get() {
    return newInstance(categoryRepositoryProvider.get());
  }

  /**
   * Static entry point that only stores the provider. Resolution is deferred until get().
   */
  public static EditRequestCategoryUseCase_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new EditRequestCategoryUseCase_Factory(categoryRepositoryProvider);
  }

  /**
   * Single construction site, which get() also goes through.
   */
  public static EditRequestCategoryUseCase newInstance(CategoryRepository categoryRepository) {
    return new EditRequestCategoryUseCase(categoryRepository);
  }
}
