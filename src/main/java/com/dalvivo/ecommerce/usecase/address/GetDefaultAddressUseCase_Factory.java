/*
 * Supplies GetDefaultAddressUseCase objects to Dagger. create wraps providers for
 * AddressRepository and UserPref, and get resolves both and builds the use case through
 * newInstance.
 */
package com.dalvivo.ecommerce.usecase.address;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class GetDefaultAddressUseCase_Factory implements Factory<GetDefaultAddressUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  /**
   * Keeps the providers unresolved until get is called.
   */
  public GetDefaultAddressUseCase_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public GetDefaultAddressUseCase get() {
    // Arguments are evaluated left to right, so the repository is fetched before UserPref, and a
    // failure in the first skips the second.
    return newInstance(addressRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetDefaultAddressUseCase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider, Provider<UserPref> userPrefProvider) {
    return new GetDefaultAddressUseCase_Factory(addressRepositoryProvider, userPrefProvider);
  }

  /**
   * Skips the providers entirely; the caller supplies both objects in constructor order.
   */
  public static GetDefaultAddressUseCase newInstance(AddressRepository addressRepository,
      UserPref userPref) {
    return new GetDefaultAddressUseCase(addressRepository, userPref);
  }
}
