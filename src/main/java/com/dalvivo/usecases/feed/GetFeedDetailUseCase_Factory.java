/*
 * Creates GetFeedDetailUseCase objects for injection, resolving the FeedRepository dependency from
 * a Provider at the moment each is requested.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFeedDetailUseCase_Factory implements Factory<GetFeedDetailUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public GetFeedDetailUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public GetFeedDetailUseCase get() {
    // Each call hands back a new use case; whether repositories are shared depends only on the
    // provider.
    return newInstance(feedRepositoryProvider.get());
  }

  /**
   * Static helper that wraps the given provider in a fresh factory.
   */
  public static GetFeedDetailUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new GetFeedDetailUseCase_Factory(feedRepositoryProvider);
  }

  public static GetFeedDetailUseCase newInstance(FeedRepository feedRepository) {
    return new GetFeedDetailUseCase(feedRepository);
  }
}
