/*
 * Supplies CreateAddressUseCase objects to Dagger from two providers, one for AddressRepository
 * and one for UserPref. get resolves both when called, and newInstance passes them to the
 * constructor in that order.
 */
package com.dalvivo.ecommerce.usecase.address;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CreateAddressUseCase_Factory implements Factory<CreateAddressUseCase> {
  /**
   * Kept as providers so the repository and the preference object are not resolved until get runs.
   */
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public CreateAddressUseCase_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public CreateAddressUseCase get() {
    // Left-to-right evaluation queries the repository provider first, so an exception from it
    // stops the UserPref lookup. A new use case is built on every call.
    return newInstance(addressRepositoryProvider.get(), userPrefProvider.get());
  }

  public static CreateAddressUseCase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider, Provider<UserPref> userPrefProvider) {
    return new CreateAddressUseCase_Factory(addressRepositoryProvider, userPrefProvider);
  }

  /**
   * Argument order mirrors the CreateAddressUseCase constructor: repository first, preferences
   * second.
   */
  public static CreateAddressUseCase newInstance(AddressRepository addressRepository,
      UserPref userPref) {
    return new CreateAddressUseCase(addressRepository, userPref);
  }
}
