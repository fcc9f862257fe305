/*
 * Constructs LoadFeedUseCase objects for dependency injection from three providers: a
 * FeedRepository, a FeedFilterConfig and a FirebaseAB. Each get call resolves all three and hands
 * them to newInstance, which builds a new use case.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.abtest.FirebaseAB;
import com.dalvivo.modules.main.FeedFilterConfig;
import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadFeedUseCase_Factory implements Factory<LoadFeedUseCase> {
  /**
   * The three providers are fixed at construction and are taken in repository, filter config,
   * FirebaseAB order by both the constructor and create.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<FeedFilterConfig> filterConfigProvider;

  private final Provider<FirebaseAB> firebaseABProvider;

  public LoadFeedUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedFilterConfig> filterConfigProvider,
      Provider<FirebaseAB> firebaseABProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.filterConfigProvider = filterConfigProvider;
    this.firebaseABProvider = firebaseABProvider;
  }

  @Override
  public LoadFeedUseCase get() {
    // Java evaluates arguments left to right, so the providers are resolved in this order; an
    // exception from an earlier provider stops the later ones from being asked.
    return newInstance(feedRepositoryProvider.get(), filterConfigProvider.get(), firebaseABProvider.get());
  }

  public static LoadFeedUseCase_Factory create(Provider<FeedRepository> feedRepositoryProvider,
      Provider<FeedFilterConfig> filterConfigProvider, Provider<FirebaseAB> firebaseABProvider) {
    return new LoadFeedUseCase_Factory(feedRepositoryProvider, filterConfigProvider, firebaseABProvider);
  }

  /**
   * Passes the three values straight through in the order the use case constructor receives them.
   */
  public static LoadFeedUseCase newInstance(FeedRepository feedRepository,
      FeedFilterConfig filterConfig, FirebaseAB firebaseAB) {
    return new LoadFeedUseCase(feedRepository, filterConfig, firebaseAB);
  }
}
