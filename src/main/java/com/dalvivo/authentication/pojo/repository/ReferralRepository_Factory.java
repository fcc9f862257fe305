/*
 * Creates ReferralRepository objects for Dagger from a provider of UserReferralService. get()
 * resolves the service from the stored provider on every call and passes it to newInstance, which
 * builds a new repository each time. create wraps a provider in a new factory, and newInstance
 * builds a repository directly from a service that is already resolved.
 */
package com.dalvivo.authentication.pojo.repository;

import com.dalvivo.authentication.pojo.service.UserReferralService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferralRepository_Factory implements Factory<ReferralRepository> {
  private final Provider<UserReferralService> userReferralServiceProvider;

  public ReferralRepository_Factory(Provider<UserReferralService> userReferralServiceProvider) {
    this.userReferralServiceProvider = userReferralServiceProvider;
  }

  @Override
  public ReferralRepository get() {
    return newInstance(userReferralServiceProvider.get());
  }

  public static ReferralRepository_Factory create(
      Provider<UserReferralService> userReferralServiceProvider) {
    return new ReferralRepository_Factory(userReferralServiceProvider);
  }

  public static ReferralRepository newInstance(UserReferralService userReferralService) {
    return new ReferralRepository(userReferralService);
  }
}
