/*
 * Builds GetBannerDetailUseCase objects for Dagger using a BannerRepository taken from a provider.
 * The provider is resolved lazily inside get().
 */
package com.dalvivo.seller.usecase.banner;

import com.dalvivo.seller.pojo.repository.BannerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBannerDetailUseCase_Factory implements Factory<GetBannerDetailUseCase> {
  private final Provider<BannerRepository> bannerRepositoryProvider;

  public GetBannerDetailUseCase_Factory(Provider<BannerRepository> bannerRepositoryProvider) {
    this.bannerRepositoryProvider = bannerRepositoryProvider;
  }

  @Override
  public GetBannerDetailUseCase get() {
    // A new use case is created on every call. The repository's lifetime is decided by the
    // provider's binding.
    return newInstance(bannerRepositoryProvider.get());
  }

  public static GetBannerDetailUseCase_Factory create(
      Provider<BannerRepository> bannerRepositoryProvider) {
    return new GetBannerDetailUseCase_Factory(bannerRepositoryProvider);
  }

  public static GetBannerDetailUseCase newInstance(BannerRepository bannerRepository) {
    return new GetBannerDetailUseCase(bannerRepository);
  }
}
