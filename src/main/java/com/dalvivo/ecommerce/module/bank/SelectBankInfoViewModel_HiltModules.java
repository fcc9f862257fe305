/*
 * Registers SelectBankInfoViewModel with Hilt's view model lookup. BindsModule maps the view
 * model, typed as ViewModel, under its fully qualified class name. KeyModule adds that same name
 * to a key set. The two strings must stay identical for the view model to be resolved by name.
 */
package com.dalvivo.ecommerce.module.bank;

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
public final class SelectBankInfoViewModel_HiltModules {
  private SelectBankInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.bank.SelectBankInfoViewModel")
    public abstract ViewModel binds(SelectBankInfoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds exactly.
      return "com.dalvivo.ecommerce.module.bank.SelectBankInfoViewModel";
    }
  }
}
