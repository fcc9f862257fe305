/*
 * Builds InitShopCountryUseCase from a ShopRepository and a GetMyProfileUseCase, each supplied by
 * its own provider. get resolves both and hands them to newInstance.
 */
package com.dalvivo.seller.usecase.setting;

import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase;
import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitShopCountryUseCase_Factory implements Factory<InitShopCountryUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  /**
   * A use case, not a repository, is injected here. Like the repository provider, this provider is
   * resolved on every get.
   */
  private final Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider;

  public InitShopCountryUseCase_Factory(Provider<ShopRepository> shopRepositoryProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.getMyProfileUseCaseProvider = getMyProfileUseCaseProvider;
  }

  @Override
  public InitShopCountryUseCase get() {
    // The shop repository is resolved before the profile use case, matching the parameter order of
    // newInstance.
    return newInstance(shopRepositoryProvider.get(), getMyProfileUseCaseProvider.get());
  }

  public static InitShopCountryUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider) {
    return new InitShopCountryUseCase_Factory(shopRepositoryProvider, getMyProfileUseCaseProvider);
  }

  public static InitShopCountryUseCase newInstance(ShopRepository shopRepository,
      GetMyProfileUseCase getMyProfileUseCase) {
    return new InitShopCountryUseCase(shopRepository, getMyProfileUseCase);
  }
}
