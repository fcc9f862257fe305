/*
 * Creates GetDetailSizeProductUseCase instances for Dagger: the stored ProductRepository provider
 * is resolved in get, and its result is passed through newInstance to the constructor.
 */
package com.dalvivo.seller.usecase.product;

import com.dalvivo.seller.pojo.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDetailSizeProductUseCase_Factory implements Factory<GetDetailSizeProductUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public GetDetailSizeProductUseCase_Factory(
      Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetDetailSizeProductUseCase get() {
    // No instance is kept, so two calls give two distinct use cases.
    return newInstance(productRepositoryProvider.get());
  }

  public static GetDetailSizeProductUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetDetailSizeProductUseCase_Factory(productRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository skip the provider step.
   */
  public static GetDetailSizeProductUseCase newInstance(ProductRepository productRepository) {
    return new GetDetailSizeProductUseCase(productRepository);
  }
}
