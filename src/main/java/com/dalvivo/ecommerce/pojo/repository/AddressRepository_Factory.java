/*
 * Dagger factory for AddressRepository. The constructor keeps a Provider for AddressService, and
 * get() resolves it and hands the service to newInstance, which calls the repository constructor.
 * create() wraps the component's provider, and each get() builds a new repository.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.AddressService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressRepository_Factory implements Factory<AddressRepository> {
  private final Provider<AddressService> addressServiceProvider;

  public AddressRepository_Factory(Provider<AddressService> addressServiceProvider) {
    this.addressServiceProvider = addressServiceProvider;
  }

  @Override
  public AddressRepository get() {
    return newInstance(addressServiceProvider.get());
  }

  public static AddressRepository_Factory create(
      Provider<AddressService> addressServiceProvider) {
    return new AddressRepository_Factory(addressServiceProvider);
  }

  public static AddressRepository newInstance(AddressService addressService) {
    return new AddressRepository(addressService);
  }
}
