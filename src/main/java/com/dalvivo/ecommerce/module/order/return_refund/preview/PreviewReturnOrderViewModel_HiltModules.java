/*
 * Registers PreviewReturnOrderViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule adds the view model to a map of ViewModel bindings under its fully qualified class
 * name. KeyModule contributes that name to a set of known keys. The two strings must stay
 * identical and match the class's actual name, or Hilt cannot find this view model.
 */
package com.dalvivo.ecommerce.module.order.return_refund.preview;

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
public final class PreviewReturnOrderViewModel_HiltModules {
  // Private constructor: the class only holds the nested modules.
  private PreviewReturnOrderViewModel_HiltModules() {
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

    // An abstract @Binds method has no body; the instance comes from the view model's own factory,
    // including its post-construction ErrorUtils write.
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.order.return_refund.preview.PreviewReturnOrderViewModel")
    public abstract ViewModel binds(PreviewReturnOrderViewModel vm);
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

    // Must return exactly the string used as @StringKey above.
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.order.return_refund.preview.PreviewReturnOrderViewModel";
    }
  }
}
