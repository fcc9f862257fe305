/*
 * Produces GetProductBookmarkedUseCase objects that need two collaborators, a PublicRepository and
 * a ProductCache. The factory keeps one provider for each, and get() resolves both, repository
 * first and then cache by Java's left-to-right argument evaluation, before newInstance passes them
 * to the constructor in that same order.
 */
package com.dalvivo.ecommerce.usecase.publics;

import com.dalvivo.ecommerce.pojo.cache.ProductCache;
import com.dalvivo.ecommerce.pojo.repository.PublicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductBookmarkedUseCase_Factory implements Factory<GetProductBookmarkedUseCase> {
  private final Provider<PublicRepository> publicRepositoryProvider;

  private final Provider<ProductCache> productCacheProvider;

  public GetProductBookmarkedUseCase_Factory(
      Provider<PublicRepository> publicRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    this.publicRepositoryProvider = publicRepositoryProvider;
    this.productCacheProvider = productCacheProvider;
  }

  @Override
  public GetProductBookmarkedUseCase get() {
    return newInstance(publicRepositoryProvider.get(), productCacheProvider.get());
  }

  public static GetProductBookmarkedUseCase_Factory create(
      Provider<PublicRepository> publicRepositoryProvider,
      Provider<ProductCache> productCacheProvider) {
    return new GetProductBookmarkedUseCase_Factory(publicRepositoryProvider, productCacheProvider);
  }

  /**
   * The parameter order has to match the use case constructor; because the two types differ,
   * swapping them would fail to compile rather than silently miswire.
   */
  public static GetProductBookmarkedUseCase newInstance(PublicRepository publicRepository,
      ProductCache productCache) {
    return new GetProductBookmarkedUseCase(publicRepository, productCache);
  }
}
