/*
 * Creates SearchShopUseCase objects for Dagger. create() or the constructor stores a
 * HomeRepository provider, and each get() resolves it and hands the result to newInstance,
 * returning a fresh use case per call.
 */
package com.dalvivo.ecommerce.usecase.homepage;

import com.dalvivo.ecommerce.pojo.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchShopUseCase_Factory implements Factory<SearchShopUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  public SearchShopUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public SearchShopUseCase get() {
    // A null provider given at construction shows up here as a NullPointerException, since nothing
    // checks it earlier.
    return newInstance(homeRepositoryProvider.get());
  }

  public static SearchShopUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider) {
    return new SearchShopUseCase_Factory(homeRepositoryProvider);
  }

  public static SearchShopUseCase newInstance(HomeRepository homeRepository) {
    return new SearchShopUseCase(homeRepository);
  }
}
