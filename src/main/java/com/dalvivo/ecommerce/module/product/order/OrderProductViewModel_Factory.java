/*
 * Builds OrderProductViewModel instances for Dagger from five providers kept in fields. get pulls
 * one value from each provider and passes them to newInstance, which calls the view model
 * constructor; create is a static alternative to the public constructor. No instance is cached, so
 * every get call returns a new view model. Whether the dependencies themselves are shared between
 * view models depends on the providers supplied.
 */
package com.dalvivo.ecommerce.module.product.order;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.core.utils.AppResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderProductViewModel_Factory implements Factory<OrderProductViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public OrderProductViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    // The constructor only stores the providers; none is queried until get runs.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  @Override
  public OrderProductViewModel get() {
    // Arguments follow the constructor's parameter order, and each of the five has a distinct
    // type, so a misordering here fails to compile.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), appLanguagePrefProvider.get());
  }

  public static OrderProductViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    return new OrderProductViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider, appLanguagePrefProvider);
  }

  /**
   * Static, so code that already holds the five dependencies can build the view model without
   * wrapping them in providers.
   */
  public static OrderProductViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils,
      LanguagePref appLanguagePref) {
    return new OrderProductViewModel(savedStateHandle, appResources, userPref, errorUtils, appLanguagePref);
  }
}
