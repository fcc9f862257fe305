/*
 * Produces GetProductsCreateGroupBuyUseCase objects on demand. The factory keeps one
 * PromotionRepository provider, and get resolves it and routes the result through newInstance,
 * which holds the only constructor call.
 */
package com.dalvivo.seller.usecase.promotion;

import com.dalvivo.seller.pojo.repository.PromotionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProductsCreateGroupBuyUseCase_Factory implements Factory<GetProductsCreateGroupBuyUseCase> {
  /**
   * Final and assigned once in the constructor, so the provider a factory uses cannot change
   * afterwards.
   */
  private final Provider<PromotionRepository> promotionRepositoryProvider;

  public GetProductsCreateGroupBuyUseCase_Factory(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public GetProductsCreateGroupBuyUseCase get() {
    return newInstance(promotionRepositoryProvider.get());
  }

  public static GetProductsCreateGroupBuyUseCase_Factory create(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    return new GetProductsCreateGroupBuyUseCase_Factory(promotionRepositoryProvider);
  }

  public static GetProductsCreateGroupBuyUseCase newInstance(
      PromotionRepository promotionRepository) {
    return new GetProductsCreateGroupBuyUseCase(promotionRepository);
  }
}
