/*
 * Lets Dagger obtain GetHomeBannerDetailUseCase instances. It resolves a stored HomeRepository
 * provider at the moment get() is called and then constructs a new use case from it, so building
 * the factory never requests a repository.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomeBannerDetailUseCase_Factory implements Factory<GetHomeBannerDetailUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetHomeBannerDetailUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetHomeBannerDetailUseCase get() {
    // Each call returns a distinct object.
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetHomeBannerDetailUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetHomeBannerDetailUseCase_Factory(homeRepositoryProvider);
  }

  public static GetHomeBannerDetailUseCase newInstance(HomeRepository homeRepository) {
    return new GetHomeBannerDetailUseCase(homeRepository);
  }
}
