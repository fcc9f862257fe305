/*
 * Builds GetMenuReportUseCase instances for the injection graph, each wired to the FeedRepository
 * supplied by the stored Provider.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMenuReportUseCase_Factory implements Factory<GetMenuReportUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public GetMenuReportUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public GetMenuReportUseCase get() {
    // Looks up the repository per call and constructs a fresh use case rather than returning an
    // earlier one.
    return newInstance(feedRepositoryProvider.get());
  }

  public static GetMenuReportUseCase_Factory create(Provider<FeedRepository> feedRepositoryProvider) {
    return new GetMenuReportUseCase_Factory(feedRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case without a provider.
   */
  public static GetMenuReportUseCase newInstance(FeedRepository feedRepository) {
    return new GetMenuReportUseCase(feedRepository);
  }
}
