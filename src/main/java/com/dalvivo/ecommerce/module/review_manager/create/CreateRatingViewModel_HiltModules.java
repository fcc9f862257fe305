/*
 * Registers CreateRatingViewModel with Hilt's view model lookup through two Dagger modules that
 * share one key string. BindsModule puts the view model into a map under that key, and KeyModule
 * adds the same string to a key set. Both literals equal the class's fully qualified name and are
 * kept identical, so the set entry and the map key refer to the same view model.
 */
package com.dalvivo.ecommerce.module.review_manager.create;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CreateRatingViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation; the class only groups the nested modules.
   */
  private CreateRatingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.ecommerce.module.review_manager.create.CreateRatingViewModel")
    public abstract ViewModel binds(CreateRatingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "com.dalvivo.ecommerce.module.review_manager.create.CreateRatingViewModel";
    }
  }
}
