/*
 * Supplies a FeedFilterConfig for injection. Each get() call delegates to
 * MainModule.provideFeedFilterConfig on the module instance stored at construction.
 */
package com.dalvivo.modules.main.di;

import com.dalvivo.modules.main.FeedFilterConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideFeedFilterConfigFactory implements Factory<FeedFilterConfig> {
  private final MainModule module;

  public MainModule_ProvideFeedFilterConfigFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public FeedFilterConfig get() {
    return provideFeedFilterConfig(module);
  }

  public static MainModule_ProvideFeedFilterConfigFactory create(MainModule module) {
    return new MainModule_ProvideFeedFilterConfigFactory(module);
  }

  /**
   * Static entry point that needs no factory object. A null result from the module is rejected
   * here with a NullPointerException, so consumers never receive it.
   */
  public static FeedFilterConfig provideFeedFilterConfig(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedFilterConfig());
  }
}
