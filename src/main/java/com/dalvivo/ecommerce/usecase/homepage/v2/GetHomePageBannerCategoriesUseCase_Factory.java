/*
 * Supplies GetHomePageBannerCategoriesUseCase objects to Dagger from one HomeRepository provider.
 * The static create() and the constructor are interchangeable, and get() resolves the provider and
 * then delegates to newInstance, so both paths build the use case the same way.
 */
package com.dalvivo.ecommerce.usecase.homepage.v2;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomePageBannerCategoriesUseCase_Factory implements Factory<GetHomePageBannerCategoriesUseCase> {
  /**
   * Set once and not null-checked, so a null value fails only when get() runs.
   */
  private final Provider<HomeRepository> homeRepositoryProvider;

  public GetHomePageBannerCategoriesUseCase_Factory(
      Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public GetHomePageBannerCategoriesUseCase get() {
    return newInstance(homeRepositoryProvider.get());
  }

  public static GetHomePageBannerCategoriesUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new GetHomePageBannerCategoriesUseCase_Factory(homeRepositoryProvider);
  }

  public static GetHomePageBannerCategoriesUseCase newInstance(HomeRepository homeRepository) {
    return new GetHomePageBannerCategoriesUseCase(homeRepository);
  }
}
