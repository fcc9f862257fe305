/*
 * Builds AlmostFullViewModel instances from five providers. create() captures them, and get()
 * pulls one value from each and hands them to newInstance(), which calls the constructor in that
 * same order. Nothing is cached between calls.
 */
package com.dalvivo.ecommerce.module.product.almostfull;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.groupbuy.GetGroupBuyCategoriesWeekUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlmostFullViewModel_Factory implements Factory<AlmostFullViewModel> {
  // Supplies the state handle that is passed first to the ViewModel constructor.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetGroupBuyCategoriesWeekUseCase> getGroupBuyCategoriesWeekUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  // Only stores the providers. No provider runs until get() is called.
  public AlmostFullViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetGroupBuyCategoriesWeekUseCase> getGroupBuyCategoriesWeekUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getGroupBuyCategoriesWeekUseCaseProvider = getGroupBuyCategoriesWeekUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
  }

  // Each call asks all five providers again and returns a new AlmostFullViewModel. Any sharing of
  // the dependencies comes from the providers, not from this factory.
  @Override
  public AlmostFullViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getGroupBuyCategoriesWeekUseCaseProvider.get(), getCartCountUseCaseProvider.get());
  }

  // Static entry point that forwards to the constructor for whatever code wires the graph.
  public static AlmostFullViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetGroupBuyCategoriesWeekUseCase> getGroupBuyCategoriesWeekUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    return new AlmostFullViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getGroupBuyCategoriesWeekUseCaseProvider, getCartCountUseCaseProvider);
  }

  // Builds the ViewModel from ready values, bypassing the providers. If the ViewModel constructor
  // changes, its parameter list here, the call in get() and create() must all change with it.
  public static AlmostFullViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      ErrorUtils errorUtils,
      GetGroupBuyCategoriesWeekUseCase getGroupBuyCategoriesWeekUseCase,
      GetCartCountUseCase getCartCountUseCase) {
    return new AlmostFullViewModel(savedStateHandle, userPref, errorUtils, getGroupBuyCategoriesWeekUseCase, getCartCountUseCase);
  }
}
