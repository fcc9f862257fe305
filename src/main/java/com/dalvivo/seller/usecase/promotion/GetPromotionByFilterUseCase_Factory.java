/*
 * Builds GetPromotionByFilterUseCase objects, waiting until get is called to resolve the
 * PromotionRepository and then constructing the use case through newInstance.
 */
package com.dalvivo.seller.usecase.promotion;

import com.dalvivo.seller.pojo.repository.PromotionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPromotionByFilterUseCase_Factory implements Factory<GetPromotionByFilterUseCase> {
  private final Provider<PromotionRepository> promotionRepositoryProvider;

  public GetPromotionByFilterUseCase_Factory(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public GetPromotionByFilterUseCase get() {
    return newInstance(promotionRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor: it stores the given provider unchanged and resolves nothing.
   */
  public static GetPromotionByFilterUseCase_Factory create(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    return new GetPromotionByFilterUseCase_Factory(promotionRepositoryProvider);
  }

  /**
   * Direct construction path used by get, and also callable with a repository obtained elsewhere.
   */
  public static GetPromotionByFilterUseCase newInstance(
      PromotionRepository promotionRepository) {
    return new GetPromotionByFilterUseCase(promotionRepository);
  }
}
