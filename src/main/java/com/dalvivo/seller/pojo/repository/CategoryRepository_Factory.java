/*
 * Creates CategoryRepository objects for Dagger: the stored CategoryService provider is called
 * inside get(), and the result goes through newInstance into the repository constructor.
 */
package com.dalvivo.seller.pojo.repository;

import com.dalvivo.seller.pojo.service.CategoryService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CategoryRepository_Factory implements Factory<CategoryRepository> {
  private final Provider<CategoryService> categoryServiceProvider;

  public CategoryRepository_Factory(Provider<CategoryService> categoryServiceProvider) {
    this.categoryServiceProvider = categoryServiceProvider;
  }

  // Each call fetches a service and constructs a separate repository, so two calls give two
  // different CategoryRepository objects.
  @Override
  public CategoryRepository get() {
    return newInstance(categoryServiceProvider.get());
  }

  // A static alternative to the public constructor; both only store the provider and do not call
  // it.
  public static CategoryRepository_Factory create(
      Provider<CategoryService> categoryServiceProvider) {
    return new CategoryRepository_Factory(categoryServiceProvider);
  }

  public static CategoryRepository newInstance(CategoryService categoryService) {
    return new CategoryRepository(categoryService);
  }
}
