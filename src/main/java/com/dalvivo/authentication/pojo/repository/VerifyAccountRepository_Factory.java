/*
 * Creates VerifyAccountRepository objects for Dagger, each wired to a VerifyAccountService. get()
 * reads the stored provider once per call and passes the service to newInstance, which always
 * constructs a new repository. Whether the service instance is shared across repositories depends
 * on its own binding, not on this factory.
 */
package com.dalvivo.authentication.pojo.repository;

import com.dalvivo.authentication.pojo.service.VerifyAccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyAccountRepository_Factory implements Factory<VerifyAccountRepository> {
  private final Provider<VerifyAccountService> verifyAccountServiceProvider;

  public VerifyAccountRepository_Factory(
      Provider<VerifyAccountService> verifyAccountServiceProvider) {
    this.verifyAccountServiceProvider = verifyAccountServiceProvider;
  }

  @Override
  public VerifyAccountRepository get() {
    return newInstance(verifyAccountServiceProvider.get());
  }

  public static VerifyAccountRepository_Factory create(
      Provider<VerifyAccountService> verifyAccountServiceProvider) {
    return new VerifyAccountRepository_Factory(verifyAccountServiceProvider);
  }

  public static VerifyAccountRepository newInstance(VerifyAccountService verifyAccountService) {
    return new VerifyAccountRepository(verifyAccountService);
  }
}
