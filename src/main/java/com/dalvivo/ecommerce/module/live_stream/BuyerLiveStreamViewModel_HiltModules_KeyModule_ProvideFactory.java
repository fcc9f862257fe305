/*
 * Provides the BuyerLiveStreamViewModel key string as a Factory. get() calls provide(), which
 * fetches the string from KeyModule.provide and rejects null. The factory holds no state, so
 * create returns one instance shared from InstanceHolder.
 */
package com.dalvivo.ecommerce.module.live_stream;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyerLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuyerLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded only on first use, giving lazy creation of the shared instance
    // without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provides method returns null, so a bad key fails at this point rather than
    // later in the key set.
    return Preconditions.checkNotNullFromProvides(BuyerLiveStreamViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final BuyerLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyerLiveStreamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
