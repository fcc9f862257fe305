/*
 * Produces the UserPref that other factories here depend on. get resolves a Context through its
 * provider, and userPref asks AuthModule to build the preference object from it, throwing if
 * AuthModule returns null.
 */
package com.dalvivo.authentication.di;

import android.content.Context;

import com.dalvivo.authentication.prefs.UserPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_UserPrefFactory implements Factory<UserPref> {
  private final Provider<Context> contextProvider;

  public AuthModule_UserPrefFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPref get() {
    // Nothing is cached, so each get may yield a separate UserPref.
    return userPref(contextProvider.get());
  }

  public static AuthModule_UserPrefFactory create(Provider<Context> contextProvider) {
    return new AuthModule_UserPrefFactory(contextProvider);
  }

  /**
   * Accepts a Context directly for callers outside the provider graph.
   */
  public static UserPref userPref(Context context) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.userPref(context));
  }
}
