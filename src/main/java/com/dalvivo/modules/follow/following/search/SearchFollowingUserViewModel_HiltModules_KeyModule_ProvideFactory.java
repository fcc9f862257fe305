/*
 * Supplies the view model's key string through the Factory interface. get and the static provide
 * both return KeyModule.provide() after a non-null check. create always returns the one shared
 * instance held in InstanceHolder, since the factory carries no state.
 */
package com.dalvivo.modules.follow.following.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchFollowingUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  @SuppressWarnings("ClassNewInstance")
  public String get() {
    return provide();
  }

  public static SearchFollowingUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if the provides method returns null;
    // here it receives a string literal.
    return Preconditions.checkNotNullFromProvides(SearchFollowingUserViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initializes this holder on first access, so the shared factory is created lazily the
  // first time create runs.
  private static final class InstanceHolder {
    private static final SearchFollowingUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchFollowingUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
