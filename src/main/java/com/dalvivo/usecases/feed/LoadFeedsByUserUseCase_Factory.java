/*
 * Supplies LoadFeedsByUserUseCase instances, each constructed around the FeedRepository its stored
 * Provider returns.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadFeedsByUserUseCase_Factory implements Factory<LoadFeedsByUserUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public LoadFeedsByUserUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public LoadFeedsByUserUseCase get() {
    // Repository resolution is postponed until this call, and each call produces a separate use
    // case object.
    return newInstance(feedRepositoryProvider.get());
  }

  public static LoadFeedsByUserUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new LoadFeedsByUserUseCase_Factory(feedRepositoryProvider);
  }

  /**
   * Shared by get and by code that constructs the use case with a repository it already has.
   */
  public static LoadFeedsByUserUseCase newInstance(FeedRepository feedRepository) {
    return new LoadFeedsByUserUseCase(feedRepository);
  }
}
