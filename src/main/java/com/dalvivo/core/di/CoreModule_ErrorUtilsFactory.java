/*
 * Supplies ErrorUtils through CoreModule.INSTANCE.errorUtils, fetching a Context from the provider
 * on every get and letting Preconditions throw if the module method returns null.
 */
package com.dalvivo.core.di;

import android.content.Context;

import com.dalvivo.core.error.ErrorUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ErrorUtilsFactory implements Factory<ErrorUtils> {
  private final Provider<Context> contextProvider;

  public CoreModule_ErrorUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorUtils get() {
    return errorUtils(contextProvider.get());
  }

  /**
   * create only wraps the provider; no context is requested until get is called.
   */
  public static CoreModule_ErrorUtilsFactory create(Provider<Context> contextProvider) {
    return new CoreModule_ErrorUtilsFactory(contextProvider);
  }

  public static ErrorUtils errorUtils(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.errorUtils(context));
  }
}
