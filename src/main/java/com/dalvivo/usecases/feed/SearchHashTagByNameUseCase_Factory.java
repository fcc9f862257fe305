/*
 * Supplies SearchHashTagByNameUseCase objects to Dagger, each constructed with the FeedRepository
 * the stored provider yields; get is the provider-driven path and newInstance the direct one.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchHashTagByNameUseCase_Factory implements Factory<SearchHashTagByNameUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  public SearchHashTagByNameUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  @Override
  public SearchHashTagByNameUseCase get() {
    // A new use case is made per call even if the provider keeps returning the same repository
    // object.
    return newInstance(feedRepositoryProvider.get());
  }

  /**
   * Same as the public constructor, offered as a static entry point.
   */
  public static SearchHashTagByNameUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider) {
    return new SearchHashTagByNameUseCase_Factory(feedRepositoryProvider);
  }

  public static SearchHashTagByNameUseCase newInstance(FeedRepository feedRepository) {
    return new SearchHashTagByNameUseCase(feedRepository);
  }
}
