/*
 * Builds SearchOrderViewModel instances for Dagger from nine providers. They cover saved state,
 * user preferences, error handling, order search, cancellation, shipped confirmation, chat room
 * creation, payment management and payment URL creation. The constructor and create only store the
 * providers. Each get call resolves all nine in a fixed order and hands the values to newInstance,
 * which calls the ViewModel constructor. The argument positions in get, newInstance and the
 * ViewModel constructor have to line up one for one.
 */
package com.dalvivo.ecommerce.module.order.search;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase;
import com.dalvivo.ecommerce.usecase.order.CancelOrderUseCase;
import com.dalvivo.ecommerce.usecase.order.ConfirmShippedOrderUseCase;
import com.dalvivo.ecommerce.usecase.order.SearchOrderUseCase;
import com.dalvivo.ecommerce.usecase.payment.CreatePaymentURLUseCase;
import com.dalvivo.shared.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchOrderViewModel_Factory implements Factory<SearchOrderViewModel> {
  /**
   * Resolved again on every get call, so each new ViewModel receives whatever handle the provider
   * yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<SearchOrderUseCase> searchOrderUseCaseProvider;

  private final Provider<CancelOrderUseCase> cancelOrderUseCaseProvider;

  private final Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider;

  private final Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider;

  /**
   * Only stores the providers and never calls them, so building the factory creates no
   * dependencies and cannot fail on one.
   */
  public SearchOrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<SearchOrderUseCase> searchOrderUseCaseProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.searchOrderUseCaseProvider = searchOrderUseCaseProvider;
    this.cancelOrderUseCaseProvider = cancelOrderUseCaseProvider;
    this.confirmShippedOrderUseCaseProvider = confirmShippedOrderUseCaseProvider;
    this.createRoomChatUseCaseProvider = createRoomChatUseCaseProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.createPaymentURLUseCaseProvider = createPaymentURLUseCaseProvider;
  }

  @Override
  public SearchOrderViewModel get() {
    // Each call resolves all nine providers left to right and returns a new ViewModel. If any
    // provider throws, construction stops before the ViewModel constructor runs and the later
    // providers are not called.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), searchOrderUseCaseProvider.get(), cancelOrderUseCaseProvider.get(), confirmShippedOrderUseCaseProvider.get(), createRoomChatUseCaseProvider.get(), paymentManagerProvider.get(), createPaymentURLUseCaseProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; it does the same as calling the public
   * constructor.
   */
  public static SearchOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SearchOrderUseCase> searchOrderUseCaseProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider) {
    return new SearchOrderViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, searchOrderUseCaseProvider, cancelOrderUseCaseProvider, confirmShippedOrderUseCaseProvider, createRoomChatUseCaseProvider, paymentManagerProvider, createPaymentURLUseCaseProvider);
  }

  /**
   * Construction path for callers that already hold every dependency; get also goes through it, so
   * a change to the ViewModel constructor signature has to be mirrored here.
   */
  public static SearchOrderViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, SearchOrderUseCase searchOrderUseCase,
      CancelOrderUseCase cancelOrderUseCase, ConfirmShippedOrderUseCase confirmShippedOrderUseCase,
      CreateRoomChatUseCase createRoomChatUseCase, PaymentManager paymentManager,
      CreatePaymentURLUseCase createPaymentURLUseCase) {
    return new SearchOrderViewModel(savedStateHandle, userPref, errorUtils, searchOrderUseCase, cancelOrderUseCase, confirmShippedOrderUseCase, createRoomChatUseCase, paymentManager, createPaymentURLUseCase);
  }
}
