/*
 * Exposes KeyModule.provide as a Dagger Factory of the view model key string, handing out one
 * shared factory instance.
 */
package com.dalvivo.modules.shared.bottomsheet.inputbottom;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InputBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InputBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, because a @Provides method may
    // not yield null unless it is marked nullable.
    return Preconditions.checkNotNullFromProvides(InputBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the JVM creates INSTANCE lazily and thread-safely the first time create()
   * touches this class.
   */
  private static final class InstanceHolder {
    private static final InputBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InputBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
