/*
 * Builds UploadMiddleBannerShopExploreUseCase objects for Dagger from two providers, one for
 * ShopRepository and one for UploadMediaUseCase. Both are held until get resolves them and hands
 * the results to the use case constructor.
 */
package com.dalvivo.seller.usecase.shop;

import com.dalvivo.seller.pojo.repository.ShopRepository;
import com.dalvivo.seller.usecase.media.UploadMediaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadMiddleBannerShopExploreUseCase_Factory implements Factory<UploadMiddleBannerShopExploreUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  public UploadMiddleBannerShopExploreUseCase_Factory(
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
  }

  @Override
  public UploadMiddleBannerShopExploreUseCase get() {
    // The repository provider is resolved before the media upload provider, matching the argument
    // order of newInstance. Both are fetched again on every call, producing a new use case each
    // time.
    return newInstance(shopRepositoryProvider.get(), uploadMediaUseCaseProvider.get());
  }

  public static UploadMiddleBannerShopExploreUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    return new UploadMiddleBannerShopExploreUseCase_Factory(shopRepositoryProvider, uploadMediaUseCaseProvider);
  }

  public static UploadMiddleBannerShopExploreUseCase newInstance(ShopRepository shopRepository,
      UploadMediaUseCase uploadMediaUseCase) {
    // Argument order must match the constructor: repository first, upload use case second.
    return new UploadMiddleBannerShopExploreUseCase(shopRepository, uploadMediaUseCase);
  }
}
