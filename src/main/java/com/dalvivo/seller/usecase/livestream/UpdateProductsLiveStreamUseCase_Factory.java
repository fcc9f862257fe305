/*
 * Yields UpdateProductsLiveStreamUseCase objects for injection, built from a UserPref provider and
 * a LiveStreamRepository provider. Holding only the providers defers resolution to get, which
 * fetches both values and passes them to newInstance.
 */
package com.dalvivo.seller.usecase.livestream;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.LiveStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateProductsLiveStreamUseCase_Factory implements Factory<UpdateProductsLiveStreamUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  public UpdateProductsLiveStreamUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
  }

  @Override
  public UpdateProductsLiveStreamUseCase get() {
    // Each invocation reads both providers again and constructs a separate use case, and a failure
    // in either provider propagates out of get.
    return newInstance(userPrefProvider.get(), liveStreamRepositoryProvider.get());
  }

  /**
   * Static shortcut for the constructor, taking the same provider pair.
   */
  public static UpdateProductsLiveStreamUseCase_Factory create(
      Provider<UserPref> userPrefProvider,
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    return new UpdateProductsLiveStreamUseCase_Factory(userPrefProvider, liveStreamRepositoryProvider);
  }

  public static UpdateProductsLiveStreamUseCase newInstance(UserPref userPref,
      LiveStreamRepository liveStreamRepository) {
    return new UpdateProductsLiveStreamUseCase(userPref, liveStreamRepository);
  }
}
