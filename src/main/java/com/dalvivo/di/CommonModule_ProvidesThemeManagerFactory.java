/*
 * Supplies a ThemeManager built from a Context and an AppPref. Both are pulled from their injected
 * providers on each get() and passed, in that order, to
 * CommonModule.INSTANCE.providesThemeManager. The factory holds only the two providers and keeps
 * no ThemeManager between calls.
 */
package com.dalvivo.di;

import android.content.Context;

import com.dalvivo.shared.AppPref;
import com.dalvivo.utils.ThemeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvidesThemeManagerFactory implements Factory<ThemeManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppPref> appPrefProvider;

  public CommonModule_ProvidesThemeManagerFactory(Provider<Context> contextProvider,
      Provider<AppPref> appPrefProvider) {
    this.contextProvider = contextProvider;
    this.appPrefProvider = appPrefProvider;
  }

  @Override
  public ThemeManager get() {
    return providesThemeManager(contextProvider.get(), appPrefProvider.get());
  }

  public static CommonModule_ProvidesThemeManagerFactory create(Provider<Context> contextProvider,
      Provider<AppPref> appPrefProvider) {
    return new CommonModule_ProvidesThemeManagerFactory(contextProvider, appPrefProvider);
  }

  public static ThemeManager providesThemeManager(Context context, AppPref appPref) {
    // Callers that already hold both values can use this static form and skip the providers. Its
    // result is null-checked, and a null throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.providesThemeManager(context, appPref));
  }
}
