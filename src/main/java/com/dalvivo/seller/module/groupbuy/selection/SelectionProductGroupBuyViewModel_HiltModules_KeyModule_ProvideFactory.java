/*
 * Wraps KeyModule.provide as a Dagger factory for the SelectionProductGroupBuyViewModel key, with
 * Preconditions rejecting a null string.
 */
package com.dalvivo.seller.module.groupbuy.selection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectionProductGroupBuyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectionProductGroupBuyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectionProductGroupBuyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class gives one shared factory, created only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final SelectionProductGroupBuyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectionProductGroupBuyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
