/*
 * Supplies GetStreamDetailUseCase instances from a UserPref provider and a LiveStreamRepository
 * provider. Construction only keeps the two providers, and dependencies are resolved lazily inside
 * get, which forwards them to newInstance.
 */
package com.dalvivo.seller.usecase.livestream;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.LiveStreamRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStreamDetailUseCase_Factory implements Factory<GetStreamDetailUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<LiveStreamRepository> liveStreamRepositoryProvider;

  public GetStreamDetailUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.liveStreamRepositoryProvider = liveStreamRepositoryProvider;
  }

  @Override
  public GetStreamDetailUseCase get() {
    // Java evaluates the arguments left to right, so UserPref is fetched before the repository,
    // and an exception thrown by either provider stops construction and reaches the caller.
    return newInstance(userPrefProvider.get(), liveStreamRepositoryProvider.get());
  }

  public static GetStreamDetailUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<LiveStreamRepository> liveStreamRepositoryProvider) {
    return new GetStreamDetailUseCase_Factory(userPrefProvider, liveStreamRepositoryProvider);
  }

  /**
   * Builds the use case straight from concrete dependencies, with no provider involved.
   */
  public static GetStreamDetailUseCase newInstance(UserPref userPref,
      LiveStreamRepository liveStreamRepository) {
    return new GetStreamDetailUseCase(userPref, liveStreamRepository);
  }
}
