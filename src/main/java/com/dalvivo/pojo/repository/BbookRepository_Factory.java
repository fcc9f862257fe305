/*
 * Creates BbookRepository objects. A stored BbookService provider is asked on every get(), and the
 * service it yields is handed to a newly built repository.
 */
package com.dalvivo.pojo.repository;

import com.dalvivo.pojo.services.BbookService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BbookRepository_Factory implements Factory<BbookRepository> {
  private final Provider<BbookService> bbookServiceProvider;

  public BbookRepository_Factory(Provider<BbookService> bbookServiceProvider) {
    this.bbookServiceProvider = bbookServiceProvider;
  }

  @Override
  public BbookRepository get() {
    return newInstance(bbookServiceProvider.get());
  }

  public static BbookRepository_Factory create(Provider<BbookService> bbookServiceProvider) {
    return new BbookRepository_Factory(bbookServiceProvider);
  }

  /**
   * Builds the repository directly when a BbookService is already in hand, without going through
   * any provider.
   */
  public static BbookRepository newInstance(BbookService bbookService) {
    return new BbookRepository(bbookService);
  }
}
