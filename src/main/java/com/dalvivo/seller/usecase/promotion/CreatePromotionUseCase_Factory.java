/*
 * Builds a CreatePromotionUseCase for Dagger. get pulls a PromotionRepository from the stored
 * provider and passes it to newInstance, so every call yields a new use case object.
 */
package com.dalvivo.seller.usecase.promotion;

import com.dalvivo.seller.pojo.repository.PromotionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePromotionUseCase_Factory implements Factory<CreatePromotionUseCase> {
  private final Provider<PromotionRepository> promotionRepositoryProvider;

  public CreatePromotionUseCase_Factory(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public CreatePromotionUseCase get() {
    // The provider is asked again on each call, so whether use cases share one repository depends
    // on how that provider is scoped.
    return newInstance(promotionRepositoryProvider.get());
  }

  public static CreatePromotionUseCase_Factory create(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    return new CreatePromotionUseCase_Factory(promotionRepositoryProvider);
  }

  public static CreatePromotionUseCase newInstance(PromotionRepository promotionRepository) {
    return new CreatePromotionUseCase(promotionRepository);
  }
}
