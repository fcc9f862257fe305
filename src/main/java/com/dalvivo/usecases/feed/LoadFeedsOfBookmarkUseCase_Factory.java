/*
 * Produces LoadFeedsOfBookmarkUseCase instances, wiring each to the FeedRepository obtained from
 * the held Provider.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadFeedsOfBookmarkUseCase_Factory implements Factory<LoadFeedsOfBookmarkUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public LoadFeedsOfBookmarkUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public LoadFeedsOfBookmarkUseCase get() {
    // Constructs a distinct use case per call; the factory itself keeps no reference to what it
    // returns.
    return newInstance(feedRepositoryProvider.get());
  }

  /**
   * Static wrapper that creates a new factory for the given provider.
   */
  public static LoadFeedsOfBookmarkUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new LoadFeedsOfBookmarkUseCase_Factory(feedRepositoryProvider);
  }

  /**
   * Builds the use case directly from a repository.
   */
  public static LoadFeedsOfBookmarkUseCase newInstance(FeedRepository feedRepository) {
    return new LoadFeedsOfBookmarkUseCase(feedRepository);
  }
}
