/*
 * Produces OrderDetailViewModel instances for Dagger from ten providers: SavedStateHandle,
 * ErrorUtils, UserPref and seven order and chat use cases. The constructor or create captures the
 * providers, and they never change. get resolves all ten on each call and hands them to
 * newInstance, which passes them to the ViewModel constructor in one fixed order.
 */
package com.dalvivo.seller.module.order.detail;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.chat.CreateRoomChatUseCase;
import com.dalvivo.seller.usecase.order.CancelOrderUseCase;
import com.dalvivo.seller.usecase.order.ChangeNoteOrderUseCase;
import com.dalvivo.seller.usecase.order.ConfirmCancelOrderUseCase;
import com.dalvivo.seller.usecase.order.ConfirmShippedOrderUseCase;
import com.dalvivo.seller.usecase.order.GetOrderDetailUseCase;
import com.dalvivo.seller.usecase.order.SellerMarkOrderAsReadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailViewModel_Factory implements Factory<OrderDetailViewModel> {
  /**
   * Each of the ten provider fields maps one to one onto a ViewModel constructor parameter. The
   * fields are read only in get.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider;

  private final Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider;

  private final Provider<ChangeNoteOrderUseCase> changeNoteOrderUseCaseProvider;

  private final Provider<CancelOrderUseCase> cancelOrderUseCaseProvider;

  private final Provider<ConfirmCancelOrderUseCase> confirmCancelOrderUseCaseProvider;

  private final Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider;

  private final Provider<SellerMarkOrderAsReadUseCase> sellerMarkOrderAsReadUseCaseProvider;

  /**
   * Stores each provider without calling it, so no dependency is created until get runs.
   */
  public OrderDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<ChangeNoteOrderUseCase> changeNoteOrderUseCaseProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<ConfirmCancelOrderUseCase> confirmCancelOrderUseCaseProvider,
      Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider,
      Provider<SellerMarkOrderAsReadUseCase> sellerMarkOrderAsReadUseCaseProvider) {
    // Only assigns. Nothing checks for null, so a null provider surfaces later as a failure inside
    // get.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.getOrderDetailUseCaseProvider = getOrderDetailUseCaseProvider;
    this.createRoomChatUseCaseProvider = createRoomChatUseCaseProvider;
    this.changeNoteOrderUseCaseProvider = changeNoteOrderUseCaseProvider;
    this.cancelOrderUseCaseProvider = cancelOrderUseCaseProvider;
    this.confirmCancelOrderUseCaseProvider = confirmCancelOrderUseCaseProvider;
    this.confirmShippedOrderUseCaseProvider = confirmShippedOrderUseCaseProvider;
    this.sellerMarkOrderAsReadUseCaseProvider = sellerMarkOrderAsReadUseCaseProvider;
  }

  @Override
  public OrderDetailViewModel get() {
    // Resolves all ten providers before construction on every call. Unscoped providers give new
    // objects each time, while scoped ones return shared ones. If any provider throws, no
    // ViewModel is built.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), getOrderDetailUseCaseProvider.get(), createRoomChatUseCaseProvider.get(), changeNoteOrderUseCaseProvider.get(), cancelOrderUseCaseProvider.get(), confirmCancelOrderUseCaseProvider.get(), confirmShippedOrderUseCaseProvider.get(), sellerMarkOrderAsReadUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor. It takes the same ten providers in the same order.
   */
  public static OrderDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<ChangeNoteOrderUseCase> changeNoteOrderUseCaseProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<ConfirmCancelOrderUseCase> confirmCancelOrderUseCaseProvider,
      Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider,
      Provider<SellerMarkOrderAsReadUseCase> sellerMarkOrderAsReadUseCaseProvider) {
    return new OrderDetailViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, getOrderDetailUseCaseProvider, createRoomChatUseCaseProvider, changeNoteOrderUseCaseProvider, cancelOrderUseCaseProvider, confirmCancelOrderUseCaseProvider, confirmShippedOrderUseCaseProvider, sellerMarkOrderAsReadUseCaseProvider);
  }

  /**
   * Builds the ViewModel from values that are already resolved, skipping the providers. get also
   * routes through here, so both paths share one constructor call.
   */
  public static OrderDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref, GetOrderDetailUseCase getOrderDetailUseCase,
      CreateRoomChatUseCase createRoomChatUseCase,
      ChangeNoteOrderUseCase changeNoteOrderUseCase, CancelOrderUseCase cancelOrderUseCase,
      ConfirmCancelOrderUseCase confirmCancelOrderUseCase,
      ConfirmShippedOrderUseCase confirmShippedOrderUseCase,
      SellerMarkOrderAsReadUseCase sellerMarkOrderAsReadUseCase) {
    // The argument order follows the OrderDetailViewModel constructor. A parameter added there
    // must also be added to this method, get, the fields, the constructor and create.
    return new OrderDetailViewModel(savedStateHandle, errorUtils, userPref, getOrderDetailUseCase, createRoomChatUseCase, changeNoteOrderUseCase, cancelOrderUseCase, confirmCancelOrderUseCase, confirmShippedOrderUseCase, sellerMarkOrderAsReadUseCase);
  }
}
