/*
 * Provides GetListAddressPickupValidByOrderUseCase instances to Dagger, taking an
 * AddressRepository and a UserPref from providers. create and the constructor only store the
 * providers. The dependencies are obtained from them each time get() is invoked.
 */
package com.dalvivo.seller.usecase.address;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetListAddressPickupValidByOrderUseCase_Factory implements Factory<GetListAddressPickupValidByOrderUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public GetListAddressPickupValidByOrderUseCase_Factory(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public GetListAddressPickupValidByOrderUseCase get() {
    // A fresh use case is constructed per call. Any sharing of the repository or preferences
    // objects comes from how their providers are bound.
    return newInstance(addressRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetListAddressPickupValidByOrderUseCase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new GetListAddressPickupValidByOrderUseCase_Factory(addressRepositoryProvider, userPrefProvider);
  }

  /**
   * Bypasses the providers for callers that already have both dependencies.
   */
  public static GetListAddressPickupValidByOrderUseCase newInstance(
      AddressRepository addressRepository, UserPref userPref) {
    return new GetListAddressPickupValidByOrderUseCase(addressRepository, userPref);
  }
}
