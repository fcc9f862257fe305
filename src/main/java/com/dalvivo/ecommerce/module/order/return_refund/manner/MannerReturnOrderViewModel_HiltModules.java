/*
 * Registers MannerReturnOrderViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule maps the view model as a ViewModel under its fully qualified class name. KeyModule
 * adds that same name to the set of known keys. If the class is renamed or moved, both strings
 * must change with it, or the binding no longer resolves.
 */
package com.dalvivo.ecommerce.module.order.return_refund.manner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class MannerReturnOrderViewModel_HiltModules {
  // Private constructor: the outer class only groups the nested modules.
  private MannerReturnOrderViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast",
      "deprecation",
      "nullness:initialization.field.uninitialized"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // No body is needed because @Binds reuses the view model's existing factory as the source of
    // the instance.
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.order.return_refund.manner.MannerReturnOrderViewModel")
    public abstract ViewModel binds(MannerReturnOrderViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast",
      "deprecation",
      "nullness:initialization.field.uninitialized"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    // The returned name must equal the @StringKey on binds above.
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.order.return_refund.manner.MannerReturnOrderViewModel";
    }
  }
}
