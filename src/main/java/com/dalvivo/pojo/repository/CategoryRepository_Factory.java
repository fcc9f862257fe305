/*
 * Builds CategoryRepository objects from two dependencies, a CategoryService and a
 * CategoryCacheService, each reached through its own provider. On every get() both providers are
 * asked in argument order, the service first and the cache second, and the results go to a new
 * repository.
 */
package com.dalvivo.pojo.repository;

import com.dalvivo.pojo.caches.CategoryCacheService;
import com.dalvivo.pojo.services.CategoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryRepository_Factory implements Factory<CategoryRepository> {
  private final Provider<CategoryService> categoryServiceProvider;

  private final Provider<CategoryCacheService> cacheServiceProvider;

  public CategoryRepository_Factory(Provider<CategoryService> categoryServiceProvider,
      Provider<CategoryCacheService> cacheServiceProvider) {
    this.categoryServiceProvider = categoryServiceProvider;
    this.cacheServiceProvider = cacheServiceProvider;
  }

  @Override
  public CategoryRepository get() {
    return newInstance(categoryServiceProvider.get(), cacheServiceProvider.get());
  }

  public static CategoryRepository_Factory create(
      Provider<CategoryService> categoryServiceProvider,
      Provider<CategoryCacheService> cacheServiceProvider) {
    return new CategoryRepository_Factory(categoryServiceProvider, cacheServiceProvider);
  }

  /**
   * Builds the repository directly from objects that are already resolved. Keep the parameter
   * order matched to the CategoryRepository constructor: CategoryService first, then
   * CategoryCacheService.
   */
  public static CategoryRepository newInstance(CategoryService categoryService,
      CategoryCacheService cacheService) {
    return new CategoryRepository(categoryService, cacheService);
  }
}
