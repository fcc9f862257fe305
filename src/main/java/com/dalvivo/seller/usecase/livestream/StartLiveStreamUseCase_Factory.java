/*
 * Produces StartLiveStreamUseCase objects on demand from a UserPref provider and a
 * LiveStreamRepository provider. The stored providers are only called from get, so creating this
 * factory through create or the constructor resolves nothing, and each get yields a freshly
 * constructed use case.
 */
package com.dalvivo.seller.usecase.livestream;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.LiveStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartLiveStreamUseCase_Factory implements Factory<StartLiveStreamUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  public StartLiveStreamUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
  }

  @Override
  public StartLiveStreamUseCase get() {
    // Calls both providers on each request rather than caching their results, then delegates to
    // newInstance.
    return newInstance(userPrefProvider.get(), liveStreamRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor that wraps the same two providers.
   */
  public static StartLiveStreamUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    return new StartLiveStreamUseCase_Factory(userPrefProvider, liveStreamRepositoryProvider);
  }

  public static StartLiveStreamUseCase newInstance(UserPref userPref,
      LiveStreamRepository liveStreamRepository) {
    return new StartLiveStreamUseCase(userPref, liveStreamRepository);
  }
}
