/*
 * Supplies StoryViewCache objects to Dagger, building each one from a Context taken from the
 * stored provider.
 */
package com.dalvivo.modules.shared.storyview;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryViewCache_Factory implements Factory<StoryViewCache> {
  private final Provider<Context> contextProvider;

  public StoryViewCache_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StoryViewCache get() {
    // A new StoryViewCache is constructed on every call, so any sharing of one cache has to come
    // from how this factory is wrapped.
    return newInstance(contextProvider.get());
  }

  public static StoryViewCache_Factory create(Provider<Context> contextProvider) {
    return new StoryViewCache_Factory(contextProvider);
  }

  public static StoryViewCache newInstance(Context context) {
    return new StoryViewCache(context);
  }
}
