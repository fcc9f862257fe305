/*
 * Supplies PostBBookToFeedUseCase instances to the Dagger graph, building each one from a
 * BbookRepository taken from the stored provider at the moment get is called.
 */
package com.dalvivo.usecases.bbook;

import com.dalvivo.pojo.repository.BbookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostBBookToFeedUseCase_Factory implements Factory<PostBBookToFeedUseCase> {
  private final Provider<BbookRepository> bbookRepositoryProvider;

  public PostBBookToFeedUseCase_Factory(Provider<BbookRepository> bbookRepositoryProvider) {
    this.bbookRepositoryProvider = bbookRepositoryProvider;
  }

  @Override
  public PostBBookToFeedUseCase get() {
    // No result is cached, so every get call constructs a new use case around whatever repository
    // the provider returns.
    return newInstance(bbookRepositoryProvider.get());
  }

  public static PostBBookToFeedUseCase_Factory create(
      Provider<BbookRepository> bbookRepositoryProvider) {
    return new PostBBookToFeedUseCase_Factory(bbookRepositoryProvider);
  }

  public static PostBBookToFeedUseCase newInstance(BbookRepository bbookRepository) {
    return new PostBBookToFeedUseCase(bbookRepository);
  }
}
