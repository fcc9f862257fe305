/*
 * Supplies LoadTemplateListUseCase instances for Dagger injection: create wraps a BbookRepository
 * provider, and get resolves it and delegates to newInstance, producing a separate use case each
 * time.
 */
package com.dalvivo.usecases.bbook;

import com.dalvivo.pojo.repository.BbookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadTemplateListUseCase_Factory implements Factory<LoadTemplateListUseCase> {
  private final Provider<BbookRepository> bbookRepositoryProvider;

  public LoadTemplateListUseCase_Factory(Provider<BbookRepository> bbookRepositoryProvider) {
    this.bbookRepositoryProvider = bbookRepositoryProvider;
  }

  @Override
  public LoadTemplateListUseCase get() {
    return newInstance(bbookRepositoryProvider.get());
  }

  public static LoadTemplateListUseCase_Factory create(
      Provider<BbookRepository> bbookRepositoryProvider) {
    return new LoadTemplateListUseCase_Factory(bbookRepositoryProvider);
  }

  /**
   * Static, so the use case can be built from a repository without creating a factory object.
   */
  public static LoadTemplateListUseCase newInstance(BbookRepository bbookRepository) {
    return new LoadTemplateListUseCase(bbookRepository);
  }
}
