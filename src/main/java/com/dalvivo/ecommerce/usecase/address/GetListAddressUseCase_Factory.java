/*
 * Supplies GetListAddressUseCase objects to Dagger. At get time it takes an AddressRepository and
 * a UserPref from the stored providers and passes them to the constructor through newInstance.
 */
package com.dalvivo.ecommerce.usecase.address;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.pojo.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class GetListAddressUseCase_Factory implements Factory<GetListAddressUseCase> {
  /**
   * Provider fields delay the lookup of both dependencies until get runs.
   */
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public GetListAddressUseCase_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public GetListAddressUseCase get() {
    // There is no caching, so each call yields a new use case. The repository provider is queried
    // before the UserPref one.
    return newInstance(addressRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetListAddressUseCase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider, Provider<UserPref> userPrefProvider) {
    return new GetListAddressUseCase_Factory(addressRepositoryProvider, userPrefProvider);
  }

  /**
   * Order must stay repository then UserPref to match the constructor.
   */
  public static GetListAddressUseCase newInstance(AddressRepository addressRepository,
      UserPref userPref) {
    return new GetListAddressUseCase(addressRepository, userPref);
  }
}
