/*
 * Supplies DeletePromotionUseCase instances through the Dagger Factory contract. The constructor
 * or create stores a PromotionRepository provider, and get resolves it before reaching the use
 * case constructor via newInstance.
 */
package com.dalvivo.seller.usecase.promotion;

import com.dalvivo.seller.pojo.repository.PromotionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeletePromotionUseCase_Factory implements Factory<DeletePromotionUseCase> {
  private final Provider<PromotionRepository> promotionRepositoryProvider;

  public DeletePromotionUseCase_Factory(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public DeletePromotionUseCase get() {
    return newInstance(promotionRepositoryProvider.get());
  }

  public static DeletePromotionUseCase_Factory create(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    return new DeletePromotionUseCase_Factory(promotionRepositoryProvider);
  }

  /**
   * Takes an already resolved repository, so a caller that holds one can build the use case
   * without any provider.
   */
  public static DeletePromotionUseCase newInstance(PromotionRepository promotionRepository) {
    return new DeletePromotionUseCase(promotionRepository);
  }
}
