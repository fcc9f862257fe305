/*
 * Creates BookMarkFeedUseCase objects for the injection graph, wiring each to a FeedRepository
 * taken from a Provider.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookMarkFeedUseCase_Factory implements Factory<BookMarkFeedUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public BookMarkFeedUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public BookMarkFeedUseCase get() {
    // Each request resolves the repository and returns a newly constructed use case, never a
    // cached one.
    return newInstance(feedRepositoryProvider.get());
  }

  public static BookMarkFeedUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new BookMarkFeedUseCase_Factory(feedRepositoryProvider);
  }

  /**
   * Shared construction step for get and for callers holding a repository.
   */
  public static BookMarkFeedUseCase newInstance(FeedRepository feedRepository) {
    return new BookMarkFeedUseCase(feedRepository);
  }
}
