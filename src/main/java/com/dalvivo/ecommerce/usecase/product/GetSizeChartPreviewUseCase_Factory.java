/*
 * Supplies GetSizeChartPreviewUseCase objects from a single repository provider, which is stored
 * once and resolved on every get call before newInstance wraps the result in a new use case.
 */
package com.dalvivo.ecommerce.usecase.product;

import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link GetSizeChartPreviewUseCase}.
 */
public final class GetSizeChartPreviewUseCase_Factory implements Factory<GetSizeChartPreviewUseCase> {
  private final Provider<ProductExploreRepository> productExploreRepositoryProvider;

  public GetSizeChartPreviewUseCase_Factory(
      Provider<ProductExploreRepository> productExploreRepositoryProvider) {
    this.productExploreRepositoryProvider = productExploreRepositoryProvider;
  }

  @Override
  public GetSizeChartPreviewUseCase get() {
    // If the provider throws, get returns nothing and no partial use case is made.
    return newInstance(productExploreRepositoryProvider.get());
  }

  public static GetSizeChartPreviewUseCase_Factory create(
      Provider<ProductExploreRepository> productExploreRepositoryProvider) {
    return new GetSizeChartPreviewUseCase_Factory(productExploreRepositoryProvider);
  }

  /**
   * Usable directly when a repository is already available.
   */
  public static GetSizeChartPreviewUseCase newInstance(
      ProductExploreRepository productExploreRepository) {
    return new GetSizeChartPreviewUseCase(productExploreRepository);
  }
}
