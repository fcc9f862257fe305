/*
 * Supplies LanguagePref from CoreModule.INSTANCE.languagePref using a Context taken from the
 * provider each time get runs; a null from the module method ends in an exception from
 * Preconditions, not a null value.
 */
package com.dalvivo.core.di;

import android.content.Context;

import com.dalvivo.core.pref.LanguagePref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_LanguagePrefFactory implements Factory<LanguagePref> {
  /**
   * Held as a provider rather than a Context, so the context is only requested when get is called.
   */
  private final Provider<Context> contextProvider;

  public CoreModule_LanguagePrefFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguagePref get() {
    return languagePref(contextProvider.get());
  }

  public static CoreModule_LanguagePrefFactory create(Provider<Context> contextProvider) {
    return new CoreModule_LanguagePrefFactory(contextProvider);
  }

  public static LanguagePref languagePref(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.languagePref(context));
  }
}
