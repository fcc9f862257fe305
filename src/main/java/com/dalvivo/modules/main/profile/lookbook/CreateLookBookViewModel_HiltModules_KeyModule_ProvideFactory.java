/*
 * Supplies the CreateLookBookViewModel key string to Dagger through one shared factory instance;
 * get and the static provide both return the KeyModule string.
 */
package com.dalvivo.modules.main.profile.lookbook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CreateLookBookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CreateLookBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, which
    // cannot happen while the module returns a string literal.
    return Preconditions.checkNotNullFromProvides(CreateLookBookViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CreateLookBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateLookBookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
