/*
 * Supplies the TemplateCarouselViewModel key string as a Dagger Factory. get and provide both
 * return KeyModule.provide after a non-null check, and create returns one shared instance kept in
 * a holder class.
 */
package com.dalvivo.modules.bbook.template.carousel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TemplateCarouselViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TemplateCarouselViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TemplateCarouselViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * JVM class initialization builds INSTANCE once, the first time create touches this holder.
   */
  private static final class InstanceHolder {
    private static final TemplateCarouselViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemplateCarouselViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
