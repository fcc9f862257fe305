/*
 * Supplies the SearchExploreViewModel key string through one shared factory instance. get() and
 * provide() both delegate to KeyModule.provide(), and that result passes a not-null check before
 * it is returned.
 */
package com.dalvivo.modules.search.explore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchExploreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchExploreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchExploreViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single factory on the first create() call, and relies on JVM
   * class initialization running only once.
   */
  private static final class InstanceHolder {
    private static final SearchExploreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchExploreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
