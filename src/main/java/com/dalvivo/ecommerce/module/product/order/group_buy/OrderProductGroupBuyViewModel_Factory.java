/*
 * Builds OrderProductGroupBuyViewModel instances for Dagger. The five providers are stored at
 * construction. get resolves each one once per call and forwards the values to newInstance, which
 * invokes the constructor. The factory keeps no view model, so each get call returns a fresh one,
 * while any sharing of the underlying dependencies is up to the providers passed to create or the
 * constructor.
 */
package com.dalvivo.ecommerce.module.product.order.group_buy;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.core.utils.AppResources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderProductGroupBuyViewModel_Factory implements Factory<OrderProductGroupBuyViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  public OrderProductGroupBuyViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    // Storing the providers here defers all dependency creation until get is called.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
  }

  @Override
  public OrderProductGroupBuyViewModel get() {
    // Argument order must match newInstance and the view model constructor; all five types differ,
    // so a swap is a compile error.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), appLanguagePrefProvider.get());
  }

  public static OrderProductGroupBuyViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<LanguagePref> appLanguagePrefProvider) {
    return new OrderProductGroupBuyViewModel_Factory(savedStateHandleProvider, appResourcesProvider, userPrefProvider, errorUtilsProvider, appLanguagePrefProvider);
  }

  /**
   * Static entry point that builds the view model from already-resolved dependencies and does not
   * touch the stored providers.
   */
  public static OrderProductGroupBuyViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, UserPref userPref, ErrorUtils errorUtils,
      LanguagePref appLanguagePref) {
    return new OrderProductGroupBuyViewModel(savedStateHandle, appResources, userPref, errorUtils, appLanguagePref);
  }
}
