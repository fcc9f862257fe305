/*
 * Builds LoadLikeFeedsOfUserUseCase objects for Dagger by taking a FeedRepository and a UserPref
 * from two javax.inject providers and passing them to the use case constructor; create wraps the
 * providers, get resolves them, and newInstance does the construction.
 */
package com.dalvivo.usecases.feed;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.pojo.repository.FeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadLikeFeedsOfUserUseCase_Factory implements Factory<LoadLikeFeedsOfUserUseCase> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public LoadLikeFeedsOfUserUseCase_Factory(Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public LoadLikeFeedsOfUserUseCase get() {
    // Both providers are asked on every call, repository first, and a new use case results each
    // time because nothing is cached here.
    return newInstance(feedRepositoryProvider.get(), userPrefProvider.get());
  }

  public static LoadLikeFeedsOfUserUseCase_Factory create(
      Provider<FeedRepository> feedRepositoryProvider, Provider<UserPref> userPrefProvider) {
    return new LoadLikeFeedsOfUserUseCase_Factory(feedRepositoryProvider, userPrefProvider);
  }

  /**
   * The arguments go to the constructor in the same order: repository, then preference.
   */
  public static LoadLikeFeedsOfUserUseCase newInstance(FeedRepository feedRepository,
      UserPref userPref) {
    return new LoadLikeFeedsOfUserUseCase(feedRepository, userPref);
  }
}
