/*
 * Supplies GetUserBBookUseCase instances for Dagger injection, resolving one BbookRepository from
 * the stored provider per get call and passing it to newInstance.
 */
package com.dalvivo.usecases.bbook;

import com.dalvivo.pojo.repository.BbookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserBBookUseCase_Factory implements Factory<GetUserBBookUseCase> {
  private final Provider<BbookRepository> bBookRepositoryProvider;

  public GetUserBBookUseCase_Factory(Provider<BbookRepository> bBookRepositoryProvider) {
    this.bBookRepositoryProvider = bBookRepositoryProvider;
  }

  @Override
  public GetUserBBookUseCase get() {
    // The provider is read here, not at construction, so whether the repository is shared or new
    // depends on how that provider is bound.
    return newInstance(bBookRepositoryProvider.get());
  }

  public static GetUserBBookUseCase_Factory create(
      Provider<BbookRepository> bBookRepositoryProvider) {
    return new GetUserBBookUseCase_Factory(bBookRepositoryProvider);
  }

  public static GetUserBBookUseCase newInstance(BbookRepository bBookRepository) {
    return new GetUserBBookUseCase(bBookRepository);
  }
}
