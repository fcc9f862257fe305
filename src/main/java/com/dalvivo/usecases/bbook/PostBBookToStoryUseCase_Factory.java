/*
 * Supplies PostBBookToStoryUseCase instances for Dagger. A BbookRepository provider is stored
 * once, and each get call resolves it and passes the repository to newInstance for construction.
 */
package com.dalvivo.usecases.bbook;

import com.dalvivo.pojo.repository.BbookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostBBookToStoryUseCase_Factory implements Factory<PostBBookToStoryUseCase> {
  private final Provider<BbookRepository> bbookRepositoryProvider;

  public PostBBookToStoryUseCase_Factory(Provider<BbookRepository> bbookRepositoryProvider) {
    this.bbookRepositoryProvider = bbookRepositoryProvider;
  }

  @Override
  public PostBBookToStoryUseCase get() {
    return newInstance(bbookRepositoryProvider.get());
  }

  public static PostBBookToStoryUseCase_Factory create(
      Provider<BbookRepository> bbookRepositoryProvider) {
    // Equivalent to calling the constructor; the provider is stored, not invoked, so no repository
    // is obtained here.
    return new PostBBookToStoryUseCase_Factory(bbookRepositoryProvider);
  }

  public static PostBBookToStoryUseCase newInstance(BbookRepository bbookRepository) {
    return new PostBBookToStoryUseCase(bbookRepository);
  }
}
