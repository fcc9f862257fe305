/*
 * Produces BodyShapeRepository objects from a BodyService provider that the factory holds for its
 * whole lifetime. Each get() pulls a service from it and wraps that service in a new repository.
 */
package com.dalvivo.pojo.repository;

import com.dalvivo.pojo.services.BodyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BodyShapeRepository_Factory implements Factory<BodyShapeRepository> {
  private final Provider<BodyService> bodyServiceProvider;

  public BodyShapeRepository_Factory(Provider<BodyService> bodyServiceProvider) {
    this.bodyServiceProvider = bodyServiceProvider;
  }

  @Override
  public BodyShapeRepository get() {
    return newInstance(bodyServiceProvider.get());
  }

  /**
   * Returns a new factory on each call, and the provider is stored as given without a null check.
   */
  public static BodyShapeRepository_Factory create(Provider<BodyService> bodyServiceProvider) {
    return new BodyShapeRepository_Factory(bodyServiceProvider);
  }

  public static BodyShapeRepository newInstance(BodyService bodyService) {
    return new BodyShapeRepository(bodyService);
  }
}
