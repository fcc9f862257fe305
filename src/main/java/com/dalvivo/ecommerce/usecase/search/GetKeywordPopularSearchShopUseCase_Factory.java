/*
 * Builds GetKeywordPopularSearchShopUseCase objects from a ShopExploreRepository, unlike the
 * system variant, which takes a HomeRepository. The single provider is resolved on each get call.
 * The result goes through newInstance to the constructor, giving a fresh use case every time.
 */
package com.dalvivo.ecommerce.usecase.search;

import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetKeywordPopularSearchShopUseCase_Factory implements Factory<GetKeywordPopularSearchShopUseCase> {
  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  public GetKeywordPopularSearchShopUseCase_Factory(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
  }

  @Override
  public GetKeywordPopularSearchShopUseCase get() {
    return newInstance(shopExploreRepositoryProvider.get());
  }

  /**
   * The public constructor does the same job; create only wraps that constructor call and leaves
   * the provider unresolved.
   */
  public static GetKeywordPopularSearchShopUseCase_Factory create(
      Provider<ShopExploreRepository> shopExploreRepositoryProvider) {
    return new GetKeywordPopularSearchShopUseCase_Factory(shopExploreRepositoryProvider);
  }

  public static GetKeywordPopularSearchShopUseCase newInstance(
      ShopExploreRepository shopExploreRepository) {
    return new GetKeywordPopularSearchShopUseCase(shopExploreRepository);
  }
}
