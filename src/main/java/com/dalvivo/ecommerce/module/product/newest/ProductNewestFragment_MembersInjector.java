/*
 * Fills a ProductNewestFragment's three fields as a Dagger MembersInjector. injectMembers first
 * sets the inherited UserPref through BaseEcommerceFragment_MembersInjector, then the fragment's
 * own userPref and trackingManager. Values come from the stored providers at injection time, one
 * get() per field.
 */
package com.dalvivo.ecommerce.module.product.newest;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductNewestFragment_MembersInjector implements MembersInjector<ProductNewestFragment> {
  /**
   * Feeds the UserPref field the fragment inherits, kept apart from userPrefProvider, which feeds
   * the subclass's own field.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public ProductNewestFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<ProductNewestFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new ProductNewestFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(ProductNewestFragment instance) {
    // The supertype field goes first so the base fragment's state is in place before the subclass
    // fields are set.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    // Set last, after both UserPref fields; if an earlier get() throws, this field is left unset.
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * Assigns the field directly and is public so one field can be set without the full injection.
   */
  public static void injectUserPref(ProductNewestFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  public static void injectTrackingManager(ProductNewestFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
