/*
 * Supplies the StockAndPriceViewModel key string to Dagger. get() and the static provide() both
 * delegate to KeyModule.provide(), and checkNotNullFromProvides throws if that returns null.
 * create hands out one shared instance.
 */
package com.dalvivo.seller.module.product.create.stock_price;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StockAndPriceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StockAndPriceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StockAndPriceViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built when the holder class is first loaded by create(), giving a lazy singleton under the
     * JVM's class-initialisation guarantees.
     */
    private static final StockAndPriceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StockAndPriceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
