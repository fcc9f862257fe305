/*
 * Creates LoadFollowingFeedsUseCase objects from two providers, a FeedRepository and a
 * FeedFilterConfig, resolving both each time an instance is requested.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.modules.main.FeedFilterConfig;
import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadFollowingFeedsUseCase_Factory implements Factory<LoadFollowingFeedsUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  /**
   * Paired with the repository provider; both are set once in the constructor and read on every
   * get call.
   */
  private final Provider<FeedFilterConfig> filterConfigProvider;

  public LoadFollowingFeedsUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedFilterConfig> filterConfigProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.filterConfigProvider = filterConfigProvider;
  }

  @Override
  public LoadFollowingFeedsUseCase get() {
    // The repository provider is asked first, then the filter config, since Java evaluates
    // arguments left to right; each call yields a new use case.
    return newInstance(feedRepositoryProvider.get(), filterConfigProvider.get());
  }

  public static LoadFollowingFeedsUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedFilterConfig> filterConfigProvider) {
    return new LoadFollowingFeedsUseCase_Factory(feedRepositoryProvider, filterConfigProvider);
  }

  /**
   * Takes the repository then the filter config, the same order that create and the constructor
   * use.
   */
  public static LoadFollowingFeedsUseCase newInstance(FeedRepository feedRepository,
      FeedFilterConfig filterConfig) {
    return new LoadFollowingFeedsUseCase(feedRepository, filterConfig);
  }
}
