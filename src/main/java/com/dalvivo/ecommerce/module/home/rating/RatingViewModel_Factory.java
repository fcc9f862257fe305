/*
 * Builds RatingViewModel instances from four providers: SavedStateHandle, UserPref, ErrorUtils and
 * GetCartCountUseCase. create() and the constructor only store the providers and resolve nothing.
 * Each get() call pulls a value from every provider and passes them to newInstance, which calls
 * the view model's constructor with the same argument order.
 */
package com.dalvivo.ecommerce.module.home.rating;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingViewModel_Factory implements Factory<RatingViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  public RatingViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
  }

  @Override
  public RatingViewModel get() {
    // Providers are queried left to right, in the constructor's parameter order, and every call
    // builds a new view model rather than reusing one.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getCartCountUseCaseProvider.get());
  }

  public static RatingViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    return new RatingViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getCartCountUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the four values build the view model without going through
   * providers.
   */
  public static RatingViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      ErrorUtils errorUtils, GetCartCountUseCase getCartCountUseCase) {
    return new RatingViewModel(savedStateHandle, userPref, errorUtils, getCartCountUseCase);
  }
}
