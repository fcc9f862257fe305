/*
 * Builds UpdatePromotionUseCase objects through the Dagger Factory interface, resolving one
 * PromotionRepository provider per get call and delegating construction to newInstance.
 */
package com.dalvivo.seller.usecase.promotion;

import com.dalvivo.seller.pojo.repository.PromotionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatePromotionUseCase_Factory implements Factory<UpdatePromotionUseCase> {
  private final Provider<PromotionRepository> promotionRepositoryProvider;

  public UpdatePromotionUseCase_Factory(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public UpdatePromotionUseCase get() {
    // The provider is resolved before construction, so if its get throws, no use case is created
    // and the exception reaches the caller of this method.
    return newInstance(promotionRepositoryProvider.get());
  }

  public static UpdatePromotionUseCase_Factory create(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    return new UpdatePromotionUseCase_Factory(promotionRepositoryProvider);
  }

  public static UpdatePromotionUseCase newInstance(PromotionRepository promotionRepository) {
    return new UpdatePromotionUseCase(promotionRepository);
  }
}
