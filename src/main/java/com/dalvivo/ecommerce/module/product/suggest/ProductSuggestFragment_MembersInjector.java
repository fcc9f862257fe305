/*
 * Fills a ProductSuggestFragment's injectable fields from three providers. injectMembers first
 * sets the base-class UserPref through the base fragment's injector, then the fragment's own
 * userPref and trackingManager fields. The static inject methods let a caller set a single field
 * directly with a value it already holds.
 */
package com.dalvivo.ecommerce.module.product.suggest;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;
import com.dalvivo.trackings.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductSuggestFragment_MembersInjector implements MembersInjector<ProductSuggestFragment> {
  /**
   * Separate from userPrefProvider, so the base and subclass fields get distinct instances unless
   * the UserPref binding is scoped.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public ProductSuggestFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<ProductSuggestFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new ProductSuggestFragment_MembersInjector(baseUserPrefProvider, userPrefProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(ProductSuggestFragment instance) {
    // Base-class field first, then the subclass fields; each provider is asked exactly once per
    // injection.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectUserPref(ProductSuggestFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }

  /**
   * A plain field write, so trackingManager must stay visible from this package.
   */
  public static void injectTrackingManager(ProductSuggestFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
