/*
 * Exposes the view model key string as a Factory. get() delegates to provide(), which calls
 * KeyModule.provide and rejects a null result. The factory holds no state, so create returns one
 * shared instance from InstanceHolder.
 */
package com.dalvivo.ecommerce.module.home.topsearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductTopSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductTopSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded only on first access, so the shared instance is created lazily
    // and without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null, so the failure surfaces
    // here rather than later in the key set.
    return Preconditions.checkNotNullFromProvides(ProductTopSearchViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProductTopSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductTopSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
