/*
 * Sets RegisterFragment's trackingManager field from a Provider when Dagger injects the fragment.
 * injectMembers fetches a value from the provider on each call and hands it to the static
 * injectTrackingManager, which writes the field directly. Because of that direct write, the field
 * cannot be private and must stay reachable from this package.
 */
package com.dalvivo.authentication.module.register;

import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public RegisterFragment_MembersInjector(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new RegisterFragment_MembersInjector(trackingManagerProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectTrackingManager(RegisterFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
