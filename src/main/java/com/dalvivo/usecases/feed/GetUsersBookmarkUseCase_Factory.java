/*
 * Supplies GetUsersBookmarkUseCase objects, each constructed from the FeedRepository obtained
 * through a Provider when get runs.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUsersBookmarkUseCase_Factory implements Factory<GetUsersBookmarkUseCase> {
  /**
   * Assigned once and never replaced, so every instance this factory makes draws on the same
   * provider.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  public GetUsersBookmarkUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public GetUsersBookmarkUseCase get() {
    // Resolves the provider, then defers to newInstance so construction logic lives in one place.
    return newInstance(feedRepositoryProvider.get());
  }

  public static GetUsersBookmarkUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new GetUsersBookmarkUseCase_Factory(feedRepositoryProvider);
  }

  public static GetUsersBookmarkUseCase newInstance(FeedRepository feedRepository) {
    return new GetUsersBookmarkUseCase(feedRepository);
  }
}
