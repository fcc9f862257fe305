/*
 * Builds BestPriceRunningViewModel instances for Dagger through constructor injection. The
 * constructor keeps four providers: saved state, user preferences, error utilities and the weekly
 * group-buy category use case. Each get call asks every provider for a value and passes the values
 * to newInstance, so each call returns a new view model. create offers the same construction as a
 * static call. newInstance lets a caller pass ready-made arguments without providers.
 */
package com.dalvivo.ecommerce.module.bestprice.running;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.groupbuy.GetGroupBuyCategoriesWeekUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BestPriceRunningViewModel_Factory implements Factory<BestPriceRunningViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetGroupBuyCategoriesWeekUseCase> getGroupBuyCategoriesWeekUseCaseProvider;

  public BestPriceRunningViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetGroupBuyCategoriesWeekUseCase> getGroupBuyCategoriesWeekUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getGroupBuyCategoriesWeekUseCaseProvider = getGroupBuyCategoriesWeekUseCaseProvider;
  }

  @Override
  public BestPriceRunningViewModel get() {
    // Providers are called left to right in constructor parameter order on every get. If one
    // throws, for example getGroupBuyCategoriesWeekUseCaseProvider, the exception propagates and
    // no view model is returned.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getGroupBuyCategoriesWeekUseCaseProvider.get());
  }

  public static BestPriceRunningViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetGroupBuyCategoriesWeekUseCase> getGroupBuyCategoriesWeekUseCaseProvider) {
    return new BestPriceRunningViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getGroupBuyCategoriesWeekUseCaseProvider);
  }

  public static BestPriceRunningViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetGroupBuyCategoriesWeekUseCase getGroupBuyCategoriesWeekUseCase) {
    // No argument is checked here, so any null a caller passes goes unchanged into the view
    // model's constructor.
    return new BestPriceRunningViewModel(savedStateHandle, userPref, errorUtils, getGroupBuyCategoriesWeekUseCase);
  }
}
