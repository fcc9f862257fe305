/*
 * Supplies BackgroundMusicManager from AppModule.INSTANCE.backgroundMusicManager with a Context
 * fetched from the provider on every get, so repeated calls go through the module each time; a
 * null from the module method makes Preconditions throw.
 */
package com.dalvivo.di;

import android.content.Context;

import com.dalvivo.utils.BackgroundMusicManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_BackgroundMusicManagerFactory implements Factory<BackgroundMusicManager> {
  private final Provider<Context> contextProvider;

  public AppModule_BackgroundMusicManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BackgroundMusicManager get() {
    return backgroundMusicManager(contextProvider.get());
  }

  /**
   * create stores the provider and does no other work; the module is first called from get or from
   * the static method below.
   */
  public static AppModule_BackgroundMusicManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_BackgroundMusicManagerFactory(contextProvider);
  }

  public static BackgroundMusicManager backgroundMusicManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.backgroundMusicManager(context));
  }
}
