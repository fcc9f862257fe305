/*
 * Builds GetDefaultAddressUseCase objects for Dagger from an AddressRepository and a UserPref. The
 * providers are held unresolved until get(). newInstance offers the same construction for callers
 * that pass the dependencies directly.
 */
package com.dalvivo.seller.usecase.address;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDefaultAddressUseCase_Factory implements Factory<GetDefaultAddressUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public GetDefaultAddressUseCase_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public GetDefaultAddressUseCase get() {
    // The repository is resolved before the preferences, matching the constructor, and a new use
    // case is returned on each call.
    return newInstance(addressRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetDefaultAddressUseCase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new GetDefaultAddressUseCase_Factory(addressRepositoryProvider, userPrefProvider);
  }

  public static GetDefaultAddressUseCase newInstance(AddressRepository addressRepository,
      UserPref userPref) {
    return new GetDefaultAddressUseCase(addressRepository, userPref);
  }
}
