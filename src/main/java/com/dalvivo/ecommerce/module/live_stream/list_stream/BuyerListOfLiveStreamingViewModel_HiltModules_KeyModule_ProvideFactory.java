/*
 * Supplies the view model's key string to Dagger as a Factory, delegating to KeyModule.provide and
 * rejecting a null result through Preconditions.checkNotNullFromProvides.
 */
package com.dalvivo.ecommerce.module.live_stream.list_stream;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyerListOfLiveStreamingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuyerListOfLiveStreamingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BuyerListOfLiveStreamingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the single shared factory until create is first called, and
   * the JVM runs this initialization once even under concurrent first calls.
   */
  private static final class InstanceHolder {
    private static final BuyerListOfLiveStreamingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyerListOfLiveStreamingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
