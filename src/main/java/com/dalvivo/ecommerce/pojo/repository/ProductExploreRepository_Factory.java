/*
 * Dagger factory for ProductExploreRepository.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.ProductExploreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductExploreRepository_Factory implements Factory<ProductExploreRepository> {
  /**
   * The provider is kept so the service is resolved only inside get(). get() then passes it to
   * newInstance, which calls the constructor, so each call returns a new repository. Its static
   * create() is how the component supplies this provider.
   */
  private final Provider<ProductExploreService> productExploreServiceProvider;

  public ProductExploreRepository_Factory(
      Provider<ProductExploreService> productExploreServiceProvider) {
    this.productExploreServiceProvider = productExploreServiceProvider;
  }

  @Override
  public ProductExploreRepository get() {
    return newInstance(productExploreServiceProvider.get());
  }

  public static ProductExploreRepository_Factory create(
      Provider<ProductExploreService> productExploreServiceProvider) {
    return new ProductExploreRepository_Factory(productExploreServiceProvider);
  }

  public static ProductExploreRepository newInstance(
      ProductExploreService productExploreService) {
    return new ProductExploreRepository(productExploreService);
  }
}
