/*
 * Supplies CreateBannerUseCase instances to Dagger from a BannerRepository provider. The provider
 * is read only inside get().
 */
package com.dalvivo.seller.usecase.banner;

import com.dalvivo.seller.pojo.repository.BannerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateBannerUseCase_Factory implements Factory<CreateBannerUseCase> {
  private final Provider<BannerRepository> bannerRepositoryProvider;

  public CreateBannerUseCase_Factory(Provider<BannerRepository> bannerRepositoryProvider) {
    this.bannerRepositoryProvider = bannerRepositoryProvider;
  }

  @Override
  public CreateBannerUseCase get() {
    // Resolves the repository on each call and wraps it in a new use case object.
    return newInstance(bannerRepositoryProvider.get());
  }

  public static CreateBannerUseCase_Factory create(
      Provider<BannerRepository> bannerRepositoryProvider) {
    return new CreateBannerUseCase_Factory(bannerRepositoryProvider);
  }

  public static CreateBannerUseCase newInstance(BannerRepository bannerRepository) {
    return new CreateBannerUseCase(bannerRepository);
  }
}
