/*
 * Creates GetListAddressUseCase objects for Dagger by combining an AddressRepository and a
 * UserPref. Each provider is stored when the factory is built and is only asked for a value when
 * get() runs.
 */
package com.dalvivo.seller.usecase.address;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetListAddressUseCase_Factory implements Factory<GetListAddressUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<UserPref> userPrefProvider;

  public GetListAddressUseCase_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public GetListAddressUseCase get() {
    // Repository first, preferences second, in the order the constructor takes them. Every call
    // returns a separate instance.
    return newInstance(addressRepositoryProvider.get(), userPrefProvider.get());
  }

  public static GetListAddressUseCase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserPref> userPrefProvider) {
    return new GetListAddressUseCase_Factory(addressRepositoryProvider, userPrefProvider);
  }

  public static GetListAddressUseCase newInstance(AddressRepository addressRepository,
      UserPref userPref) {
    return new GetListAddressUseCase(addressRepository, userPref);
  }
}
