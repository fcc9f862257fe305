/*
 * Supplies FcmHelper from AppModule.INSTANCE.fcmHelper, which takes a NotiPref rather than a
 * Context; get pulls the NotiPref from its provider on every call, and Preconditions throws if the
 * module returns null.
 */
package com.dalvivo.di;

import com.dalvivo.fcm.FcmHelper;
import com.dalvivo.prefs.NotiPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_FcmHelperFactory implements Factory<FcmHelper> {
  /**
   * Queried on each get, so the NotiPref passed in is whatever this provider returns at that
   * moment.
   */
  private final Provider<NotiPref> prefProvider;

  public AppModule_FcmHelperFactory(Provider<NotiPref> prefProvider) {
    this.prefProvider = prefProvider;
  }

  @Override
  public FcmHelper get() {
    return fcmHelper(prefProvider.get());
  }

  public static AppModule_FcmHelperFactory create(Provider<NotiPref> prefProvider) {
    return new AppModule_FcmHelperFactory(prefProvider);
  }

  public static FcmHelper fcmHelper(NotiPref pref) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.fcmHelper(pref));
  }
}
