/*
 * Produces GetBannersByFilterTypeUseCase instances for Dagger, backed by a BannerRepository
 * provider. create only wraps the provider, so nothing is resolved until get().
 */
package com.dalvivo.seller.usecase.banner;

import com.dalvivo.seller.pojo.repository.BannerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBannersByFilterTypeUseCase_Factory implements Factory<GetBannersByFilterTypeUseCase> {
  private final Provider<BannerRepository> bannerRepositoryProvider;

  public GetBannersByFilterTypeUseCase_Factory(
      Provider<BannerRepository> bannerRepositoryProvider) {
    this.bannerRepositoryProvider = bannerRepositoryProvider;
  }

  @Override
  public GetBannersByFilterTypeUseCase get() {
    // Looks up the repository and returns a new use case built around it on each call.
    return newInstance(bannerRepositoryProvider.get());
  }

  public static GetBannersByFilterTypeUseCase_Factory create(
      Provider<BannerRepository> bannerRepositoryProvider) {
    return new GetBannersByFilterTypeUseCase_Factory(bannerRepositoryProvider);
  }

  public static GetBannersByFilterTypeUseCase newInstance(BannerRepository bannerRepository) {
    return new GetBannersByFilterTypeUseCase(bannerRepository);
  }
}
