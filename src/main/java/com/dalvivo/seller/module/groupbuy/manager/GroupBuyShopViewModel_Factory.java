/*
 * Builds GroupBuyShopViewModel instances for Dagger from three providers captured at construction.
 * get() reads each provider and passes the values to newInstance, which calls the view model
 * constructor. create is the static entry point for wiring code.
 */
package com.dalvivo.seller.module.groupbuy.manager;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.groupbuy.GetShopGroupBuyByFilterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupBuyShopViewModel_Factory implements Factory<GroupBuyShopViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopGroupBuyByFilterUseCase> getShopGroupBuyByFilterUseCaseProvider;

  public GroupBuyShopViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopGroupBuyByFilterUseCase> getShopGroupBuyByFilterUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopGroupBuyByFilterUseCaseProvider = getShopGroupBuyByFilterUseCaseProvider;
  }

  @Override
  public GroupBuyShopViewModel get() {
    // Providers are read on each call rather than cached, so any per-call behaviour of a provider
    // carries through to each new view model. The argument order matches the constructor.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getShopGroupBuyByFilterUseCaseProvider.get());
  }

  public static GroupBuyShopViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopGroupBuyByFilterUseCase> getShopGroupBuyByFilterUseCaseProvider) {
    return new GroupBuyShopViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getShopGroupBuyByFilterUseCaseProvider);
  }

  /**
   * Usable without providers when the caller already holds all three dependencies; the arguments
   * are forwarded unchecked.
   */
  public static GroupBuyShopViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetShopGroupBuyByFilterUseCase getShopGroupBuyByFilterUseCase) {
    return new GroupBuyShopViewModel(savedStateHandle, errorUtils, getShopGroupBuyByFilterUseCase);
  }
}
