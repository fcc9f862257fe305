/*
 * Supplies AppStageChangeManager from AppModule.INSTANCE.providesAppStageChangeManager, which
 * takes no arguments. With no providers to hold, create hands back one shared factory kept in a
 * holder class, and each get still calls the module method and null-checks its result.
 */
package com.dalvivo.di;

import com.dalvivo.manager.AppStageChangeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppStageChangeManagerFactory implements Factory<AppStageChangeManager> {
  @Override
  public AppStageChangeManager get() {
    return providesAppStageChangeManager();
  }

  public static AppModule_ProvidesAppStageChangeManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppStageChangeManager providesAppStageChangeManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesAppStageChangeManager());
  }

  /**
   * Initialised when create first uses this class, so the factory object only exists once it is
   * needed.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvidesAppStageChangeManagerFactory INSTANCE = new AppModule_ProvidesAppStageChangeManagerFactory();
  }
}
