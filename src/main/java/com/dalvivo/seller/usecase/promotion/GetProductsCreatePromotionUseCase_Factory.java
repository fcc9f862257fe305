/*
 * Creates GetProductsCreatePromotionUseCase objects for Dagger from a PromotionRepository
 * provider. Construction stores the provider, and each get call resolves it and hands the
 * repository to newInstance, which returns a new use case.
 */
package com.dalvivo.seller.usecase.promotion;

import com.dalvivo.seller.pojo.repository.PromotionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductsCreatePromotionUseCase_Factory implements Factory<GetProductsCreatePromotionUseCase> {
  private final Provider<PromotionRepository> promotionRepositoryProvider;

  public GetProductsCreatePromotionUseCase_Factory(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public GetProductsCreatePromotionUseCase get() {
    // Nothing is cached here: two get calls give two distinct use case objects, even if the
    // provider returns the same repository both times.
    return newInstance(promotionRepositoryProvider.get());
  }

  public static GetProductsCreatePromotionUseCase_Factory create(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    return new GetProductsCreatePromotionUseCase_Factory(promotionRepositoryProvider);
  }

  public static GetProductsCreatePromotionUseCase newInstance(
      PromotionRepository promotionRepository) {
    return new GetProductsCreatePromotionUseCase(promotionRepository);
  }
}
