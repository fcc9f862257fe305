/*
 * Registers LiveStreamProductViewModel with Hilt's view model lookup: BindsModule places it in a
 * map under its fully qualified class name, and KeyModule adds that same name to a key set.
 */
package com.dalvivo.ecommerce.module.live_stream.product;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LiveStreamProductViewModel_HiltModules {
  private LiveStreamProductViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.live_stream.product.LiveStreamProductViewModel")
    public abstract ViewModel binds(LiveStreamProductViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Keep this identical to the StringKey above; if they differ, the key has no matching map
      // entry.
      return "com.dalvivo.ecommerce.module.live_stream.product.LiveStreamProductViewModel";
    }
  }
}
