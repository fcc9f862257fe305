/*
 * Turns a FeedRepository provider into PostFeedUseCase objects for Dagger, one new object per get
 * call.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostFeedUseCase_Factory implements Factory<PostFeedUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  /**
   * Stores the provider without resolving it, so the repository is not fetched until get runs; a
   * null provider fails only then, with a NullPointerException.
   */
  public PostFeedUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public PostFeedUseCase get() {
    return newInstance(feedRepositoryProvider.get());
  }

  public static PostFeedUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new PostFeedUseCase_Factory(feedRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository and need no provider.
   */
  public static PostFeedUseCase newInstance(FeedRepository feedRepository) {
    return new PostFeedUseCase(feedRepository);
  }
}
