/*
 * Two Dagger modules keyed by one shared class-name string. BindsModule maps that string to a
 * SearchOrderViewModel upcast to ViewModel, and KeyModule adds the same string to a set.
 */
package com.dalvivo.ecommerce.module.order.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Binds {@link SearchOrderViewModel} into the ViewModel map and
 * provides its fully-qualified class name as {@link String}.
 */
public final class SearchOrderViewModel_HiltModules {
  /**
   * Private constructor; the outer class only groups the nested modules.
   */
  private SearchOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.order.search.SearchOrderViewModel")
    public abstract ViewModel binds(SearchOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Kept identical to the StringKey in BindsModule; both hard-code the class name, so a rename
      // or package move needs both edited.
      return "com.dalvivo.ecommerce.module.order.search.SearchOrderViewModel";
    }
  }
}
