/*
 * Supplies the SizeDetailViewModel key string to Dagger. get() and the static provide() both
 * delegate to KeyModule.provide(), and checkNotNullFromProvides throws if that returns null.
 * create hands out one shared instance.
 */
package com.dalvivo.seller.module.product.create.size;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SizeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SizeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SizeDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class loads only on the first create(), which gives a lazily built singleton
     * under the JVM's class-initialisation guarantees.
     */
    private static final SizeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SizeDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
