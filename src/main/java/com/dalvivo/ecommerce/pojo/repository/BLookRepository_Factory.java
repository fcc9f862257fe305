/*
 * Dagger factory for BLookRepository. It stores a BLookService provider, and get() resolves that
 * provider and passes the service to newInstance. newInstance constructs the repository directly,
 * so every get() call returns a new BLookRepository.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.BLookService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BLookRepository_Factory implements Factory<BLookRepository> {
  private final Provider<BLookService> bLookServiceProvider;

  public BLookRepository_Factory(Provider<BLookService> bLookServiceProvider) {
    this.bLookServiceProvider = bLookServiceProvider;
  }

  @Override
  public BLookRepository get() {
    return newInstance(bLookServiceProvider.get());
  }

  public static BLookRepository_Factory create(Provider<BLookService> bLookServiceProvider) {
    return new BLookRepository_Factory(bLookServiceProvider);
  }

  public static BLookRepository newInstance(BLookService bLookService) {
    return new BLookRepository(bLookService);
  }
}
