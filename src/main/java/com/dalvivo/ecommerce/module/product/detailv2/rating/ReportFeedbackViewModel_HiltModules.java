/*
 * Registers ReportFeedbackViewModel with Hilt's view-model lookup through two Dagger modules.
 * KeyModule adds the class name to the key set, and BindsModule maps that same string key to the
 * injected instance.
 */
package com.dalvivo.ecommerce.module.product.detailv2.rating;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReportFeedbackViewModel_HiltModules {
  private ReportFeedbackViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Hilt looks up the key set and the map by the same string, so this literal and
      // BindsModule's StringKey must stay identical.
      return "com.dalvivo.ecommerce.module.product.detailv2.rating.ReportFeedbackViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.product.detailv2.rating.ReportFeedbackViewModel")
    public abstract ViewModel binds(ReportFeedbackViewModel vm);
  }
}
