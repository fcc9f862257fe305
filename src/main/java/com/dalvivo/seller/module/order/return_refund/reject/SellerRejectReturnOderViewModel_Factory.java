/*
 * Builds SellerRejectReturnOderViewModel instances from six dependency providers. The constructor
 * and create only store the providers. get resolves each provider and passes the results to
 * newInstance, which calls the view model constructor. The argument order in the constructor,
 * create, get and newInstance must match the view model constructor, so any reorder has to be made
 * in all four places.
 */
package com.dalvivo.seller.module.order.return_refund.reject;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.usecase.order.ConfirmRequestReturnOrderUseCase;
import com.dalvivo.seller.usecase.order.GetReasonRejectReturnOrderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerRejectReturnOderViewModel_Factory implements Factory<SellerRejectReturnOderViewModel> {
  /**
   * Provides the SavedStateHandle that carries the view model's saved arguments and state; it is
   * passed first to the view model.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ConfirmRequestReturnOrderUseCase> confirmRequestReturnOrderUseCaseProvider;

  private final Provider<GetReasonRejectReturnOrderUseCase> getReasonRejectReturnOrderUseCaseProvider;

  public SellerRejectReturnOderViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UserPref> userPrefProvider,
      Provider<ConfirmRequestReturnOrderUseCase> confirmRequestReturnOrderUseCaseProvider,
      Provider<GetReasonRejectReturnOrderUseCase> getReasonRejectReturnOrderUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.confirmRequestReturnOrderUseCaseProvider = confirmRequestReturnOrderUseCaseProvider;
    this.getReasonRejectReturnOrderUseCaseProvider = getReasonRejectReturnOrderUseCaseProvider;
  }

  @Override
  public SellerRejectReturnOderViewModel get() {
    // Every provider is resolved anew on each call and the factory caches nothing, so dependency
    // sharing depends entirely on how each provider is scoped. If any provider throws, no view
    // model is built.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), confirmRequestReturnOrderUseCaseProvider.get(), getReasonRejectReturnOrderUseCaseProvider.get());
  }

  /**
   * Static counterpart to the constructor. It returns a factory holding the same six providers
   * without resolving any of them.
   */
  public static SellerRejectReturnOderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UserPref> userPrefProvider,
      Provider<ConfirmRequestReturnOrderUseCase> confirmRequestReturnOrderUseCaseProvider,
      Provider<GetReasonRejectReturnOrderUseCase> getReasonRejectReturnOrderUseCaseProvider) {
    return new SellerRejectReturnOderViewModel_Factory(savedStateHandleProvider, appResourcesProvider, errorUtilsProvider, userPrefProvider, confirmRequestReturnOrderUseCaseProvider, getReasonRejectReturnOrderUseCaseProvider);
  }

  /**
   * Takes concrete dependencies instead of providers, so a caller that already holds them can
   * build the view model without wrapping each one in a Provider.
   */
  public static SellerRejectReturnOderViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, ErrorUtils errorUtils, UserPref userPref,
      ConfirmRequestReturnOrderUseCase confirmRequestReturnOrderUseCase,
      GetReasonRejectReturnOrderUseCase getReasonRejectReturnOrderUseCase) {
    return new SellerRejectReturnOderViewModel(savedStateHandle, appResources, errorUtils, userPref, confirmRequestReturnOrderUseCase, getReasonRejectReturnOrderUseCase);
  }
}
