/*
 * Supplies NotiPref by calling AppModule.INSTANCE.notiPref with a Context from the provider on
 * each get; Preconditions throws if the module returns null.
 */
package com.dalvivo.di;

import android.content.Context;

import com.dalvivo.prefs.NotiPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_NotiPrefFactory implements Factory<NotiPref> {
  private final Provider<Context> contextProvider;

  public AppModule_NotiPrefFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotiPref get() {
    return notiPref(contextProvider.get());
  }

  public static AppModule_NotiPrefFactory create(Provider<Context> contextProvider) {
    return new AppModule_NotiPrefFactory(contextProvider);
  }

  /**
   * Static form that takes the Context directly and applies the same null check.
   */
  public static NotiPref notiPref(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.notiPref(context));
  }
}
