/*
 * Creates LoadFeedsOfBookmarkByUserUseCase objects for the injection graph, handing each a
 * FeedRepository resolved from a Provider at request time.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadFeedsOfBookmarkByUserUseCase_Factory implements Factory<LoadFeedsOfBookmarkByUserUseCase> {
  /**
   * Holding the provider rather than a repository lets the factory exist before the repository is
   * built.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  public LoadFeedsOfBookmarkByUserUseCase_Factory(
      Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public LoadFeedsOfBookmarkByUserUseCase get() {
    // Every call asks the provider anew and returns a new use case built through newInstance.
    return newInstance(feedRepositoryProvider.get());
  }

  public static LoadFeedsOfBookmarkByUserUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new LoadFeedsOfBookmarkByUserUseCase_Factory(feedRepositoryProvider);
  }

  public static LoadFeedsOfBookmarkByUserUseCase newInstance(FeedRepository feedRepository) {
    return new LoadFeedsOfBookmarkByUserUseCase(feedRepository);
  }
}
