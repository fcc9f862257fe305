/*
 * Supplies ShopRepository objects to Dagger from two dependencies, a ShopService and a Gson
 * instance, each held behind its own provider until get() runs. newInstance fixes the constructor
 * order, service first and Gson second.
 */
package com.dalvivo.seller.pojo.repository;

import com.google.gson.Gson;
import com.dalvivo.seller.pojo.service.ShopService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ShopRepository_Factory implements Factory<ShopRepository> {
  private final Provider<ShopService> shopServiceProvider;

  // Provides the Gson instance that the repository receives alongside the service; it is resolved
  // after the service in each get() call.
  private final Provider<Gson> gsonProvider;

  public ShopRepository_Factory(Provider<ShopService> shopServiceProvider,
      Provider<Gson> gsonProvider) {
    this.shopServiceProvider = shopServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  // Both providers are resolved per call, left to right, and a new repository is built from the
  // two results.
  @Override
  public ShopRepository get() {
    return newInstance(shopServiceProvider.get(), gsonProvider.get());
  }

  public static ShopRepository_Factory create(Provider<ShopService> shopServiceProvider,
      Provider<Gson> gsonProvider) {
    return new ShopRepository_Factory(shopServiceProvider, gsonProvider);
  }

  // Builds the repository from a service and a Gson the caller already holds, bypassing both
  // providers.
  public static ShopRepository newInstance(ShopService shopService, Gson gson) {
    return new ShopRepository(shopService, gson);
  }
}
