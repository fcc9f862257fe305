/*
 * Dagger factory for GetReasonReturnUseCase: it stores a ProductRepository provider and, on get,
 * resolves it and passes the repository to the constructor through newInstance.
 */
package com.dalvivo.seller.usecase.product;

import com.dalvivo.seller.pojo.repository.ProductRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetReasonReturnUseCase_Factory implements Factory<GetReasonReturnUseCase> {
  private final Provider<ProductRepository> productRepositoryProvider;

  public GetReasonReturnUseCase_Factory(
      Provider<ProductRepository> productRepositoryProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetReasonReturnUseCase get() {
    // Returns a new use case per call; whether the repository is shared depends on how its
    // provider is bound.
    return newInstance(productRepositoryProvider.get());
  }

  public static GetReasonReturnUseCase_Factory create(
      Provider<ProductRepository> productRepositoryProvider) {
    return new GetReasonReturnUseCase_Factory(productRepositoryProvider);
  }

  public static GetReasonReturnUseCase newInstance(ProductRepository productRepository) {
    return new GetReasonReturnUseCase(productRepository);
  }
}
