/*
 * Supplies the CreateRatingViewModel key string from KeyModule to Dagger through one shared
 * factory instance. create returns the holder's single instance. get and provide both fetch the
 * string and pass it through Dagger's not-null check, which throws if the provides method returns
 * null.
 */
package com.dalvivo.ecommerce.module.review_manager.create;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateRatingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateRatingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CreateRatingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class delays building the instance until create is first called, and JVM class
   * initialization ensures it is built once.
   */
  private static final class InstanceHolder {
    private static final CreateRatingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateRatingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
