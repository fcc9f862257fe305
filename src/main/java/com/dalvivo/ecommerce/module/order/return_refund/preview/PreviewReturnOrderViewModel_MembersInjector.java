/*
 * Sets the one field-injected dependency, ErrorUtils, on an existing PreviewReturnOrderViewModel.
 * It delegates to the injector of BaseStateEcommerceViewModel, the same step the view model's
 * factory performs after construction. This lets an instance built by other means receive
 * ErrorUtils too. The provider is asked again on each call.
 */
package com.dalvivo.ecommerce.module.order.return_refund.preview;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.module.base.BaseStateEcommerceViewModel_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PreviewReturnOrderViewModel_MembersInjector implements MembersInjector<PreviewReturnOrderViewModel> {
  private final Provider<ErrorUtils> errorUtilsProvider;

  public PreviewReturnOrderViewModel_MembersInjector(Provider<ErrorUtils> errorUtilsProvider) {
    this.errorUtilsProvider = errorUtilsProvider;
  }

  public static MembersInjector<PreviewReturnOrderViewModel> create(
      Provider<ErrorUtils> errorUtilsProvider) {
    return new PreviewReturnOrderViewModel_MembersInjector(errorUtilsProvider);
  }

  @Override
  public void injectMembers(PreviewReturnOrderViewModel instance) {
    // The field being written is declared on BaseStateEcommerceViewModel, so the write goes
    // through that class's injector.
    BaseStateEcommerceViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
  }
}
