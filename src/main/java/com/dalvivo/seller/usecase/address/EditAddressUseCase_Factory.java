/*
 * Produces EditAddressUseCase objects for Dagger from an AddressRepository provider and a UserPref
 * provider. The static create method only wraps the providers, so no dependency is resolved before
 * get().
 */
package com.dalvivo.seller.usecase.address;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditAddressUseCase_Factory implements Factory<EditAddressUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public EditAddressUseCase_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public EditAddressUseCase get() {
    // Every call asks both providers again and builds a new use case with the results.
    return newInstance(addressRepositoryProvider.get(), userPrefProvider.get());
  }

  public static EditAddressUseCase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new EditAddressUseCase_Factory(addressRepositoryProvider, userPrefProvider);
  }

  /**
   * Direct construction path that takes resolved dependencies instead of providers.
   */
  public static EditAddressUseCase newInstance(AddressRepository addressRepository,
      UserPref userPref) {
    return new EditAddressUseCase(addressRepository, userPref);
  }
}
