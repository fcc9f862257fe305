/*
 * Supplies LoadSharedFeedsOfUserUseCase objects to Dagger from a single FeedRepository provider,
 * which get resolves and newInstance passes to the use case constructor.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadSharedFeedsOfUserUseCase_Factory implements Factory<LoadSharedFeedsOfUserUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public LoadSharedFeedsOfUserUseCase_Factory(
      Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public LoadSharedFeedsOfUserUseCase get() {
    // Resolves the provider anew on each call and builds a fresh use case, so whether the
    // repository is shared is up to the provider, while the use case is never reused.
    return newInstance(feedRepositoryProvider.get());
  }

  public static LoadSharedFeedsOfUserUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new LoadSharedFeedsOfUserUseCase_Factory(feedRepositoryProvider);
  }

  public static LoadSharedFeedsOfUserUseCase newInstance(FeedRepository feedRepository) {
    return new LoadSharedFeedsOfUserUseCase(feedRepository);
  }
}
