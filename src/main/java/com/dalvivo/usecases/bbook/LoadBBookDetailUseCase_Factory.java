/*
 * Supplies LoadBBookDetailUseCase instances for Dagger, holding a BbookRepository provider and
 * turning each get call into one provider lookup plus one newInstance construction.
 */
package com.dalvivo.usecases.bbook;

import com.dalvivo.pojo.repository.BbookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadBBookDetailUseCase_Factory implements Factory<LoadBBookDetailUseCase> {
  private final Provider<BbookRepository> bbookRepositoryProvider;

  public LoadBBookDetailUseCase_Factory(Provider<BbookRepository> bbookRepositoryProvider) {
    this.bbookRepositoryProvider = bbookRepositoryProvider;
  }

  @Override
  public LoadBBookDetailUseCase get() {
    return newInstance(bbookRepositoryProvider.get());
  }

  public static LoadBBookDetailUseCase_Factory create(
      Provider<BbookRepository> bbookRepositoryProvider) {
    return new LoadBBookDetailUseCase_Factory(bbookRepositoryProvider);
  }

  /**
   * Shared by get and by any caller that already has a repository, so both paths build the use
   * case the same way.
   */
  public static LoadBBookDetailUseCase newInstance(BbookRepository bbookRepository) {
    return new LoadBBookDetailUseCase(bbookRepository);
  }
}
