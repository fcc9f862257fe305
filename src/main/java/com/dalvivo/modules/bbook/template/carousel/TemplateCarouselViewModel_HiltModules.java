/*
 * Registers TemplateCarouselViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule places the instance into a ViewModel map under the class's full name, and KeyModule
 * adds that same name to a key set.
 */
package com.dalvivo.modules.bbook.template.carousel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TemplateCarouselViewModel_HiltModules {
  private TemplateCarouselViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("com.dalvivo.modules.bbook.template.carousel.TemplateCarouselViewModel")
    public abstract ViewModel binds(TemplateCarouselViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must stay identical to the @StringKey in BindsModule; a mismatch leaves the map entry and
      // the key set out of step.
      return "com.dalvivo.modules.bbook.template.carousel.TemplateCarouselViewModel";
    }
  }
}
