/*
 * Supplies AppUserManager built from a UserPref: get takes the UserPref from its provider on every
 * call, passes it to AppModule.INSTANCE.providesAppUserManager, and lets Preconditions throw if
 * the module method returns null.
 */
package com.dalvivo.di;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.modules.shared.utils.AppUserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesAppUserManagerFactory implements Factory<AppUserManager> {
  private final Provider<UserPref> userPrefProvider;

  public AppModule_ProvidesAppUserManagerFactory(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public AppUserManager get() {
    return providesAppUserManager(userPrefProvider.get());
  }

  public static AppModule_ProvidesAppUserManagerFactory create(Provider<UserPref> userPrefProvider) {
    return new AppModule_ProvidesAppUserManagerFactory(userPrefProvider);
  }

  /**
   * Usable with a UserPref already in hand; no provider is involved, but a null result is still
   * rejected.
   */
  public static AppUserManager providesAppUserManager(UserPref userPref) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesAppUserManager(userPref));
  }
}
