/*
 * Produces CommerceSellerRepository instances for Dagger from an EcommerceService. get() fetches
 * the service from the stored provider and passes it to newInstance, which does the construction.
 */
package com.dalvivo.seller.pojo.repository;

import com.dalvivo.seller.pojo.service.EcommerceService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CommerceSellerRepository_Factory implements Factory<CommerceSellerRepository> {
  // Held until get() runs; the field name says commerce while the service type is
  // EcommerceService, and both refer to this one dependency.
  private final Provider<EcommerceService> commerceServiceProvider;

  public CommerceSellerRepository_Factory(Provider<EcommerceService> commerceServiceProvider) {
    this.commerceServiceProvider = commerceServiceProvider;
  }

  @Override
  public CommerceSellerRepository get() {
    return newInstance(commerceServiceProvider.get());
  }

  public static CommerceSellerRepository_Factory create(
      Provider<EcommerceService> commerceServiceProvider) {
    return new CommerceSellerRepository_Factory(commerceServiceProvider);
  }

  // Constructs the repository straight from a service already in hand, bypassing the provider.
  public static CommerceSellerRepository newInstance(EcommerceService ecommerceService) {
    return new CommerceSellerRepository(ecommerceService);
  }
}
