/*
 * Creates SystemUtils from an Android Context taken from a provider on each get() call. When a
 * Context is already at hand, newInstance can be called directly.
 */
package com.dalvivo.notification.shared.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SystemUtils_Factory implements Factory<SystemUtils> {
  private final Provider<Context> contextProvider;

  public SystemUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemUtils get() {
    // Each call builds a new SystemUtils. Which Context it receives depends entirely on how the
    // provider is bound.
    return newInstance(contextProvider.get());
  }

  public static SystemUtils_Factory create(Provider<Context> contextProvider) {
    return new SystemUtils_Factory(contextProvider);
  }

  public static SystemUtils newInstance(Context context) {
    return new SystemUtils(context);
  }
}
