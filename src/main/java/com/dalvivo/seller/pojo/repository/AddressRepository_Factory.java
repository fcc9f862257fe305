/*
 * Supplies AddressRepository objects to Dagger: get() pulls an AddressService from the stored
 * provider and hands it to newInstance, which calls the repository constructor.
 */
package com.dalvivo.seller.pojo.repository;

import com.dalvivo.seller.pojo.service.AddressService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AddressRepository_Factory implements Factory<AddressRepository> {
  private final Provider<AddressService> addressServiceProvider;

  public AddressRepository_Factory(Provider<AddressService> addressServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
  }

  // The provider is asked for a service on every call, and a new AddressRepository is built each
  // time; this factory keeps no instance between calls.
  @Override
  public AddressRepository get() {
    return newInstance(addressServiceProvider.get());
  }

  public static AddressRepository_Factory create(Provider<AddressService> addressServiceProvider) {
    return new AddressRepository_Factory(addressServiceProvider);
  }

  public static AddressRepository newInstance(AddressService addressService) {
    return new AddressRepository(addressService);
  }
}
