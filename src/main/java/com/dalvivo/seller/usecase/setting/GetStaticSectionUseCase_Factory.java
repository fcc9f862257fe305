/*
 * Builds GetStaticSectionUseCase objects. A ShopRepository provider is kept from construction, and
 * each get call resolves it and returns a new use case built by newInstance.
 */
package com.dalvivo.seller.usecase.setting;

import com.dalvivo.seller.pojo.repository.ShopRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStaticSectionUseCase_Factory implements Factory<GetStaticSectionUseCase> {
  private final Provider<ShopRepository> shopRepositoryProvider;

  public GetStaticSectionUseCase_Factory(Provider<ShopRepository> shopRepositoryProvider) {
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public GetStaticSectionUseCase get() {
    // Nothing is cached, so repeated get calls return separate use case objects.
    return newInstance(shopRepositoryProvider.get());
  }

  public static GetStaticSectionUseCase_Factory create(
      Provider<ShopRepository> shopRepositoryProvider) {
    return new GetStaticSectionUseCase_Factory(shopRepositoryProvider);
  }

  public static GetStaticSectionUseCase newInstance(ShopRepository shopRepository) {
    return new GetStaticSectionUseCase(shopRepository);
  }
}
