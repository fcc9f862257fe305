/*
 * Produces EditFeedUseCase instances, one per request, each constructed around a FeedRepository
 * from the held Provider.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditFeedUseCase_Factory implements Factory<EditFeedUseCase> {
  /**
   * Kept as a provider so building the factory does not require the repository to exist yet.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  public EditFeedUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public EditFeedUseCase get() {
    return newInstance(feedRepositoryProvider.get());
  }

  public static EditFeedUseCase_Factory create(Provider<FeedRepository> feedRepositoryProvider) {
    return new EditFeedUseCase_Factory(feedRepositoryProvider);
  }

  /**
   * Direct constructor call shared with get.
   */
  public static EditFeedUseCase newInstance(FeedRepository feedRepository) {
    return new EditFeedUseCase(feedRepository);
  }
}
