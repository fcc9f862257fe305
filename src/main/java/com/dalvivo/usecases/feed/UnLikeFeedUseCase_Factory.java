/*
 * Builds UnLikeFeedUseCase objects for Dagger from a FeedRepository provider that get resolves on
 * every call.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnLikeFeedUseCase_Factory implements Factory<UnLikeFeedUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  /**
   * Holds the provider unresolved; a null argument is accepted here and only surfaces as a
   * NullPointerException when get runs.
   */
  public UnLikeFeedUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public UnLikeFeedUseCase get() {
    return newInstance(feedRepositoryProvider.get());
  }

  public static UnLikeFeedUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new UnLikeFeedUseCase_Factory(feedRepositoryProvider);
  }

  /**
   * Static construction from a ready repository, shared by get and by direct callers.
   */
  public static UnLikeFeedUseCase newInstance(FeedRepository feedRepository) {
    return new UnLikeFeedUseCase(feedRepository);
  }
}
