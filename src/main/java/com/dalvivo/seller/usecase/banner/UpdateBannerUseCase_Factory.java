/*
 * Supplies UpdateBannerUseCase instances to Dagger, taking a BannerRepository from a provider that
 * is read only in get().
 */
package com.dalvivo.seller.usecase.banner;

import com.dalvivo.seller.pojo.repository.BannerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateBannerUseCase_Factory implements Factory<UpdateBannerUseCase> {
  private final Provider<BannerRepository> bannerRepositoryProvider;

  public UpdateBannerUseCase_Factory(Provider<BannerRepository> bannerRepositoryProvider) {
    this.bannerRepositoryProvider = bannerRepositoryProvider;
  }

  @Override
  public UpdateBannerUseCase get() {
    // Returns a new use case on each call. newInstance can also be called directly with a
    // repository.
    return newInstance(bannerRepositoryProvider.get());
  }

  public static UpdateBannerUseCase_Factory create(
      Provider<BannerRepository> bannerRepositoryProvider) {
    return new UpdateBannerUseCase_Factory(bannerRepositoryProvider);
  }

  public static UpdateBannerUseCase newInstance(BannerRepository bannerRepository) {
    return new UpdateBannerUseCase(bannerRepository);
  }
}
