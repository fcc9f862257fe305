/*
 * Exposes the class-name string from KeyModule as a Dagger Factory through one shared, stateless
 * instance. get delegates to the static provide, which null-checks the module's result.
 */
package com.dalvivo.ecommerce.module.order.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The null check cannot fail here because KeyModule.provide always returns a string literal.
    return Preconditions.checkNotNullFromProvides(SearchOrderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Created when create first touches InstanceHolder; the JVM runs that initialization once and
     * thread safely.
     */
    private static final SearchOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
