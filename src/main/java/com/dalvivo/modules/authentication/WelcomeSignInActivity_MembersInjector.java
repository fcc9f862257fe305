/*
 * Gives a WelcomeSignInActivity its BackgroundMusicManager. injectMembers takes one value from the
 * provider, and the static setter writes it to the activity's backgroundManager field. The setter
 * can also be called alone with a value from elsewhere.
 */
package com.dalvivo.modules.authentication;

import com.dalvivo.utils.BackgroundMusicManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeSignInActivity_MembersInjector implements MembersInjector<WelcomeSignInActivity> {
  private final Provider<BackgroundMusicManager> backgroundManagerProvider;

  public WelcomeSignInActivity_MembersInjector(
      Provider<BackgroundMusicManager> backgroundManagerProvider) {
    this.backgroundManagerProvider = backgroundManagerProvider;
  }

  public static MembersInjector<WelcomeSignInActivity> create(
      Provider<BackgroundMusicManager> backgroundManagerProvider) {
    return new WelcomeSignInActivity_MembersInjector(backgroundManagerProvider);
  }

  @Override
  public void injectMembers(WelcomeSignInActivity instance) {
    // get() is called on every injection, so whether two activities share a manager depends on
    // what the provider returns.
    injectBackgroundManager(instance, backgroundManagerProvider.get());
  }

  public static void injectBackgroundManager(WelcomeSignInActivity instance,
      BackgroundMusicManager backgroundManager) {
    instance.backgroundManager = backgroundManager;
  }
}
