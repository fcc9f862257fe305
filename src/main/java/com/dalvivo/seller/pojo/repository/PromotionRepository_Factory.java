/*
 * Produces PromotionRepository objects for Dagger: get() resolves a PromotionService from the
 * provider stored at construction, and newInstance hands it to the repository constructor.
 */
package com.dalvivo.seller.pojo.repository;

import com.dalvivo.seller.pojo.service.PromotionService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PromotionRepository_Factory implements Factory<PromotionRepository> {
  private final Provider<PromotionService> promotionServiceProvider;

  public PromotionRepository_Factory(Provider<PromotionService> promotionServiceProvider) {
    this.promotionServiceProvider = promotionServiceProvider;
  }

  // Every call asks the provider for a service and wraps it in a new repository; nothing is cached
  // in this factory.
  @Override
  public PromotionRepository get() {
    return newInstance(promotionServiceProvider.get());
  }

  // Static alternative to the constructor that stores the provider without calling it, so no
  // PromotionService is created yet.
  public static PromotionRepository_Factory create(
      Provider<PromotionService> promotionServiceProvider) {
    return new PromotionRepository_Factory(promotionServiceProvider);
  }

  public static PromotionRepository newInstance(PromotionService promotionService) {
    return new PromotionRepository(promotionService);
  }
}
