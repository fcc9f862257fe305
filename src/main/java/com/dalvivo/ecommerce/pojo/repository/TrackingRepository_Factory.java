/*
 * Supplies TrackingRepository objects to Dagger. get resolves a TrackingService from the held
 * provider and passes it to the constructor through newInstance.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.TrackingService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class TrackingRepository_Factory implements Factory<TrackingRepository> {
  private final Provider<TrackingService> trackingServiceProvider;

  public TrackingRepository_Factory(Provider<TrackingService> trackingServiceProvider) {
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public TrackingRepository get() {
    // This factory caches nothing, so every call produces a distinct TrackingRepository.
    return newInstance(trackingServiceProvider.get());
  }

  public static TrackingRepository_Factory create(
      Provider<TrackingService> trackingServiceProvider) {
    // Stores the provider untouched, and nothing is resolved until get runs.
    return new TrackingRepository_Factory(trackingServiceProvider);
  }

  public static TrackingRepository newInstance(TrackingService trackingService) {
    return new TrackingRepository(trackingService);
  }
}
