/*
 * Supplies AppPref: get asks the provider for a Context, passes it to AppModule.INSTANCE.appPref
 * and lets Preconditions throw if that returns null.
 */
package com.dalvivo.di;

import android.content.Context;

import com.dalvivo.shared.AppPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AppPrefFactory implements Factory<AppPref> {
  /**
   * Read once per get call, so each call uses whatever Context the provider returns at that
   * moment.
   */
  private final Provider<Context> contextProvider;

  public AppModule_AppPrefFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPref get() {
    return appPref(contextProvider.get());
  }

  public static AppModule_AppPrefFactory create(Provider<Context> contextProvider) {
    return new AppModule_AppPrefFactory(contextProvider);
  }

  public static AppPref appPref(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.appPref(context));
  }
}
