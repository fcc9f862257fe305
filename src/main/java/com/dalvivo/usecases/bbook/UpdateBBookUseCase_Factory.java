/*
 * Supplies UpdateBBookUseCase instances to the Dagger graph, wiring a single BbookRepository from
 * the stored provider into a new use case on every get call.
 */
package com.dalvivo.usecases.bbook;

import com.dalvivo.pojo.repository.BbookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateBBookUseCase_Factory implements Factory<UpdateBBookUseCase> {
  private final Provider<BbookRepository> bbookRepositoryProvider;

  public UpdateBBookUseCase_Factory(Provider<BbookRepository> bbookRepositoryProvider) {
    this.bbookRepositoryProvider = bbookRepositoryProvider;
  }

  @Override
  public UpdateBBookUseCase get() {
    return newInstance(bbookRepositoryProvider.get());
  }

  public static UpdateBBookUseCase_Factory create(
      Provider<BbookRepository> bbookRepositoryProvider) {
    return new UpdateBBookUseCase_Factory(bbookRepositoryProvider);
  }

  /**
   * Direct construction path, also used by get, for when a repository is already at hand.
   */
  public static UpdateBBookUseCase newInstance(BbookRepository bbookRepository) {
    return new UpdateBBookUseCase(bbookRepository);
  }
}
