/*
 * Supplies LoadBbookOfTemplateUseCase instances to the Dagger graph. The BbookRepository provider
 * given to create or the constructor is kept and queried on each get, yielding a new use case per
 * call.
 */
package com.dalvivo.usecases.bbook;

import com.dalvivo.pojo.repository.BbookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadBbookOfTemplateUseCase_Factory implements Factory<LoadBbookOfTemplateUseCase> {
  /**
   * Held rather than resolved at construction, so the repository lookup is deferred until get.
   */
  private final Provider<BbookRepository> bbookRepositoryProvider;

  public LoadBbookOfTemplateUseCase_Factory(Provider<BbookRepository> bbookRepositoryProvider) {
    this.bbookRepositoryProvider = bbookRepositoryProvider;
  }

  @Override
  public LoadBbookOfTemplateUseCase get() {
    return newInstance(bbookRepositoryProvider.get());
  }

  public static LoadBbookOfTemplateUseCase_Factory create(
      Provider<BbookRepository> bbookRepositoryProvider) {
    return new LoadBbookOfTemplateUseCase_Factory(bbookRepositoryProvider);
  }

  public static LoadBbookOfTemplateUseCase newInstance(BbookRepository bbookRepository) {
    return new LoadBbookOfTemplateUseCase(bbookRepository);
  }
}
