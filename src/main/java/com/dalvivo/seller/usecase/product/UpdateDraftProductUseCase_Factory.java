/*
 * Hands Dagger new UpdateDraftProductUseCase objects, each built from the ProductRepository that
 * the stored provider returns when get runs.
 */
package com.dalvivo.seller.usecase.product;

import com.dalvivo.seller.pojo.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateDraftProductUseCase_Factory implements Factory<UpdateDraftProductUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public UpdateDraftProductUseCase_Factory(
      Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public UpdateDraftProductUseCase get() {
    // No instance is kept between calls, so each get returns a separate use case.
    return newInstance(productRepositoryProvider.get());
  }

  /**
   * Wraps the provider without resolving it.
   */
  public static UpdateDraftProductUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new UpdateDraftProductUseCase_Factory(productRepositoryProvider);
  }

  public static UpdateDraftProductUseCase newInstance(ProductRepository productRepository) {
    return new UpdateDraftProductUseCase(productRepository);
  }
}
