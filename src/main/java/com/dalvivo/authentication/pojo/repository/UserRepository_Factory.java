/*
 * Creates UserRepository objects for Dagger from a provider of AuthenticationService. The factory
 * holds only that provider. Each get() resolves the service once and passes it to newInstance, so
 * every call returns a new repository. create and newInstance are static entry points for building
 * a factory or a repository directly.
 */
package com.dalvivo.authentication.pojo.repository;

import com.dalvivo.authentication.pojo.service.AuthenticationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<AuthenticationService> authenticationServiceProvider;

  public UserRepository_Factory(Provider<AuthenticationService> authenticationServiceProvider) {
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public UserRepository get() {
    return newInstance(authenticationServiceProvider.get());
  }

  public static UserRepository_Factory create(
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new UserRepository_Factory(authenticationServiceProvider);
  }

  public static UserRepository newInstance(AuthenticationService authenticationService) {
    return new UserRepository(authenticationService);
  }
}
