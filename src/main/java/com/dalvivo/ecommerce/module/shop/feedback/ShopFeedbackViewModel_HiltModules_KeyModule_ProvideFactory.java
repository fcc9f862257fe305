/*
 * Supplies the ShopFeedbackViewModel key string to Dagger through a stateless singleton factory.
 * get and provide both return KeyModule's string after a non-null check. create always hands back
 * the one instance held in InstanceHolder.
 */
package com.dalvivo.ecommerce.module.shop.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ShopFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide ever returns null, so a broken binding
    // fails at lookup.
    return Preconditions.checkNotNullFromProvides(ShopFeedbackViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, so the JVM's class
   * initialization gives lazy, one-time setup.
   */
  private static final class InstanceHolder {
    private static final ShopFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShopFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
