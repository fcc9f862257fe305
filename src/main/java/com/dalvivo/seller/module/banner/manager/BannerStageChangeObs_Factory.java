/*
 * Builds BannerStageChangeObs for Dagger through its no-argument constructor.
 */
package com.dalvivo.seller.module.banner.manager;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BannerStageChangeObs_Factory implements Factory<BannerStageChangeObs> {
  @Override
  public BannerStageChangeObs get() {
    // A new BannerStageChangeObs is created on every call; only the factory itself is a single
    // shared instance.
    return newInstance();
  }

  public static BannerStageChangeObs_Factory create() {
    // Lazily created on first access to InstanceHolder, since the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static BannerStageChangeObs newInstance() {
    return new BannerStageChangeObs();
  }

  private static final class InstanceHolder {
    private static final BannerStageChangeObs_Factory INSTANCE = new BannerStageChangeObs_Factory();
  }
}
