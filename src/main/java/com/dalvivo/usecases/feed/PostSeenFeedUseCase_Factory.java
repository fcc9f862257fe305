/*
 * Creates PostSeenFeedUseCase objects for Dagger, each wired to a FeedRepository taken from the
 * stored provider at the moment get is called.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostSeenFeedUseCase_Factory implements Factory<PostSeenFeedUseCase> {
  /**
   * Set once in the constructor and never replaced, so every use case this factory makes draws on
   * the same provider.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  public PostSeenFeedUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public PostSeenFeedUseCase get() {
    return newInstance(feedRepositoryProvider.get());
  }

  /**
   * Static entry point with the same effect as calling the constructor directly.
   */
  public static PostSeenFeedUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new PostSeenFeedUseCase_Factory(feedRepositoryProvider);
  }

  public static PostSeenFeedUseCase newInstance(FeedRepository feedRepository) {
    return new PostSeenFeedUseCase(feedRepository);
  }
}
