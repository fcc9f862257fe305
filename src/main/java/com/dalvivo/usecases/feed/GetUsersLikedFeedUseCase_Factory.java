/*
 * Creates GetUsersLikedFeedUseCase instances for dependency injection, backing each with a
 * FeedRepository pulled from the Provider.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUsersLikedFeedUseCase_Factory implements Factory<GetUsersLikedFeedUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public GetUsersLikedFeedUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public GetUsersLikedFeedUseCase get() {
    // No caching here: a new use case results from each call, built with whatever repository the
    // provider returns at that time.
    return newInstance(feedRepositoryProvider.get());
  }

  /**
   * Wraps the provider in a new factory on every call.
   */
  public static GetUsersLikedFeedUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new GetUsersLikedFeedUseCase_Factory(feedRepositoryProvider);
  }

  public static GetUsersLikedFeedUseCase newInstance(FeedRepository feedRepository) {
    return new GetUsersLikedFeedUseCase(feedRepository);
  }
}
