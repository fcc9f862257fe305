/*
 * Wraps a PromotionRepository provider and turns each get call into a new EndPromotionUseCase,
 * built from whatever repository that provider returns at that moment.
 */
package com.dalvivo.seller.usecase.promotion;

import com.dalvivo.seller.pojo.repository.PromotionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndPromotionUseCase_Factory implements Factory<EndPromotionUseCase> {
  private final Provider<PromotionRepository> promotionRepositoryProvider;

  public EndPromotionUseCase_Factory(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public EndPromotionUseCase get() {
    return newInstance(promotionRepositoryProvider.get());
  }

  /**
   * Static twin of the constructor: both only store the provider and resolve nothing until get
   * runs.
   */
  public static EndPromotionUseCase_Factory create(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    return new EndPromotionUseCase_Factory(promotionRepositoryProvider);
  }

  public static EndPromotionUseCase newInstance(PromotionRepository promotionRepository) {
    return new EndPromotionUseCase(promotionRepository);
  }
}
