/*
 * Sets the inherited error helper on an existing CreateRatingViewModel by delegating to the base
 * view model's injector. It performs the same step as the second half of
 * CreateRatingViewModel_Factory.get(), but for instances built some other way.
 */
package com.dalvivo.ecommerce.module.review_manager.create;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.module.base.BaseStateEcommerceViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateRatingViewModel_MembersInjector implements MembersInjector<CreateRatingViewModel> {
  private final Provider<ErrorUtils> errorUtilsProvider;

  public CreateRatingViewModel_MembersInjector(Provider<ErrorUtils> errorUtilsProvider) {
    this.errorUtilsProvider = errorUtilsProvider;
  }

  public static MembersInjector<CreateRatingViewModel> create(
      Provider<ErrorUtils> errorUtilsProvider) {
    return new CreateRatingViewModel_MembersInjector(errorUtilsProvider);
  }

  @Override
  public void injectMembers(CreateRatingViewModel instance) {
    // Requests a fresh value from the provider on each injection.
    BaseStateEcommerceViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
  }
}
