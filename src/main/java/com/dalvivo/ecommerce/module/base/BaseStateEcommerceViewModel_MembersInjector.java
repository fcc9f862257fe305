/*
 * Fills the single errorUtils field of a built BaseStateEcommerceViewModel, taking a new value
 * from the stored provider on each injectMembers call. Both view model factories here reuse the
 * static injectErrorUtils, including CountsCenterEcommerceViewModel's factory, which passes its
 * instance where a BaseStateEcommerceViewModel is expected.
 */
package com.dalvivo.ecommerce.module.base;

import com.dalvivo.core.error.ErrorUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseStateEcommerceViewModel_MembersInjector implements MembersInjector<BaseStateEcommerceViewModel> {
  private final Provider<ErrorUtils> errorUtilsProvider;

  public BaseStateEcommerceViewModel_MembersInjector(Provider<ErrorUtils> errorUtilsProvider) {
    this.errorUtilsProvider = errorUtilsProvider;
  }

  public static MembersInjector<BaseStateEcommerceViewModel> create(
      Provider<ErrorUtils> errorUtilsProvider) {
    return new BaseStateEcommerceViewModel_MembersInjector(errorUtilsProvider);
  }

  @Override
  public void injectMembers(BaseStateEcommerceViewModel instance) {
    injectErrorUtils(instance, errorUtilsProvider.get());
  }

  public static void injectErrorUtils(BaseStateEcommerceViewModel instance, ErrorUtils errorUtils) {
    instance.errorUtils = errorUtils;
  }
}
