/*
 * Builds LoadFeedsOfMeUseCase objects for dependency injection, giving each the FeedRepository
 * supplied by a Provider.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadFeedsOfMeUseCase_Factory implements Factory<LoadFeedsOfMeUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public LoadFeedsOfMeUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public LoadFeedsOfMeUseCase get() {
    // Resolves the repository when called and constructs a fresh use case, never reusing an
    // earlier result.
    return newInstance(feedRepositoryProvider.get());
  }

  public static LoadFeedsOfMeUseCase_Factory create(Provider<FeedRepository> feedRepositoryProvider) {
    return new LoadFeedsOfMeUseCase_Factory(feedRepositoryProvider);
  }

  /**
   * Construction step used by get and available to callers that hold a repository.
   */
  public static LoadFeedsOfMeUseCase newInstance(FeedRepository feedRepository) {
    return new LoadFeedsOfMeUseCase(feedRepository);
  }
}
