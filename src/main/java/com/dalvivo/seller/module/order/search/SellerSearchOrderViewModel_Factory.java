/*
 * Builds SellerSearchOrderViewModel instances from eight dependency providers. These cover saved
 * state, user preferences, error handling, order search, cancel and ship-confirm use cases, chat
 * room creation, and payment. The constructor and create only store the providers. get resolves
 * all of them and forwards the results to newInstance, which calls the view model constructor.
 * Parameter order in the constructor, create, get and newInstance must match the view model
 * constructor, so any reorder has to be made in all four places.
 */
package com.dalvivo.seller.module.order.search;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.chat.CreateRoomChatUseCase;
import com.dalvivo.seller.usecase.order.CancelOrderUseCase;
import com.dalvivo.seller.usecase.order.ConfirmShippedOrderUseCase;
import com.dalvivo.seller.usecase.order.SellerSearchOrderUseCase;
import com.dalvivo.shared.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerSearchOrderViewModel_Factory implements Factory<SellerSearchOrderViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * This field is named searchOrderUseCaseProvider while its type is SellerSearchOrderUseCase; its
   * value goes fourth to the view model constructor.
   */
  private final Provider<SellerSearchOrderUseCase> searchOrderUseCaseProvider;

  private final Provider<CancelOrderUseCase> cancelOrderUseCaseProvider;

  private final Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider;

  private final Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  public SellerSearchOrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<SellerSearchOrderUseCase> searchOrderUseCaseProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.searchOrderUseCaseProvider = searchOrderUseCaseProvider;
    this.cancelOrderUseCaseProvider = cancelOrderUseCaseProvider;
    this.confirmShippedOrderUseCaseProvider = confirmShippedOrderUseCaseProvider;
    this.createRoomChatUseCaseProvider = createRoomChatUseCaseProvider;
    this.paymentManagerProvider = paymentManagerProvider;
  }

  @Override
  public SellerSearchOrderViewModel get() {
    // Every provider is asked for a value on each call, so view models created at different times
    // may receive different dependency instances unless those providers are scoped. If any
    // provider throws, no view model is created.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), searchOrderUseCaseProvider.get(), cancelOrderUseCaseProvider.get(), confirmShippedOrderUseCaseProvider.get(), createRoomChatUseCaseProvider.get(), paymentManagerProvider.get());
  }

  /**
   * Static counterpart to the constructor. Both produce a factory holding the same eight providers
   * without resolving any of them.
   */
  public static SellerSearchOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SellerSearchOrderUseCase> searchOrderUseCaseProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider) {
    return new SellerSearchOrderViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, searchOrderUseCaseProvider, cancelOrderUseCaseProvider, confirmShippedOrderUseCaseProvider, createRoomChatUseCaseProvider, paymentManagerProvider);
  }

  /**
   * Accepts concrete dependencies instead of providers, so a caller that already has them can
   * build the view model without going through get.
   */
  public static SellerSearchOrderViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, SellerSearchOrderUseCase searchOrderUseCase,
      CancelOrderUseCase cancelOrderUseCase,
      ConfirmShippedOrderUseCase confirmShippedOrderUseCase,
      CreateRoomChatUseCase createRoomChatUseCase, PaymentManager paymentManager) {
    return new SellerSearchOrderViewModel(savedStateHandle, userPref, errorUtils, searchOrderUseCase, cancelOrderUseCase, confirmShippedOrderUseCase, createRoomChatUseCase, paymentManager);
  }
}
