/*
 * Produces SearchFeedUseCase objects for Dagger from one FeedRepository provider, resolving that
 * provider at each get call.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFeedUseCase_Factory implements Factory<SearchFeedUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  /**
   * Only keeps the provider; no repository is looked up when the factory is created.
   */
  public SearchFeedUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public SearchFeedUseCase get() {
    return newInstance(feedRepositoryProvider.get());
  }

  public static SearchFeedUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new SearchFeedUseCase_Factory(feedRepositoryProvider);
  }

  /**
   * Builds the use case directly from a repository already in hand, bypassing any provider.
   */
  public static SearchFeedUseCase newInstance(FeedRepository feedRepository) {
    return new SearchFeedUseCase(feedRepository);
  }
}
