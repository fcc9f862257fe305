/*
 * Supplies GetKeywordPopularSearchSystemUseCase to Dagger through one ProductRepository provider,
 * which is resolved in get and handed to the constructor via newInstance.
 */
package com.dalvivo.seller.usecase.product;

import com.dalvivo.seller.pojo.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetKeywordPopularSearchSystemUseCase_Factory implements Factory<GetKeywordPopularSearchSystemUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public GetKeywordPopularSearchSystemUseCase_Factory(
      Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetKeywordPopularSearchSystemUseCase get() {
    // Each call reads the provider again and returns a new use case; nothing is cached in this
    // class.
    return newInstance(productRepositoryProvider.get());
  }

  public static GetKeywordPopularSearchSystemUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetKeywordPopularSearchSystemUseCase_Factory(productRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold a repository, bypassing providers.
   */
  public static GetKeywordPopularSearchSystemUseCase newInstance(
      ProductRepository productRepository) {
    return new GetKeywordPopularSearchSystemUseCase(productRepository);
  }
}
