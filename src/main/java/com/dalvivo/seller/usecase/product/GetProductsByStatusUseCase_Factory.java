/*
 * Gives Dagger GetProductsByStatusUseCase instances, each built around the value the
 * ProductRepository provider returns when get is called.
 */
package com.dalvivo.seller.usecase.product;

import com.dalvivo.seller.pojo.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductsByStatusUseCase_Factory implements Factory<GetProductsByStatusUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public GetProductsByStatusUseCase_Factory(
      Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetProductsByStatusUseCase get() {
    // The provider is resolved lazily, so building the factory alone never touches the repository.
    return newInstance(productRepositoryProvider.get());
  }

  public static GetProductsByStatusUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetProductsByStatusUseCase_Factory(productRepositoryProvider);
  }

  /**
   * Static shortcut that skips the provider and calls the constructor directly.
   */
  public static GetProductsByStatusUseCase newInstance(ProductRepository productRepository) {
    return new GetProductsByStatusUseCase(productRepository);
  }
}
