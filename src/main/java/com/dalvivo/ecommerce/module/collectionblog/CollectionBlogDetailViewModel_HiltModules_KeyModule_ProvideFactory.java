/*
 * Wraps KeyModule.provide as a Dagger Factory of String that yields the view model's class-name
 * key. create hands out one shared instance held by InstanceHolder and built when that holder
 * class is first initialised. provide checks the module's result for null before returning it.
 */
package com.dalvivo.ecommerce.module.collectionblog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CollectionBlogDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CollectionBlogDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CollectionBlogDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CollectionBlogDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CollectionBlogDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
