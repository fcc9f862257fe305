/*
 * Supplies GetAddressDataUseCase objects to Dagger. Whenever get is called, it reads an
 * AddressRepository and a UserPref from the held providers and passes them on through newInstance.
 */
package com.dalvivo.ecommerce.usecase.address;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class GetAddressDataUseCase_Factory implements Factory<GetAddressDataUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  /**
   * Both providers are stored as given, and neither is resolved here.
   */
  public GetAddressDataUseCase_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public GetAddressDataUseCase get() {
    // The factory keeps no instance, so repeated calls give separate use case objects around
    // whatever the providers return. The repository is fetched first.
    return newInstance(addressRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetAddressDataUseCase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider, Provider<UserPref> userPrefProvider) {
    return new GetAddressDataUseCase_Factory(addressRepositoryProvider, userPrefProvider);
  }

  /**
   * The caller supplies both objects in constructor order: repository, then preferences.
   */
  public static GetAddressDataUseCase newInstance(AddressRepository addressRepository,
      UserPref userPref) {
    return new GetAddressDataUseCase(addressRepository, userPref);
  }
}
