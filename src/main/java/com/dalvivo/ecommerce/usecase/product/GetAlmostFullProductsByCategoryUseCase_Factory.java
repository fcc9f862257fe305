/*
 * Supplies GetAlmostFullProductsByCategoryUseCase objects from one ProductExploreRepository
 * provider. The constructor or create stores the provider, and get resolves it on every call
 * before passing the result to newInstance. No instance is cached, so each get returns a new use
 * case.
 */
package com.dalvivo.ecommerce.usecase.product;

import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link GetAlmostFullProductsByCategoryUseCase}.
 */
public final class GetAlmostFullProductsByCategoryUseCase_Factory implements Factory<GetAlmostFullProductsByCategoryUseCase> {
  private final Provider<ProductExploreRepository> productExploreRepositoryProvider;

  public GetAlmostFullProductsByCategoryUseCase_Factory(
      Provider<ProductExploreRepository> productExploreRepositoryProvider) {
    this.productExploreRepositoryProvider = productExploreRepositoryProvider;
  }

  @Override
  public GetAlmostFullProductsByCategoryUseCase get() {
    // The repository is fetched again on each call. Whether it is the same object each time
    // depends on the provider's binding.
    return newInstance(productExploreRepositoryProvider.get());
  }

  public static GetAlmostFullProductsByCategoryUseCase_Factory create(
      Provider<ProductExploreRepository> productExploreRepositoryProvider) {
    return new GetAlmostFullProductsByCategoryUseCase_Factory(productExploreRepositoryProvider);
  }

  public static GetAlmostFullProductsByCategoryUseCase newInstance(
      ProductExploreRepository productExploreRepository) {
    return new GetAlmostFullProductsByCategoryUseCase(productExploreRepository);
  }
}
