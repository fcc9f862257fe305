/*
 * Builds OrderManagerSellerViewModel instances for Dagger from eleven dependency providers. The
 * constructor and the static create method only store the providers, and nothing is resolved until
 * get is called. get pulls one value from each provider and passes them all to newInstance.
 * newInstance is the single place where the view model constructor is invoked, so the argument
 * order there must match that constructor exactly. Every call to get builds a fresh view model and
 * asks every provider again, so whether dependencies are shared depends on each provider's own
 * scoping.
 */
package com.dalvivo.seller.module.order.manager;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.GetOrderSellerUnreadCount;
import com.dalvivo.seller.usecase.chat.CreateRoomChatUseCase;
import com.dalvivo.seller.usecase.chat.GetTotalRedDotChatUseCase;
import com.dalvivo.seller.usecase.order.CancelOrderUseCase;
import com.dalvivo.seller.usecase.order.ChangeNoteOrderUseCase;
import com.dalvivo.seller.usecase.order.ConfirmCancelOrderUseCase;
import com.dalvivo.seller.usecase.order.ConfirmShippedOrderUseCase;
import com.dalvivo.seller.usecase.order.GetOrderCountsByFilterUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory so a view model map can hold this object and call get lazily, only
 * when a view model of this type is actually requested.
 */
public final class OrderManagerSellerViewModel_Factory implements Factory<OrderManagerSellerViewModel> {
  /**
   * Holds one provider per constructor parameter, in the same order as the view model constructor.
   * The fields are final and set once, so the factory can be reused for many get calls.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<CancelOrderUseCase> cancelOrderUseCaseProvider;

  private final Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider;

  private final Provider<ChangeNoteOrderUseCase> changeNoteOrderUseCaseProvider;

  private final Provider<ConfirmCancelOrderUseCase> confirmCancelOrderUseCaseProvider;

  private final Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider;

  private final Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider;

  private final Provider<GetOrderCountsByFilterUseCase> getOrderCountsByFilterUseCaseProvider;

  private final Provider<GetOrderSellerUnreadCount> getOrderSellerUnreadCountUseCaseProvider;

  /**
   * Stores the providers without calling them, so building the factory has no side effects and
   * cannot fail on a missing dependency value. A null provider would only surface later, as a
   * NullPointerException when get dereferences it.
   */
  public OrderManagerSellerViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UserPref> userPrefProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<ChangeNoteOrderUseCase> changeNoteOrderUseCaseProvider,
      Provider<ConfirmCancelOrderUseCase> confirmCancelOrderUseCaseProvider,
      Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetOrderCountsByFilterUseCase> getOrderCountsByFilterUseCaseProvider,
      Provider<GetOrderSellerUnreadCount> getOrderSellerUnreadCountUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.cancelOrderUseCaseProvider = cancelOrderUseCaseProvider;
    this.createRoomChatUseCaseProvider = createRoomChatUseCaseProvider;
    this.changeNoteOrderUseCaseProvider = changeNoteOrderUseCaseProvider;
    this.confirmCancelOrderUseCaseProvider = confirmCancelOrderUseCaseProvider;
    this.confirmShippedOrderUseCaseProvider = confirmShippedOrderUseCaseProvider;
    this.getTotalRedDotChatUseCaseProvider = getTotalRedDotChatUseCaseProvider;
    this.getOrderCountsByFilterUseCaseProvider = getOrderCountsByFilterUseCaseProvider;
    this.getOrderSellerUnreadCountUseCaseProvider = getOrderSellerUnreadCountUseCaseProvider;
  }

  @Override
  public OrderManagerSellerViewModel get() {
    // Calls each provider's get in parameter order, left to right as Java evaluates arguments,
    // then delegates to newInstance. If any provider throws, no view model is built and the
    // exception propagates to the caller.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), cancelOrderUseCaseProvider.get(), createRoomChatUseCaseProvider.get(), changeNoteOrderUseCaseProvider.get(), confirmCancelOrderUseCaseProvider.get(), confirmShippedOrderUseCaseProvider.get(), getTotalRedDotChatUseCaseProvider.get(), getOrderCountsByFilterUseCaseProvider.get(), getOrderSellerUnreadCountUseCaseProvider.get());
  }

  /**
   * Static entry point used in place of the constructor. It returns a new factory on every call,
   * unlike the key factory, which reuses a single instance.
   */
  public static OrderManagerSellerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UserPref> userPrefProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<ChangeNoteOrderUseCase> changeNoteOrderUseCaseProvider,
      Provider<ConfirmCancelOrderUseCase> confirmCancelOrderUseCaseProvider,
      Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetOrderCountsByFilterUseCase> getOrderCountsByFilterUseCaseProvider,
      Provider<GetOrderSellerUnreadCount> getOrderSellerUnreadCountUseCaseProvider) {
    return new OrderManagerSellerViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, cancelOrderUseCaseProvider, createRoomChatUseCaseProvider, changeNoteOrderUseCaseProvider, confirmCancelOrderUseCaseProvider, confirmShippedOrderUseCaseProvider, getTotalRedDotChatUseCaseProvider, getOrderCountsByFilterUseCaseProvider, getOrderSellerUnreadCountUseCaseProvider);
  }

  /**
   * Accepts already-resolved dependencies, so callers that hold concrete values can build the view
   * model without providers. It adds no checks, so null arguments go straight to the constructor.
   */
  public static OrderManagerSellerViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref, CancelOrderUseCase cancelOrderUseCase,
      CreateRoomChatUseCase createRoomChatUseCase,
      ChangeNoteOrderUseCase changeNoteOrderUseCase,
      ConfirmCancelOrderUseCase confirmCancelOrderUseCase,
      ConfirmShippedOrderUseCase confirmShippedOrderUseCase,
      GetTotalRedDotChatUseCase getTotalRedDotChatUseCase,
      GetOrderCountsByFilterUseCase getOrderCountsByFilterUseCase,
      GetOrderSellerUnreadCount getOrderSellerUnreadCountUseCase) {
    return new OrderManagerSellerViewModel(savedStateHandle, errorUtils, userPref, cancelOrderUseCase, createRoomChatUseCase, changeNoteOrderUseCase, confirmCancelOrderUseCase, confirmShippedOrderUseCase, getTotalRedDotChatUseCase, getOrderCountsByFilterUseCase, getOrderSellerUnreadCountUseCase);
  }
}
