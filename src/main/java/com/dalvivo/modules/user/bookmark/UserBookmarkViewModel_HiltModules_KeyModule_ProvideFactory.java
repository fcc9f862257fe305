/*
 * Supplies the UserBookmarkViewModel key string from KeyModule as a Dagger Factory, using one
 * shared, lazily created instance.
 */
package com.dalvivo.modules.user.bookmark;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserBookmarkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserBookmarkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, and the JVM runs that initialization once,
    // so every caller gets the same instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null result from the module method.
    return Preconditions.checkNotNullFromProvides(UserBookmarkViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserBookmarkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserBookmarkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
