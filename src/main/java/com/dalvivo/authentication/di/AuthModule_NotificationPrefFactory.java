/*
 * Produces the notification preferences object, NotiPref, from an Android Context. get resolves
 * the Context through its provider and passes it to notificationPref, which delegates to
 * AuthModule.
 */
package com.dalvivo.authentication.di;

import android.content.Context;

import com.dalvivo.authentication.prefs.NotiPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_NotificationPrefFactory implements Factory<NotiPref> {
  private final Provider<Context> contextProvider;

  public AuthModule_NotificationPrefFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotiPref get() {
    // A fresh provider lookup and module call happen on every get.
    return notificationPref(contextProvider.get());
  }

  public static AuthModule_NotificationPrefFactory create(Provider<Context> contextProvider) {
    return new AuthModule_NotificationPrefFactory(contextProvider);
  }

  /**
   * A null from AuthModule raises an exception rather than being returned.
   */
  public static NotiPref notificationPref(Context context) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.notificationPref(context));
  }
}
