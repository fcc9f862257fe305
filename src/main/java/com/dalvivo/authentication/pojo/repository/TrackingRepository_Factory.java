/*
 * Creates TrackingRepository objects for Dagger from a provider of TrackingService. Each get()
 * takes one service from the stored provider and passes it to newInstance, which constructs a
 * fresh repository. The static create makes a factory from a provider, and newInstance skips
 * providers entirely.
 */
package com.dalvivo.authentication.pojo.repository;

import com.dalvivo.authentication.pojo.service.TrackingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingRepository_Factory implements Factory<TrackingRepository> {
  private final Provider<TrackingService> trackingServiceProvider;

  public TrackingRepository_Factory(Provider<TrackingService> trackingServiceProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public TrackingRepository get() {
    return newInstance(trackingServiceProvider.get());
  }

  public static TrackingRepository_Factory create(
      Provider<TrackingService> trackingServiceProvider) {
    return new TrackingRepository_Factory(trackingServiceProvider);
  }

  public static TrackingRepository newInstance(TrackingService trackingService) {
    return new TrackingRepository(trackingService);
  }
}
