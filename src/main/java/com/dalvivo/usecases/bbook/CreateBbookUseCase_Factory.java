/*
 * Supplies CreateBbookUseCase instances to the Dagger graph. The stored BbookRepository provider
 * is queried on every get call and its result passed to newInstance, so no instance is cached
 * here.
 */
package com.dalvivo.usecases.bbook;

import com.dalvivo.pojo.repository.BbookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateBbookUseCase_Factory implements Factory<CreateBbookUseCase> {
  private final Provider<BbookRepository> bbookRepositoryProvider;

  public CreateBbookUseCase_Factory(Provider<BbookRepository> bbookRepositoryProvider) {
    this.bbookRepositoryProvider = bbookRepositoryProvider;
  }

  @Override
  public CreateBbookUseCase get() {
    return newInstance(bbookRepositoryProvider.get());
  }

  public static CreateBbookUseCase_Factory create(
      Provider<BbookRepository> bbookRepositoryProvider) {
    return new CreateBbookUseCase_Factory(bbookRepositoryProvider);
  }

  /**
   * Builds the use case from a repository the caller already holds, bypassing any provider.
   */
  public static CreateBbookUseCase newInstance(BbookRepository bbookRepository) {
    return new CreateBbookUseCase(bbookRepository);
  }
}
