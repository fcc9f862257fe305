/*
 * Sets the backgroundManager field of an AuthActivity from a provider of BackgroundMusicManager.
 * injectMembers calls get() once per injection and passes the result to the static
 * injectBackgroundManager. That method writes the field directly, so the field must be visible
 * within the package.
 */
package com.dalvivo.authentication;

import com.dalvivo.utils.BackgroundMusicManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<BackgroundMusicManager> backgroundManagerProvider;

  public AuthActivity_MembersInjector(
      Provider<BackgroundMusicManager> backgroundManagerProvider) {
    this.backgroundManagerProvider = backgroundManagerProvider;
  }

  public static MembersInjector<AuthActivity> create(
      Provider<BackgroundMusicManager> backgroundManagerProvider) {
    return new AuthActivity_MembersInjector(backgroundManagerProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    injectBackgroundManager(instance, backgroundManagerProvider.get());
  }

  public static void injectBackgroundManager(AuthActivity instance,
      BackgroundMusicManager backgroundManager) {
    instance.backgroundManager = backgroundManager;
  }
}
