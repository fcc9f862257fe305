/*
 * Builds GetHomePageCollectionBlogUseCase objects from a HomeRepository provider held by the
 * factory. Nothing is resolved when the factory is made, and every get() asks the provider once
 * and constructs a new use case around the answer.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomePageCollectionBlogUseCase_Factory implements Factory<GetHomePageCollectionBlogUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetHomePageCollectionBlogUseCase_Factory(
      Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetHomePageCollectionBlogUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetHomePageCollectionBlogUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetHomePageCollectionBlogUseCase_Factory(homeRepositoryProvider);
  }

  /**
   * Takes a repository directly, bypassing the provider.
   */
  public static GetHomePageCollectionBlogUseCase newInstance(HomeRepository homeRepository) {
    return new GetHomePageCollectionBlogUseCase(homeRepository);
  }
}
