/*
 * Wraps KeyModule.provide as a Factory<String>. Both get and the static provide return the view
 * model's class-name key after a non-null check, and create returns one shared instance.
 */
package com.dalvivo.ecommerce.module.contact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactBIDUViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContactBIDUViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContactBIDUViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single instance the first time create reads it, and JVM class
   * initialization makes that step thread-safe.
   */
  private static final class InstanceHolder {
    private static final ContactBIDUViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactBIDUViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
