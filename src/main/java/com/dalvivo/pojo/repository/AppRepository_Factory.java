/*
 * Builds AppRepository objects for Dagger. The factory keeps a provider of AppService and, on each
 * get(), asks it for a service and passes that service to a new repository.
 */
package com.dalvivo.pojo.repository;

import com.dalvivo.pojo.services.AppService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<AppService> appServiceProvider;

  public AppRepository_Factory(Provider<AppService> appServiceProvider) {
    this.appServiceProvider = appServiceProvider;
  }

  @Override
  public AppRepository get() {
    // Nothing is cached here, so each call resolves the provider again and returns a separate
    // repository.
    return newInstance(appServiceProvider.get());
  }

  public static AppRepository_Factory create(Provider<AppService> appServiceProvider) {
    return new AppRepository_Factory(appServiceProvider);
  }

  public static AppRepository newInstance(AppService appService) {
    return new AppRepository(appService);
  }
}
