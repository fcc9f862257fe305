/*
 * Supplies CreateAddressUseCase instances to Dagger, pairing an AddressRepository with a UserPref.
 * Both providers stay unresolved until get() runs. newInstance lets a caller that already holds
 * both dependencies skip the providers entirely.
 */
package com.dalvivo.seller.usecase.address;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAddressUseCase_Factory implements Factory<CreateAddressUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public CreateAddressUseCase_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public CreateAddressUseCase get() {
    // Resolves the providers in constructor-parameter order, repository first and then
    // preferences, and returns a fresh use case on every call.
    return newInstance(addressRepositoryProvider.get(), userPrefProvider.get());
  }

  public static CreateAddressUseCase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new CreateAddressUseCase_Factory(addressRepositoryProvider, userPrefProvider);
  }

  public static CreateAddressUseCase newInstance(AddressRepository addressRepository,
      UserPref userPref) {
    return new CreateAddressUseCase(addressRepository, userPref);
  }
}
