/*
 * Wraps KeyModule.provide as a Dagger Factory of String that returns the view model's class-name
 * key. create returns one shared instance, held by InstanceHolder and created when that holder
 * class is first initialised. provide passes the module's result through a not-null check before
 * returning it.
 */
package com.dalvivo.ecommerce.module.checkout.voucher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectionVoucherCheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectionVoucherCheckoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectionVoucherCheckoutViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectionVoucherCheckoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectionVoucherCheckoutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
