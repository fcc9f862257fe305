/*
 * Supplies an FcmHelper built around NotiPref, with the NotiPref resolved on each get.
 */
package com.dalvivo.authentication.fcm;

import com.dalvivo.authentication.prefs.NotiPref;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FcmHelper_Factory implements Factory<FcmHelper> {
  private final Provider<NotiPref> prefProvider;

  public FcmHelper_Factory(Provider<NotiPref> prefProvider) {
    this.prefProvider = prefProvider;
  }

  @Override
  public FcmHelper get() {
    return newInstance(prefProvider.get());
  }

  public static FcmHelper_Factory create(Provider<NotiPref> prefProvider) {
    return new FcmHelper_Factory(prefProvider);
  }

  /**
   * Calls the FcmHelper constructor directly rather than going through AuthModule, so there is no
   * null check.
   */
  public static FcmHelper newInstance(NotiPref pref) {
    return new FcmHelper(pref);
  }
}
