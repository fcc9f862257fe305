/*
 * Creates GetAddressDataUseCase instances for Dagger by combining an AddressRepository and a
 * UserPref obtained from providers. The providers are kept as fields and queried only when an
 * instance is requested.
 */
package com.dalvivo.seller.usecase.address;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAddressDataUseCase_Factory implements Factory<GetAddressDataUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public GetAddressDataUseCase_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public GetAddressDataUseCase get() {
    // Calls each provider once per request and passes the results to newInstance, so each call
    // yields a separate use case object.
    return newInstance(addressRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetAddressDataUseCase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new GetAddressDataUseCase_Factory(addressRepositoryProvider, userPrefProvider);
  }

  /**
   * Used by get() and also callable with dependencies a caller already has.
   */
  public static GetAddressDataUseCase newInstance(AddressRepository addressRepository,
      UserPref userPref) {
    return new GetAddressDataUseCase(addressRepository, userPref);
  }
}
