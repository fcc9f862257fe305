/*
 * Supplies GetPromotionDetailUseCase instances. The stored PromotionRepository provider is
 * resolved on each get, and the resulting repository is the only argument passed to the use case
 * constructor through newInstance.
 */
package com.dalvivo.seller.usecase.promotion;

import com.dalvivo.seller.pojo.repository.PromotionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPromotionDetailUseCase_Factory implements Factory<GetPromotionDetailUseCase> {
  /**
   * A provider is held rather than a repository, so resolution waits until get and can yield a
   * different repository per call if the provider does so.
   */
  private final Provider<PromotionRepository> promotionRepositoryProvider;

  public GetPromotionDetailUseCase_Factory(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public GetPromotionDetailUseCase get() {
    return newInstance(promotionRepositoryProvider.get());
  }

  public static GetPromotionDetailUseCase_Factory create(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    return new GetPromotionDetailUseCase_Factory(promotionRepositoryProvider);
  }

  public static GetPromotionDetailUseCase newInstance(PromotionRepository promotionRepository) {
    return new GetPromotionDetailUseCase(promotionRepository);
  }
}
