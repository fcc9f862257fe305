/*
 * Hands Dagger new SearchFeedOfFollowUseCase objects, each built around the FeedRepository that
 * the held provider returns; create builds the factory, get combines lookup and construction, and
 * newInstance does construction alone.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFeedOfFollowUseCase_Factory implements Factory<SearchFeedOfFollowUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public SearchFeedOfFollowUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public SearchFeedOfFollowUseCase get() {
    // Delegates to newInstance so that construction lives in one place for both provider-based and
    // direct callers.
    return newInstance(feedRepositoryProvider.get());
  }

  public static SearchFeedOfFollowUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new SearchFeedOfFollowUseCase_Factory(feedRepositoryProvider);
  }

  public static SearchFeedOfFollowUseCase newInstance(FeedRepository feedRepository) {
    return new SearchFeedOfFollowUseCase(feedRepository);
  }
}
