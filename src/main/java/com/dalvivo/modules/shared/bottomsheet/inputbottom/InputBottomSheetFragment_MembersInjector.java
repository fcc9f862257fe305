/*
 * Fills the appConfig field of an InputBottomSheetFragment from a stored Provider, fetching the
 * value when injectMembers runs, not when the injector is built.
 */
package com.dalvivo.modules.shared.bottomsheet.inputbottom;

import com.dalvivo.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputBottomSheetFragment_MembersInjector implements MembersInjector<InputBottomSheetFragment> {
  private final Provider<AppConfig> appConfigProvider;

  public InputBottomSheetFragment_MembersInjector(Provider<AppConfig> appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<InputBottomSheetFragment> create(
      Provider<AppConfig> appConfigProvider) {
    return new InputBottomSheetFragment_MembersInjector(appConfigProvider);
  }

  @Override
  public void injectMembers(InputBottomSheetFragment instance) {
    // Provider.get is called on every injection, so whether fragments share one AppConfig depends
    // on how the provider's binding is scoped.
    injectAppConfig(instance, appConfigProvider.get());
  }

  /**
   * Writes the field directly, so appConfig must not be private and the fragment must sit in this
   * package; being static, it can be called without an injector instance.
   */
  public static void injectAppConfig(InputBottomSheetFragment instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }
}
