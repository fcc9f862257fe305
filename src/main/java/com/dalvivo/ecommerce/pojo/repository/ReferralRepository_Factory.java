/*
 * Builds ReferralRepository objects for Dagger's dependency graph. create wraps a Provider of
 * ReferralService, get pulls a service from it, and newInstance calls the repository constructor
 * with that service.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.ReferralService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ReferralRepository_Factory implements Factory<ReferralRepository> {
  private final Provider<ReferralService> referralServiceProvider;

  public ReferralRepository_Factory(Provider<ReferralService> referralServiceProvider) {
    this.referralServiceProvider = referralServiceProvider;
  }

  @Override
  public ReferralRepository get() {
    // The provider is read on every call and nothing is cached here, so each call builds a new
    // repository around whatever service the provider returns.
    return newInstance(referralServiceProvider.get());
  }

  public static ReferralRepository_Factory create(
      Provider<ReferralService> referralServiceProvider) {
    return new ReferralRepository_Factory(referralServiceProvider);
  }

  public static ReferralRepository newInstance(ReferralService referralService) {
    return new ReferralRepository(referralService);
  }
}
