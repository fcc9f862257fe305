/*
 * Supplies CreateDraftProductUseCase instances to Dagger, holding one ProductRepository provider
 * and passing its value to the constructor through newInstance.
 */
package com.dalvivo.seller.usecase.product;

import com.dalvivo.seller.pojo.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateDraftProductUseCase_Factory implements Factory<CreateDraftProductUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public CreateDraftProductUseCase_Factory(
      Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public CreateDraftProductUseCase get() {
    // The repository provider is queried on each call and no use case is cached here, so every get
    // returns a new object.
    return newInstance(productRepositoryProvider.get());
  }

  public static CreateDraftProductUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    // Only wraps the provider; nothing is resolved until get is called.
    return new CreateDraftProductUseCase_Factory(productRepositoryProvider);
  }

  public static CreateDraftProductUseCase newInstance(ProductRepository productRepository) {
    return new CreateDraftProductUseCase(productRepository);
  }
}
