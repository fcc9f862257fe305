/*
 * Builds SelectBankInfoViewModel instances for Dagger's Factory contract from four stored
 * providers. Each get call pulls one value per provider in constructor order and passes them to
 * newInstance. newInstance calls the view model constructor directly. No instance is cached, so
 * each get call returns a new view model.
 */
package com.dalvivo.ecommerce.module.bank;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.publics.GetListBankUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SelectBankInfoViewModel_Factory implements Factory<SelectBankInfoViewModel> {
  // Providers are kept so that dependencies are resolved at each get call rather than at factory
  // creation.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetListBankUseCase> getListBankUseCaseProvider;

  // Stores the providers without calling them or checking them for null.
  public SelectBankInfoViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListBankUseCase> getListBankUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getListBankUseCaseProvider = getListBankUseCaseProvider;
  }

  @Override
  public SelectBankInfoViewModel get() {
    // Left-to-right argument evaluation means a throwing provider stops the remaining lookups and
    // the construction.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getListBankUseCaseProvider.get());
  }

  public static SelectBankInfoViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetListBankUseCase> getListBankUseCaseProvider) {
    return new SelectBankInfoViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getListBankUseCaseProvider);
  }

  // Hands the arguments unchanged and in the same order to the SelectBankInfoViewModel
  // constructor.
  public static SelectBankInfoViewModel newInstance(SavedStateHandle handle, UserPref userPref,
      ErrorUtils errorUtils, GetListBankUseCase getListBankUseCase) {
    return new SelectBankInfoViewModel(handle, userPref, errorUtils, getListBankUseCase);
  }
}
