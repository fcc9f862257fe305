/*
 * Supplies UnpublishCollectionUseCase instances. The factory holds a BannerRepository provider,
 * and each get() resolves it, then constructs the use case through newInstance, never caching the
 * result.
 */
package com.dalvivo.seller.usecase.banner.collection;

import com.dalvivo.seller.pojo.repository.BannerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnpublishCollectionUseCase_Factory implements Factory<UnpublishCollectionUseCase> {
  private final Provider<BannerRepository> bannerRepositoryProvider;

  public UnpublishCollectionUseCase_Factory(Provider<BannerRepository> bannerRepositoryProvider) {
    this.bannerRepositoryProvider = bannerRepositoryProvider;
  }

  @Override
  public UnpublishCollectionUseCase get() {
    return newInstance(bannerRepositoryProvider.get());
  }

  /**
   * Only wraps the provider. No repository is resolved until get() is called, so creating the
   * factory does not touch the repository.
   */
  public static UnpublishCollectionUseCase_Factory create(
      Provider<BannerRepository> bannerRepositoryProvider) {
    return new UnpublishCollectionUseCase_Factory(bannerRepositoryProvider);
  }

  public static UnpublishCollectionUseCase newInstance(BannerRepository bannerRepository) {
    return new UnpublishCollectionUseCase(bannerRepository);
  }
}
