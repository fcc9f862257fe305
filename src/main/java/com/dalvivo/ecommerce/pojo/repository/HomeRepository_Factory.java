/*
 * Builds HomeRepository for Dagger. create() wraps a HomeService provider, and get() resolves it
 * and passes the service to newInstance. newInstance calls the repository constructor, so every
 * get() produces a new HomeRepository.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.HomeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<HomeService> homeServiceProvider;

  public HomeRepository_Factory(Provider<HomeService> homeServiceProvider) {
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public HomeRepository get() {
    return newInstance(homeServiceProvider.get());
  }

  public static HomeRepository_Factory create(Provider<HomeService> homeServiceProvider) {
    return new HomeRepository_Factory(homeServiceProvider);
  }

  public static HomeRepository newInstance(HomeService homeService) {
    return new HomeRepository(homeService);
  }
}
