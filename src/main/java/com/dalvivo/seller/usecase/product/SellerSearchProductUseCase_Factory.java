/*
 * Provides SellerSearchProductUseCase instances to Dagger, each wrapping the ProductRepository
 * returned by the stored provider at the time get is called.
 */
package com.dalvivo.seller.usecase.product;

import com.dalvivo.seller.pojo.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerSearchProductUseCase_Factory implements Factory<SellerSearchProductUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public SellerSearchProductUseCase_Factory(
      Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public SellerSearchProductUseCase get() {
    // Nothing is cached; each call resolves the provider and constructs a separate use case.
    return newInstance(productRepositoryProvider.get());
  }

  public static SellerSearchProductUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new SellerSearchProductUseCase_Factory(productRepositoryProvider);
  }

  /**
   * Constructs directly when a repository is already available.
   */
  public static SellerSearchProductUseCase newInstance(ProductRepository productRepository) {
    return new SellerSearchProductUseCase(productRepository);
  }
}
