/*
 * Hands Dagger new CreateProductUseCase objects, each built around whatever the single
 * ProductRepository provider returns at that moment.
 */
package com.dalvivo.seller.usecase.product;

import com.dalvivo.seller.pojo.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateProductUseCase_Factory implements Factory<CreateProductUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public CreateProductUseCase_Factory(Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public CreateProductUseCase get() {
    // The repository is resolved here rather than in the constructor, so each get sees the
    // provider's current binding and yields a separate use case.
    return newInstance(productRepositoryProvider.get());
  }

  public static CreateProductUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new CreateProductUseCase_Factory(productRepositoryProvider);
  }

  public static CreateProductUseCase newInstance(ProductRepository productRepository) {
    return new CreateProductUseCase(productRepository);
  }
}
