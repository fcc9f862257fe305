/*
 * Creates UnBookMarkFeedUseCase objects for Dagger by resolving a stored FeedRepository provider
 * and passing the result to the use case constructor.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnBookMarkFeedUseCase_Factory implements Factory<UnBookMarkFeedUseCase> {
  /**
   * Final and assigned only in the constructor, so the factory cannot be rewired after creation.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  public UnBookMarkFeedUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public UnBookMarkFeedUseCase get() {
    // The lookup happens on each call, so a provider that returns new repositories yields use
    // cases that do not share one.
    return newInstance(feedRepositoryProvider.get());
  }

  public static UnBookMarkFeedUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new UnBookMarkFeedUseCase_Factory(feedRepositoryProvider);
  }

  public static UnBookMarkFeedUseCase newInstance(FeedRepository feedRepository) {
    return new UnBookMarkFeedUseCase(feedRepository);
  }
}
