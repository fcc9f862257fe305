/*
 * Exposes the view model's key string as a Dagger factory, sharing one stateless instance through
 * a holder class that loads on first use.
 */
package com.dalvivo.modules.main.profile.banner.collection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductShopCollectionDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductShopCollectionDetailViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // Returns the same shared instance on every call, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null, so a null key never enters the key set.
    return Preconditions.checkNotNullFromProvides(ProductShopCollectionDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProductShopCollectionDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductShopCollectionDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
