/*
 * Builds CreateReportUseCase instances on request, each backed by the FeedRepository that the
 * stored Provider returns.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateReportUseCase_Factory implements Factory<CreateReportUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public CreateReportUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public CreateReportUseCase get() {
    // Resolution is deferred to this call, so the repository is obtained only when a use case is
    // asked for.
    return newInstance(feedRepositoryProvider.get());
  }

  /**
   * Returns a new factory around the given provider; no factory is reused across calls.
   */
  public static CreateReportUseCase_Factory create(Provider<FeedRepository> feedRepositoryProvider) {
    return new CreateReportUseCase_Factory(feedRepositoryProvider);
  }

  public static CreateReportUseCase newInstance(FeedRepository feedRepository) {
    return new CreateReportUseCase(feedRepository);
  }
}
