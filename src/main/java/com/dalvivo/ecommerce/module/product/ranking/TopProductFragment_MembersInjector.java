/*
 * Injects three fields into a TopProductFragment: a UserPref declared on its base fragment, its
 * own UserPref and a TrackingManager. injectMembers first hands the base field to
 * BaseEcommerceFragment_MembersInjector, then sets the two subclass fields through the static
 * helpers below. Each provider is queried once per injectMembers call.
 */
package com.dalvivo.ecommerce.module.product.ranking;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopProductFragment_MembersInjector implements MembersInjector<TopProductFragment> {
  /**
   * Feeds the base fragment's UserPref field. It is a separate provider from userPrefProvider, so
   * the two fields may receive different objects.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public TopProductFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<TopProductFragment> create(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    return new TopProductFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(TopProductFragment instance) {
    // The base class field is set before the subclass fields.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectUserPref(TopProductFragment instance, UserPref userPref) {
    // Assigned directly, so userPref must not be private in TopProductFragment; trackingManager
    // below has the same requirement.
    instance.userPref = userPref;
  }

  public static void injectTrackingManager(TopProductFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
