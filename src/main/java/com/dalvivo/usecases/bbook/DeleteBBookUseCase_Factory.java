/*
 * Supplies DeleteBBookUseCase instances to the Dagger graph by pairing a stored BbookRepository
 * provider with the constructor. Each get call asks the provider again and returns a fresh use
 * case.
 */
package com.dalvivo.usecases.bbook;

import com.dalvivo.pojo.repository.BbookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteBBookUseCase_Factory implements Factory<DeleteBBookUseCase> {
  private final Provider<BbookRepository> bbookRepositoryProvider;

  public DeleteBBookUseCase_Factory(Provider<BbookRepository> bbookRepositoryProvider) {
    this.bbookRepositoryProvider = bbookRepositoryProvider;
  }

  @Override
  public DeleteBBookUseCase get() {
    return newInstance(bbookRepositoryProvider.get());
  }

  /**
   * Static alternative to the constructor; the factory keeps the provider and does not call it
   * until get.
   */
  public static DeleteBBookUseCase_Factory create(
      Provider<BbookRepository> bbookRepositoryProvider) {
    return new DeleteBBookUseCase_Factory(bbookRepositoryProvider);
  }

  public static DeleteBBookUseCase newInstance(BbookRepository bbookRepository) {
    return new DeleteBBookUseCase(bbookRepository);
  }
}
