/*
 * Supplies GetAddressPickupDefaultUseCase objects to Dagger. Unlike the other address factories,
 * this one takes UserPref before AddressRepository, in both its constructor and its newInstance
 * arguments. The providers are read only inside get().
 */
package com.dalvivo.seller.usecase.address;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAddressPickupDefaultUseCase_Factory implements Factory<GetAddressPickupDefaultUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  public GetAddressPickupDefaultUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  @Override
  public GetAddressPickupDefaultUseCase get() {
    // Keeps the preferences-then-repository order that the use case constructor expects. Each call
    // resolves both providers and returns a new instance.
    return newInstance(userPrefProvider.get(), addressRepositoryProvider.get());
  }

  public static GetAddressPickupDefaultUseCase_Factory create(
      Provider<UserPref> userPrefProvider,
      Provider<AddressRepository> addressRepositoryProvider) {
    // Argument order must match the constructor, with the preferences provider first.
    return new GetAddressPickupDefaultUseCase_Factory(userPrefProvider, addressRepositoryProvider);
  }

  public static GetAddressPickupDefaultUseCase newInstance(UserPref userPref,
      AddressRepository addressRepository) {
    return new GetAddressPickupDefaultUseCase(userPref, addressRepository);
  }
}
