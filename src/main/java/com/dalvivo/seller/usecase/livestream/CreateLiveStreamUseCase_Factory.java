/*
 * Builds CreateLiveStreamUseCase objects for dependency injection from a UserPref provider and a
 * LiveStreamRepository provider. The constructor and create only store the providers, so neither
 * dependency is resolved until get runs, which pulls one value from each and passes them to
 * newInstance.
 */
package com.dalvivo.seller.usecase.livestream;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.LiveStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateLiveStreamUseCase_Factory implements Factory<CreateLiveStreamUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  public CreateLiveStreamUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
  }

  @Override
  public CreateLiveStreamUseCase get() {
    // Both providers are queried on every call, UserPref first, and newInstance uses new, so each
    // call returns a distinct use case object.
    return newInstance(userPrefProvider.get(), liveStreamRepositoryProvider.get());
  }

  public static CreateLiveStreamUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    return new CreateLiveStreamUseCase_Factory(userPrefProvider, liveStreamRepositoryProvider);
  }

  /**
   * Takes ready-made dependencies directly, without any provider, for callers that already hold
   * them.
   */
  public static CreateLiveStreamUseCase newInstance(UserPref userPref,
      LiveStreamRepository liveStreamRepository) {
    return new CreateLiveStreamUseCase(userPref, liveStreamRepository);
  }
}
