/*
 * Builds BannerRepository instances for Dagger by getting a BannerService from the held provider
 * and passing it to the repository constructor through newInstance.
 */
package com.dalvivo.seller.pojo.repository;

import com.dalvivo.seller.pojo.service.BannerService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BannerRepository_Factory implements Factory<BannerRepository> {
  private final Provider<BannerService> bannerServiceProvider;

  public BannerRepository_Factory(Provider<BannerService> bannerServiceProvider) {
    this.bannerServiceProvider = bannerServiceProvider;
  }

  // The provider is resolved only when a repository is requested, not when the factory is
  // constructed, so building the factory never creates a service.
  @Override
  public BannerRepository get() {
    return newInstance(bannerServiceProvider.get());
  }

  public static BannerRepository_Factory create(Provider<BannerService> bannerServiceProvider) {
    return new BannerRepository_Factory(bannerServiceProvider);
  }

  // Lets a caller that already holds a BannerService build the repository directly, with no
  // provider involved.
  public static BannerRepository newInstance(BannerService bannerService) {
    return new BannerRepository(bannerService);
  }
}
