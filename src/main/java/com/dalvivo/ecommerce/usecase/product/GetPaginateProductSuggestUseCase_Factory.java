/*
 * Supplies GetPaginateProductSuggestUseCase objects from a single repository provider. The
 * constructor or create keeps the provider, get resolves it on each call, and newInstance wraps
 * the result in a new use case.
 */
package com.dalvivo.ecommerce.usecase.product;

import com.dalvivo.ecommerce.pojo.repository.ProductExploreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link GetPaginateProductSuggestUseCase}.
 */
public final class GetPaginateProductSuggestUseCase_Factory implements Factory<GetPaginateProductSuggestUseCase> {
  private final Provider<ProductExploreRepository> productExploreRepositoryProvider;

  public GetPaginateProductSuggestUseCase_Factory(
      Provider<ProductExploreRepository> productExploreRepositoryProvider) {
    this.productExploreRepositoryProvider = productExploreRepositoryProvider;
  }

  @Override
  public GetPaginateProductSuggestUseCase get() {
    // A provider that throws propagates straight out of get, so no partly built use case is
    // returned.
    return newInstance(productExploreRepositoryProvider.get());
  }

  public static GetPaginateProductSuggestUseCase_Factory create(
      Provider<ProductExploreRepository> productExploreRepositoryProvider) {
    return new GetPaginateProductSuggestUseCase_Factory(productExploreRepositoryProvider);
  }

  /**
   * Also usable without any provider when a repository is already at hand.
   */
  public static GetPaginateProductSuggestUseCase newInstance(
      ProductExploreRepository productExploreRepository) {
    return new GetPaginateProductSuggestUseCase(productExploreRepository);
  }
}
