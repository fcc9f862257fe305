/*
 * Fills a ProductSimilarFragment's injectable fields from two UserPref providers: injectMembers
 * first sets the base-class field through the base fragment's injector, then sets the fragment's
 * own userPref field.
 */
package com.dalvivo.ecommerce.module.product.similar;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductSimilarFragment_MembersInjector implements MembersInjector<ProductSimilarFragment> {
  /**
   * Kept apart from userPrefProvider, so the two fields receive distinct instances unless the
   * UserPref binding is scoped.
   */
  private final Provider<UserPref> baseUserPrefProvider;

  private final Provider<UserPref> userPrefProvider;

  public ProductSimilarFragment_MembersInjector(Provider<UserPref> baseUserPrefProvider,
      Provider<UserPref> userPrefProvider) {
    this.baseUserPrefProvider = baseUserPrefProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ProductSimilarFragment> create(
      Provider<UserPref> baseUserPrefProvider, Provider<UserPref> userPrefProvider) {
    return new ProductSimilarFragment_MembersInjector(baseUserPrefProvider, userPrefProvider);
  }

  @Override
  public void injectMembers(ProductSimilarFragment instance) {
    // The base-class field is set before the subclass field, and each provider is asked once per
    // injection.
    BaseEcommerceFragment_MembersInjector.injectBaseUserPref(instance, baseUserPrefProvider.get());
    injectUserPref(instance, userPrefProvider.get());
  }

  /**
   * Writes the field directly, so userPref must stay visible from this package; callers that
   * already hold a UserPref can use this without any provider.
   */
  public static void injectUserPref(ProductSimilarFragment instance, UserPref userPref) {
    instance.userPref = userPref;
  }
}
