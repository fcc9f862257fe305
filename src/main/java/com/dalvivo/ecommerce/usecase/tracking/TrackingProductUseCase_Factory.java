/*
 * Builds TrackingProductUseCase objects for Dagger from two providers, one for UserPref and one
 * for TrackingRepository. get resolves both and hands them to newInstance, which calls the
 * constructor. The static create pairs the two providers into one factory.
 */
package com.dalvivo.ecommerce.usecase.tracking;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.TrackingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingProductUseCase_Factory implements Factory<TrackingProductUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingRepository> trackingRepositoryProvider;

  public TrackingProductUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<TrackingRepository> trackingRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  /**
   * Both providers are queried on every call, UserPref first. Each call returns a new use case.
   */
  @Override
  public TrackingProductUseCase get() {
    return newInstance(userPrefProvider.get(), trackingRepositoryProvider.get());
  }

  public static TrackingProductUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<TrackingRepository> trackingRepositoryProvider) {
    return new TrackingProductUseCase_Factory(userPrefProvider, trackingRepositoryProvider);
  }

  /**
   * The arguments go to the constructor in this same order, user preferences first and repository
   * second.
   */
  public static TrackingProductUseCase newInstance(UserPref userPref,
      TrackingRepository trackingRepository) {
    return new TrackingProductUseCase(userPref, trackingRepository);
  }
}
