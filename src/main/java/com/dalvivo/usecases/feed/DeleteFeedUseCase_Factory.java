/*
 * Supplies DeleteFeedUseCase objects to dependency injection, giving each the FeedRepository its
 * Provider yields.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteFeedUseCase_Factory implements Factory<DeleteFeedUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public DeleteFeedUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public DeleteFeedUseCase get() {
    // Pulls the repository and passes it to newInstance, which constructs a distinct use case
    // every time.
    return newInstance(feedRepositoryProvider.get());
  }

  public static DeleteFeedUseCase_Factory create(Provider<FeedRepository> feedRepositoryProvider) {
    return new DeleteFeedUseCase_Factory(feedRepositoryProvider);
  }

  /**
   * Constructs the use case directly without going through any provider.
   */
  public static DeleteFeedUseCase newInstance(FeedRepository feedRepository) {
    return new DeleteFeedUseCase(feedRepository);
  }
}
