/*
 * Supplies DeleteAddressUseCase objects to Dagger. Each time get runs, it combines an
 * AddressRepository and a UserPref taken from the stored providers.
 */
package com.dalvivo.ecommerce.usecase.address;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DeleteAddressUseCase_Factory implements Factory<DeleteAddressUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  /**
   * Only stores the two providers and calls neither, so constructing the factory pulls no
   * dependency.
   */
  public DeleteAddressUseCase_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public DeleteAddressUseCase get() {
    // Nothing is cached, so each call returns another use case object. The repository is fetched
    // before UserPref.
    return newInstance(addressRepositoryProvider.get(), userPrefProvider.get());
  }

  public static DeleteAddressUseCase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider, Provider<UserPref> userPrefProvider) {
    return new DeleteAddressUseCase_Factory(addressRepositoryProvider, userPrefProvider);
  }

  public static DeleteAddressUseCase newInstance(AddressRepository addressRepository,
      UserPref userPref) {
    // Argument order mirrors the DeleteAddressUseCase constructor: repository first, preferences
    // second.
    return new DeleteAddressUseCase(addressRepository, userPref);
  }
}
