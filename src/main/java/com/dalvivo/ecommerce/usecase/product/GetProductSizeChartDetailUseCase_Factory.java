/*
 * Supplies GetProductSizeChartDetailUseCase objects from one repository provider. The provider is
 * stored at construction and resolved afresh on every get call, then passed to newInstance, which
 * wraps it in a new use case.
 */
package com.dalvivo.ecommerce.usecase.product;

import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link GetProductSizeChartDetailUseCase}.
 */
public final class GetProductSizeChartDetailUseCase_Factory implements Factory<GetProductSizeChartDetailUseCase> {
  private final Provider<ProductExploreRepository> productExploreRepositoryProvider;

  public GetProductSizeChartDetailUseCase_Factory(
      Provider<ProductExploreRepository> productExploreRepositoryProvider) {
    this.productExploreRepositoryProvider = productExploreRepositoryProvider;
  }

  @Override
  public GetProductSizeChartDetailUseCase get() {
    // Nothing is memoized, so two get calls return two distinct use cases.
    return newInstance(productExploreRepositoryProvider.get());
  }

  public static GetProductSizeChartDetailUseCase_Factory create(
      Provider<ProductExploreRepository> productExploreRepositoryProvider) {
    return new GetProductSizeChartDetailUseCase_Factory(productExploreRepositoryProvider);
  }

  /**
   * Lets callers build the use case from a ready repository without a provider.
   */
  public static GetProductSizeChartDetailUseCase newInstance(
      ProductExploreRepository productExploreRepository) {
    return new GetProductSizeChartDetailUseCase(productExploreRepository);
  }
}
