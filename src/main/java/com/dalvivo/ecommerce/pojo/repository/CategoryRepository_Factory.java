/*
 * Builds CategoryRepository for Dagger. The constructor holds a CategoryService provider, and
 * get() resolves it and delegates to newInstance, which constructs the repository. create() is the
 * static entry point the component uses, and every get() returns a new instance.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.CategoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryRepository_Factory implements Factory<CategoryRepository> {
  private final Provider<CategoryService> categoryServiceProvider;

  public CategoryRepository_Factory(Provider<CategoryService> categoryServiceProvider) {
    this.categoryServiceProvider = categoryServiceProvider;
  }

  @Override
  public CategoryRepository get() {
    return newInstance(categoryServiceProvider.get());
  }

  public static CategoryRepository_Factory create(
      Provider<CategoryService> categoryServiceProvider) {
    return new CategoryRepository_Factory(categoryServiceProvider);
  }

  public static CategoryRepository newInstance(CategoryService categoryService) {
    return new CategoryRepository(categoryService);
  }
}
