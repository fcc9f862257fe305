/*
 * Supplies GetStyleFilterSearchUseCase objects to Dagger. get takes a CategoryRepository from the
 * stored provider and passes it through newInstance to the use case constructor. The static create
 * wraps a provider in a factory.
 */
package com.dalvivo.ecommerce.usecase.style;

import com.dalvivo.ecommerce.pojo.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStyleFilterSearchUseCase_Factory implements Factory<GetStyleFilterSearchUseCase> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public GetStyleFilterSearchUseCase_Factory(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  /**
   * Each call builds a new use case from a fresh provider lookup; nothing is cached between calls.
   */
  @Override
  public GetStyleFilterSearchUseCase get() {
    return newInstance(categoryRepositoryProvider.get());
  }

  public static GetStyleFilterSearchUseCase_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new GetStyleFilterSearchUseCase_Factory(categoryRepositoryProvider);
  }

  public static GetStyleFilterSearchUseCase newInstance(
      CategoryRepository categoryRepository) {
    return new GetStyleFilterSearchUseCase(categoryRepository);
  }
}
