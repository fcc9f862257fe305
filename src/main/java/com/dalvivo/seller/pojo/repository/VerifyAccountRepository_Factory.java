/*
 * Builds VerifyAccountRepository instances for Dagger by getting a VerifyAccountService from the
 * stored provider in get() and handing it through newInstance to the repository constructor.
 */
package com.dalvivo.seller.pojo.repository;

import com.dalvivo.seller.pojo.service.VerifyAccountService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class VerifyAccountRepository_Factory implements Factory<VerifyAccountRepository> {
  private final Provider<VerifyAccountService> verifyAccountServiceProvider;

  public VerifyAccountRepository_Factory(
      Provider<VerifyAccountService> verifyAccountServiceProvider) {
    this.verifyAccountServiceProvider = verifyAccountServiceProvider;
  }

  // The service is fetched on each call rather than at construction, and a new
  // VerifyAccountRepository is returned every time, with nothing kept between calls.
  @Override
  public VerifyAccountRepository get() {
    return newInstance(verifyAccountServiceProvider.get());
  }

  public static VerifyAccountRepository_Factory create(
      Provider<VerifyAccountService> verifyAccountServiceProvider) {
    return new VerifyAccountRepository_Factory(verifyAccountServiceProvider);
  }

  // Lets a caller that already has a VerifyAccountService construct the repository directly,
  // without going through a provider.
  public static VerifyAccountRepository newInstance(VerifyAccountService verifyAccountService) {
    return new VerifyAccountRepository(verifyAccountService);
  }
}
