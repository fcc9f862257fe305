/*
 * Creates GetProductsValidUseCase instances for Dagger from a single stored ProductRepository
 * provider, via newInstance.
 */
package com.dalvivo.seller.usecase.product;

import com.dalvivo.seller.pojo.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductsValidUseCase_Factory implements Factory<GetProductsValidUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public GetProductsValidUseCase_Factory(
      Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetProductsValidUseCase get() {
    // Every call reads the provider and builds a fresh use case; the factory holds no instance of
    // its own.
    return newInstance(productRepositoryProvider.get());
  }

  /**
   * Only stores the provider; no repository is requested until get.
   */
  public static GetProductsValidUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetProductsValidUseCase_Factory(productRepositoryProvider);
  }

  public static GetProductsValidUseCase newInstance(ProductRepository productRepository) {
    return new GetProductsValidUseCase(productRepository);
  }
}
