/*
 * Builds GroupBuyShopManagerViewModel instances for Dagger. The constructor stores four providers
 * once. Each get() call then pulls a value from every provider and hands them to newInstance,
 * which calls the view model constructor. The static create method is the entry point for wiring
 * code. newInstance lets callers that already hold the four dependencies skip the providers.
 */
package com.dalvivo.seller.module.groupbuy.manager;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.groupbuy.DeleteShopGroupBuyUseCase;
import com.dalvivo.seller.usecase.groupbuy.EndShopGroupBuyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupBuyShopManagerViewModel_Factory implements Factory<GroupBuyShopManagerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<DeleteShopGroupBuyUseCase> deleteShopGroupBuyUseCaseProvider;

  private final Provider<EndShopGroupBuyUseCase> endShopGroupBuyUseCaseProvider;

  public GroupBuyShopManagerViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<DeleteShopGroupBuyUseCase> deleteShopGroupBuyUseCaseProvider,
      Provider<EndShopGroupBuyUseCase> endShopGroupBuyUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.deleteShopGroupBuyUseCaseProvider = deleteShopGroupBuyUseCaseProvider;
    this.endShopGroupBuyUseCaseProvider = endShopGroupBuyUseCaseProvider;
  }

  @Override
  public GroupBuyShopManagerViewModel get() {
    // Providers are queried here, not in the constructor, so each call gets whatever the provider
    // supplies at that moment. The argument order must match newInstance and the view model
    // constructor.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), deleteShopGroupBuyUseCaseProvider.get(), endShopGroupBuyUseCaseProvider.get());
  }

  public static GroupBuyShopManagerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<DeleteShopGroupBuyUseCase> deleteShopGroupBuyUseCaseProvider,
      Provider<EndShopGroupBuyUseCase> endShopGroupBuyUseCaseProvider) {
    return new GroupBuyShopManagerViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, deleteShopGroupBuyUseCaseProvider, endShopGroupBuyUseCaseProvider);
  }

  /**
   * Takes ready values with no null checks of its own and passes them straight through in the same
   * order.
   */
  public static GroupBuyShopManagerViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, DeleteShopGroupBuyUseCase deleteShopGroupBuyUseCase,
      EndShopGroupBuyUseCase endShopGroupBuyUseCase) {
    return new GroupBuyShopManagerViewModel(savedStateHandle, errorUtils, deleteShopGroupBuyUseCase, endShopGroupBuyUseCase);
  }
}
