/*
 * Creates UpdateProductUseCase instances for Dagger, resolving a single ProductRepository provider
 * in get and passing it to the constructor via newInstance.
 */
package com.dalvivo.seller.usecase.product;

import com.dalvivo.seller.pojo.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateProductUseCase_Factory implements Factory<UpdateProductUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public UpdateProductUseCase_Factory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public UpdateProductUseCase get() {
    // The provider is looked up on each call, so every get yields a new use case, and building the
    // factory alone never touches the repository.
    return newInstance(productRepositoryProvider.get());
  }

  public static UpdateProductUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new UpdateProductUseCase_Factory(productRepositoryProvider);
  }

  public static UpdateProductUseCase newInstance(ProductRepository productRepository) {
    return new UpdateProductUseCase(productRepository);
  }
}
