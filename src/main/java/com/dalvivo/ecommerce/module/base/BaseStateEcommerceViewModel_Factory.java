/*
 * Creates a BaseStateEcommerceViewModel on each get call: the saved state handle and user
 * preference go to the constructor through newInstance, then
 * BaseStateEcommerceViewModel_MembersInjector.injectErrorUtils writes the error utility into a
 * field.
 */
package com.dalvivo.ecommerce.module.base;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseStateEcommerceViewModel_Factory implements Factory<BaseStateEcommerceViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * Only stores the three providers; nothing is requested from them until get runs.
   */
  public BaseStateEcommerceViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  @Override
  public BaseStateEcommerceViewModel get() {
    // Provider values are fetched fresh on each call, and construction comes first because the
    // field write needs an existing instance.
    BaseStateEcommerceViewModel instance = newInstance(savedStateHandleProvider.get(), userPrefProvider.get());
    BaseStateEcommerceViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    return instance;
  }

  public static BaseStateEcommerceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    return new BaseStateEcommerceViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider);
  }

  /**
   * Returns an object without its error utility; a caller using this alone must inject that field
   * itself.
   */
  public static BaseStateEcommerceViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref) {
    return new BaseStateEcommerceViewModel(savedStateHandle, userPref);
  }
}
