/*
 * Registers ReportViewModel for Hilt's view-model lookup. KeyModule contributes its class name to
 * the key set, and BindsModule binds the view model into the map under that name.
 */
package com.dalvivo.ecommerce.module.report;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReportViewModel_HiltModules {
  private ReportViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey value in BindsModule so the key set and the map refer to the
      // same entry.
      return "com.dalvivo.ecommerce.module.report.ReportViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.report.ReportViewModel")
    public abstract ViewModel binds(ReportViewModel vm);
  }
}
