/*
 * Builds a FeaturesManager from a UserPref. get pulls a UserPref from the injected provider and
 * hands it to the static featuresManager, which calls AuthModule and fails on a null result.
 */
package com.dalvivo.authentication.di;

import com.dalvivo.authentication.manager.FeaturesManager;
import com.dalvivo.authentication.prefs.UserPref;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_FeaturesManagerFactory implements Factory<FeaturesManager> {
  private final Provider<UserPref> userPrefProvider;

  public AuthModule_FeaturesManagerFactory(Provider<UserPref> userPrefProvider) {
    this.userPrefProvider = userPrefProvider;
  }

  @Override
  public FeaturesManager get() {
    // Each call asks the provider again; nothing is cached in this factory.
    return featuresManager(userPrefProvider.get());
  }

  public static AuthModule_FeaturesManagerFactory create(Provider<UserPref> userPrefProvider) {
    return new AuthModule_FeaturesManagerFactory(userPrefProvider);
  }

  /**
   * Callers that already hold a UserPref can use this directly and skip the provider.
   */
  public static FeaturesManager featuresManager(UserPref userPref) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.featuresManager(userPref));
  }
}
