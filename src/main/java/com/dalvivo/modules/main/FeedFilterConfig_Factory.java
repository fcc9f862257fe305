/*
 * Provides FeedFilterConfig with no dependencies: create returns a single shared factory, and each
 * get call makes a new FeedFilterConfig through newInstance, so callers never share a config
 * object through this factory.
 */
package com.dalvivo.modules.main;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedFilterConfig_Factory implements Factory<FeedFilterConfig> {
  @Override
  public FeedFilterConfig get() {
    return newInstance();
  }

  public static FeedFilterConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedFilterConfig newInstance() {
    return new FeedFilterConfig();
  }

  // Initialized on first access to INSTANCE, giving one lazily created factory.
  private static final class InstanceHolder {
    private static final FeedFilterConfig_Factory INSTANCE = new FeedFilterConfig_Factory();
  }
}
