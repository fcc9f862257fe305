/*
 * Supplies EditAddressUseCase objects to Dagger. get asks the AddressRepository and UserPref
 * providers for instances at call time, and newInstance hands both to the constructor.
 */
package com.dalvivo.ecommerce.usecase.address;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class EditAddressUseCase_Factory implements Factory<EditAddressUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  /**
   * Stores both providers without resolving them.
   */
  public EditAddressUseCase_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public EditAddressUseCase get() {
    // Java's left-to-right argument evaluation queries the repository provider first. Every call
    // constructs a fresh use case.
    return newInstance(addressRepositoryProvider.get(), userPrefProvider.get());
  }

  public static EditAddressUseCase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider, Provider<UserPref> userPrefProvider) {
    return new EditAddressUseCase_Factory(addressRepositoryProvider, userPrefProvider);
  }

  /**
   * Direct path that skips the providers, for callers already holding both dependencies.
   */
  public static EditAddressUseCase newInstance(AddressRepository addressRepository,
      UserPref userPref) {
    return new EditAddressUseCase(addressRepository, userPref);
  }
}
