/*
 * Supplies AppResources to the dependency graph: each get pulls a Context from the provider and
 * hands it to CoreModule.INSTANCE.appResources, and Preconditions throws instead of returning if
 * that method yields null.
 */
package com.dalvivo.core.di;

import android.content.Context;

import com.dalvivo.core.utils.AppResources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_AppResourcesFactory implements Factory<AppResources> {
  private final Provider<Context> contextProvider;

  public CoreModule_AppResourcesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppResources get() {
    return appResources(contextProvider.get());
  }

  public static CoreModule_AppResourcesFactory create(Provider<Context> contextProvider) {
    return new CoreModule_AppResourcesFactory(contextProvider);
  }

  /**
   * Static entry that skips the provider when a Context is already at hand; it keeps the same null
   * check.
   */
  public static AppResources appResources(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.appResources(context));
  }
}
