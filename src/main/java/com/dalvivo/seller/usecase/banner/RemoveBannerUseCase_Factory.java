/*
 * Creates RemoveBannerUseCase objects for Dagger from a BannerRepository provider. The provider is
 * stored and not queried until get().
 */
package com.dalvivo.seller.usecase.banner;

import com.dalvivo.seller.pojo.repository.BannerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveBannerUseCase_Factory implements Factory<RemoveBannerUseCase> {
  private final Provider<BannerRepository> bannerRepositoryProvider;

  public RemoveBannerUseCase_Factory(Provider<BannerRepository> bannerRepositoryProvider) {
    this.bannerRepositoryProvider = bannerRepositoryProvider;
  }

  @Override
  public RemoveBannerUseCase get() {
    // Each call resolves the repository and constructs a separate use case instance.
    return newInstance(bannerRepositoryProvider.get());
  }

  public static RemoveBannerUseCase_Factory create(
      Provider<BannerRepository> bannerRepositoryProvider) {
    return new RemoveBannerUseCase_Factory(bannerRepositoryProvider);
  }

  public static RemoveBannerUseCase newInstance(BannerRepository bannerRepository) {
    return new RemoveBannerUseCase(bannerRepository);
  }
}
