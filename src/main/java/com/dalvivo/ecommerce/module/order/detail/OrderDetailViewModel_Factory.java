/*
 * Builds OrderDetailViewModel instances from eleven dependency providers, covering saved state,
 * the user preference, error handling, a payment manager and seven use cases. The constructor or
 * create() stores the providers. get() reads every provider once and hands the values to
 * newInstance, which forwards them by position to the view model constructor. No view model is
 * cached, so each get() yields a new instance built from the providers' current values.
 */
package com.dalvivo.ecommerce.module.order.detail;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase;
import com.dalvivo.ecommerce.usecase.order.CancelOrderUseCase;
import com.dalvivo.ecommerce.usecase.order.ConfirmShippedOrderUseCase;
import com.dalvivo.ecommerce.usecase.order.GetOrderDetailUseCase;
import com.dalvivo.ecommerce.usecase.order.MarkOrderAsReadUseCase;
import com.dalvivo.ecommerce.usecase.payment.ChangePaymentMethodUseCase;
import com.dalvivo.ecommerce.usecase.payment.CreatePaymentURLUseCase;
import com.dalvivo.shared.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailViewModel_Factory implements Factory<OrderDetailViewModel> {
  /**
   * One final field per constructor parameter of OrderDetailViewModel, each set exactly once in
   * the constructor and never reassigned.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider;

  private final Provider<CancelOrderUseCase> cancelOrderUseCaseProvider;

  private final Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider;

  private final Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider;

  private final Provider<MarkOrderAsReadUseCase> markOrderAsReadUseCaseProvider;

  private final Provider<ChangePaymentMethodUseCase> changePaymentMethodUseCaseProvider;

  /**
   * Stores providers only; no dependency is resolved until get(), so creating the factory does not
   * build any use case or manager.
   */
  public OrderDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider,
      Provider<MarkOrderAsReadUseCase> markOrderAsReadUseCaseProvider,
      Provider<ChangePaymentMethodUseCase> changePaymentMethodUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getOrderDetailUseCaseProvider = getOrderDetailUseCaseProvider;
    this.cancelOrderUseCaseProvider = cancelOrderUseCaseProvider;
    this.confirmShippedOrderUseCaseProvider = confirmShippedOrderUseCaseProvider;
    this.createRoomChatUseCaseProvider = createRoomChatUseCaseProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.createPaymentURLUseCaseProvider = createPaymentURLUseCaseProvider;
    this.markOrderAsReadUseCaseProvider = markOrderAsReadUseCaseProvider;
    this.changePaymentMethodUseCaseProvider = changePaymentMethodUseCaseProvider;
  }

  @Override
  public OrderDetailViewModel get() {
    // Every provider's get() runs here on each call, in constructor parameter order. A provider
    // that creates a new object each time therefore gives each view model its own copy, while a
    // provider that returns a shared object makes view models share it.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getOrderDetailUseCaseProvider.get(), cancelOrderUseCaseProvider.get(), confirmShippedOrderUseCaseProvider.get(), createRoomChatUseCaseProvider.get(), paymentManagerProvider.get(), createPaymentURLUseCaseProvider.get(), markOrderAsReadUseCaseProvider.get(), changePaymentMethodUseCaseProvider.get());
  }

  /**
   * Returns a new factory on each call; unlike the key factory below, no shared instance is held.
   */
  public static OrderDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetOrderDetailUseCase> getOrderDetailUseCaseProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider,
      Provider<MarkOrderAsReadUseCase> markOrderAsReadUseCaseProvider,
      Provider<ChangePaymentMethodUseCase> changePaymentMethodUseCaseProvider) {
    return new OrderDetailViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getOrderDetailUseCaseProvider, cancelOrderUseCaseProvider, confirmShippedOrderUseCaseProvider, createRoomChatUseCaseProvider, paymentManagerProvider, createPaymentURLUseCaseProvider, markOrderAsReadUseCaseProvider, changePaymentMethodUseCaseProvider);
  }

  /**
   * Usable without providers, for example by code that already holds all eleven values. It adds no
   * checks of its own, so null arguments go straight to the constructor.
   */
  public static OrderDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetOrderDetailUseCase getOrderDetailUseCase,
      CancelOrderUseCase cancelOrderUseCase,
      ConfirmShippedOrderUseCase confirmShippedOrderUseCase,
      CreateRoomChatUseCase createRoomChatUseCase, PaymentManager paymentManager,
      CreatePaymentURLUseCase createPaymentURLUseCase,
      MarkOrderAsReadUseCase markOrderAsReadUseCase,
      ChangePaymentMethodUseCase changePaymentMethodUseCase) {
    // The argument order here defines how values map to the constructor. Adding a dependency means
    // changing the fields, both parameter lists, get(), create() and this call together.
    return new OrderDetailViewModel(savedStateHandle, userPref, errorUtils, getOrderDetailUseCase, cancelOrderUseCase, confirmShippedOrderUseCase, createRoomChatUseCase, paymentManager, createPaymentURLUseCase, markOrderAsReadUseCase, changePaymentMethodUseCase);
  }
}
