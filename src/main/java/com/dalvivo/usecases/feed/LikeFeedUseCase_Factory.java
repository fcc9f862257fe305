/*
 * Builds LikeFeedUseCase objects on demand, each wired to the FeedRepository that its Provider
 * supplies.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikeFeedUseCase_Factory implements Factory<LikeFeedUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public LikeFeedUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public LikeFeedUseCase get() {
    // The repository is fetched per call and a new use case is constructed each time.
    return newInstance(feedRepositoryProvider.get());
  }

  public static LikeFeedUseCase_Factory create(Provider<FeedRepository> feedRepositoryProvider) {
    return new LikeFeedUseCase_Factory(feedRepositoryProvider);
  }

  /**
   * Direct construction path for callers already holding a repository.
   */
  public static LikeFeedUseCase newInstance(FeedRepository feedRepository) {
    return new LikeFeedUseCase(feedRepository);
  }
}
