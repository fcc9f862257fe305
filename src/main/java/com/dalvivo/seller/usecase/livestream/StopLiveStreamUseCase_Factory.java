/*
 * Creates StopLiveStreamUseCase instances from two injected sources, a UserPref provider and a
 * LiveStreamRepository provider. Providers are captured at construction and read only when get is
 * called, which then builds the use case through newInstance.
 */
package com.dalvivo.seller.usecase.livestream;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.LiveStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopLiveStreamUseCase_Factory implements Factory<StopLiveStreamUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  public StopLiveStreamUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
  }

  @Override
  public StopLiveStreamUseCase get() {
    // A new StopLiveStreamUseCase is built per call, and the UserPref provider is consulted before
    // the repository provider.
    return newInstance(userPrefProvider.get(), liveStreamRepositoryProvider.get());
  }

  public static StopLiveStreamUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    return new StopLiveStreamUseCase_Factory(userPrefProvider, liveStreamRepositoryProvider);
  }

  /**
   * Lets callers construct the use case from already resolved dependencies, skipping the
   * providers.
   */
  public static StopLiveStreamUseCase newInstance(UserPref userPref,
      LiveStreamRepository liveStreamRepository) {
    return new StopLiveStreamUseCase(userPref, liveStreamRepository);
  }
}
