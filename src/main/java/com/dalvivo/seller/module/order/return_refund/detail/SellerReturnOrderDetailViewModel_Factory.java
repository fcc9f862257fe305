/*
 * Builds SellerReturnOrderDetailViewModel instances from seven providers. These cover saved state,
 * error handling, user preferences, chat-room creation, order-detail loading, and confirming a
 * return request or the receipt of a returned order. The constructor and create only store the
 * providers. get asks each provider for a value and passes all seven to newInstance, which calls
 * the view model constructor directly. Callers that already hold the dependencies can use
 * newInstance without providers.
 */
package com.dalvivo.seller.module.order.return_refund.detail;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.chat.CreateRoomChatUseCase;
import com.dalvivo.seller.usecase.order.ConfirmReceivedReturnOrderUseCase;
import com.dalvivo.seller.usecase.order.ConfirmRequestReturnOrderUseCase;
import com.dalvivo.seller.usecase.order.GetOrderDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SellerReturnOrderDetailViewModel_Factory implements Factory<SellerReturnOrderDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider;

  private final Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider;

  /**
   * The two confirm providers have the same shape, so keeping them in their exact positions
   * matters; swapping them in get or newInstance would pass each use case into the other's
   * constructor slot.
   */
  private final Provider<ConfirmRequestReturnOrderUseCase> confirmRequestReturnOrderUseCaseProvider;

  private final Provider<ConfirmReceivedReturnOrderUseCase> confirmReceivedReturnOrderUseCaseProvider;

  public SellerReturnOrderDetailViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<ConfirmRequestReturnOrderUseCase> confirmRequestReturnOrderUseCaseProvider,
      Provider<ConfirmReceivedReturnOrderUseCase> confirmReceivedReturnOrderUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.createRoomChatUseCaseProvider = createRoomChatUseCaseProvider;
    this.getOrderDetailUseCaseProvider = getOrderDetailUseCaseProvider;
    this.confirmRequestReturnOrderUseCaseProvider = confirmRequestReturnOrderUseCaseProvider;
    this.confirmReceivedReturnOrderUseCaseProvider = confirmReceivedReturnOrderUseCaseProvider;
  }

  @Override
  public SellerReturnOrderDetailViewModel get() {
    // Asks each of the seven providers once per call, in constructor order; a view model shares a
    // dependency with an earlier one only if that provider returns the same object. If any
    // provider throws, no view model is built.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), createRoomChatUseCaseProvider.get(), getOrderDetailUseCaseProvider.get(), confirmRequestReturnOrderUseCaseProvider.get(), confirmReceivedReturnOrderUseCaseProvider.get());
  }

  public static SellerReturnOrderDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<ConfirmRequestReturnOrderUseCase> confirmRequestReturnOrderUseCaseProvider,
      Provider<ConfirmReceivedReturnOrderUseCase> confirmReceivedReturnOrderUseCaseProvider) {
    return new SellerReturnOrderDetailViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, createRoomChatUseCaseProvider, getOrderDetailUseCaseProvider, confirmRequestReturnOrderUseCaseProvider, confirmReceivedReturnOrderUseCaseProvider);
  }

  /**
   * Passes all seven arguments unchanged, in the same order, to the constructor, with no null
   * checks of its own.
   */
  public static SellerReturnOrderDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref,
      CreateRoomChatUseCase createRoomChatUseCase, GetOrderDetailUseCase getOrderDetailUseCase,
      ConfirmRequestReturnOrderUseCase confirmRequestReturnOrderUseCase,
      ConfirmReceivedReturnOrderUseCase confirmReceivedReturnOrderUseCase) {
    return new SellerReturnOrderDetailViewModel(savedStateHandle, errorUtils, userPref, createRoomChatUseCase, getOrderDetailUseCase, confirmRequestReturnOrderUseCase, confirmReceivedReturnOrderUseCase);
  }
}
