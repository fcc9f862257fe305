/*
 * Supplies ExploreRepository objects. The factory captures an ExploreService provider when it is
 * built and, on each get(), fetches a service from it and builds a new repository with it.
 */
package com.dalvivo.pojo.repository;

import com.dalvivo.pojo.services.ExploreService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExploreRepository_Factory implements Factory<ExploreRepository> {
  private final Provider<ExploreService> exploreServiceProvider;

  public ExploreRepository_Factory(Provider<ExploreService> exploreServiceProvider) {
    this.exploreServiceProvider = exploreServiceProvider;
  }

  @Override
  public ExploreRepository get() {
    // Whether the ExploreService is shared between repositories depends on the provider's own
    // behavior, not on this factory.
    return newInstance(exploreServiceProvider.get());
  }

  public static ExploreRepository_Factory create(Provider<ExploreService> exploreServiceProvider) {
    return new ExploreRepository_Factory(exploreServiceProvider);
  }

  public static ExploreRepository newInstance(ExploreService exploreService) {
    return new ExploreRepository(exploreService);
  }
}
