/*
 * Produces TrackAppsFlyerVoucherEventUseCase objects for Dagger from two providers, a
 * TrackingRepository and an AppManagerStateChangeObs. The factory stores both providers. Each
 * get() resolves both of them and passes them, repository first, to newInstance, which calls the
 * use case constructor. create builds a factory from the same two providers in the same order.
 */
package com.dalvivo.authentication.usecase.tracking;

import com.dalvivo.authentication.pojo.repository.TrackingRepository;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackAppsFlyerVoucherEventUseCase_Factory implements Factory<TrackAppsFlyerVoucherEventUseCase> {
  private final Provider<TrackingRepository> trackingRepositoryProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public TrackAppsFlyerVoucherEventUseCase_Factory(
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.trackingRepositoryProvider = trackingRepositoryProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public TrackAppsFlyerVoucherEventUseCase get() {
    // Both providers are queried on every call, so a new use case is built each time, with
    // whatever instances the bindings hand out.
    return newInstance(trackingRepositoryProvider.get(), appManagerStateChangeObsProvider.get());
  }

  public static TrackAppsFlyerVoucherEventUseCase_Factory create(
      Provider<TrackingRepository> trackingRepositoryProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new TrackAppsFlyerVoucherEventUseCase_Factory(trackingRepositoryProvider, appManagerStateChangeObsProvider);
  }

  /**
   * The parameter order must match the use case constructor, because the arguments are forwarded
   * positionally without any checks.
   */
  public static TrackAppsFlyerVoucherEventUseCase newInstance(
      TrackingRepository trackingRepository, AppManagerStateChangeObs appManagerStateChangeObs) {
    return new TrackAppsFlyerVoucherEventUseCase(trackingRepository, appManagerStateChangeObs);
  }
}
