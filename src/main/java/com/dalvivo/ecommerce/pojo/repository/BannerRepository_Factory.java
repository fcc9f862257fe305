/*
 * Creates BannerRepository for Dagger. create() wraps a BannerService provider, and get() resolves
 * it on each call and passes the service to newInstance. newInstance invokes the repository
 * constructor, so two get() calls give two distinct repositories.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.BannerService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerRepository_Factory implements Factory<BannerRepository> {
  private final Provider<BannerService> bannerServiceProvider;

  public BannerRepository_Factory(Provider<BannerService> bannerServiceProvider) {
    this.bannerServiceProvider = bannerServiceProvider;
  }

  @Override
  public BannerRepository get() {
    return newInstance(bannerServiceProvider.get());
  }

  public static BannerRepository_Factory create(Provider<BannerService> bannerServiceProvider) {
    return new BannerRepository_Factory(bannerServiceProvider);
  }

  public static BannerRepository newInstance(BannerService bannerService) {
    return new BannerRepository(bannerService);
  }
}
