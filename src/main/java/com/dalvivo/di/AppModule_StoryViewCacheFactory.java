/*
 * Supplies StoryViewCache by passing a Context from the provider to
 * AppModule.INSTANCE.storyViewCache on every get, with Preconditions throwing if the module
 * returns null.
 */
package com.dalvivo.di;

import android.content.Context;

import com.dalvivo.modules.shared.storyview.StoryViewCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_StoryViewCacheFactory implements Factory<StoryViewCache> {
  private final Provider<Context> contextProvider;

  public AppModule_StoryViewCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StoryViewCache get() {
    return storyViewCache(contextProvider.get());
  }

  public static AppModule_StoryViewCacheFactory create(Provider<Context> contextProvider) {
    return new AppModule_StoryViewCacheFactory(contextProvider);
  }

  /**
   * Static variant for a caller that already has the Context; it skips the provider but not the
   * null check.
   */
  public static StoryViewCache storyViewCache(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.storyViewCache(context));
  }
}
