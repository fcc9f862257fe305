/*
 * Produces ShareFeedUseCase objects for Dagger from a FeedRepository provider, one new object per
 * get call.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareFeedUseCase_Factory implements Factory<ShareFeedUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public ShareFeedUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  /**
   * Any exception thrown by the provider's get passes straight out of this method, since nothing
   * here catches it.
   */
  @Override
  public ShareFeedUseCase get() {
    return newInstance(feedRepositoryProvider.get());
  }

  public static ShareFeedUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new ShareFeedUseCase_Factory(feedRepositoryProvider);
  }

  /**
   * Direct construction path used by get and open to callers holding a repository.
   */
  public static ShareFeedUseCase newInstance(FeedRepository feedRepository) {
    return new ShareFeedUseCase(feedRepository);
  }
}
