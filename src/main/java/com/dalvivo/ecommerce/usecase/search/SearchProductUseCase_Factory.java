/*
 * Builds SearchProductUseCase objects from three providers: a HomeRepository, a
 * ShopExploreRepository and a ProductCache. The providers are stored at construction. get resolves
 * them in that order, and newInstance passes the three values to the constructor in the same
 * order. No instance is cached, so any sharing of the repositories or the cache between use cases
 * comes from their own bindings.
 */
package com.dalvivo.ecommerce.usecase.search;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.HomeRepository;
import com.dalvivo.ecommerce.pojo.repository.ShopExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchProductUseCase_Factory implements Factory<SearchProductUseCase> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<ShopExploreRepository> shopExploreRepositoryProvider;

  /**
   * SearchProductV2UseCase_Factory also takes a ProductCache, so if that binding yields a single
   * instance, both use cases work on the same cache.
   */
  private final Provider<ProductCache> productCacheProvider;

  public SearchProductUseCase_Factory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<ShopExploreRepository> shopExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.shopExploreRepositoryProvider = shopExploreRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public SearchProductUseCase get() {
    // All three arguments are evaluated before newInstance runs, so a failure in any provider
    // stops construction before the constructor is reached.
    return newInstance(homeRepositoryProvider.get(), shopExploreRepositoryProvider.get(), productCacheProvider.get());
  }

  public static SearchProductUseCase_Factory create(
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ShopExploreRepository> shopExploreRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new SearchProductUseCase_Factory(homeRepositoryProvider, shopExploreRepositoryProvider, productCacheProvider);
  }

  /**
   * Argument order must match the constructor; the three types differ, so a mismatch fails to
   * compile.
   */
  public static SearchProductUseCase newInstance(HomeRepository homeRepository,
      ShopExploreRepository shopExploreRepository, ProductCache productCache) {
    return new SearchProductUseCase(homeRepository, shopExploreRepository, productCache);
  }
}
