/*
 * Supplies the view model key string from KeyModule.provide as a Factory, shared through one
 * lazily created instance.
 */
package com.dalvivo.notification.modules.notification.ecommerce;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EcommerceNotificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EcommerceNotificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialised on first use, so the single factory is created on the first
    // create call and reused afterwards.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method returns null. KeyModule.provide
    // returns a fixed literal, so that check passes here.
    return Preconditions.checkNotNullFromProvides(EcommerceNotificationViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EcommerceNotificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EcommerceNotificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
