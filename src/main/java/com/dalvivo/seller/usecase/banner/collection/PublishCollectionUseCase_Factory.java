/*
 * Builds PublishCollectionUseCase objects for injection. get() asks the stored BannerRepository
 * provider for a repository and hands it to newInstance, so every get() call yields a new use
 * case.
 */
package com.dalvivo.seller.usecase.banner.collection;

import com.dalvivo.seller.pojo.repository.BannerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishCollectionUseCase_Factory implements Factory<PublishCollectionUseCase> {
  private final Provider<BannerRepository> bannerRepositoryProvider;

  public PublishCollectionUseCase_Factory(Provider<BannerRepository> bannerRepositoryProvider) {
    this.bannerRepositoryProvider = bannerRepositoryProvider;
  }

  @Override
  public PublishCollectionUseCase get() {
    // The provider is queried afresh on each call. Whether the repository object is shared depends
    // on how that provider is bound.
    return newInstance(bannerRepositoryProvider.get());
  }

  public static PublishCollectionUseCase_Factory create(
      Provider<BannerRepository> bannerRepositoryProvider) {
    return new PublishCollectionUseCase_Factory(bannerRepositoryProvider);
  }

  public static PublishCollectionUseCase newInstance(BannerRepository bannerRepository) {
    return new PublishCollectionUseCase(bannerRepository);
  }
}
