/*
 * Builds OrderManagerViewModel instances for Dagger from twelve providers covering saved state,
 * user preferences, error handling, orders, chat, payment, cart and app-state dependencies. The
 * constructor and create() only store the providers, and nothing is resolved until get(). get()
 * pulls one value from each provider in a fixed order and passes them to newInstance, where the
 * view model constructor runs. Each get() therefore produces a new OrderManagerViewModel. Whether
 * the dependencies it receives are fresh or shared depends on how each provider was bound.
 */
package com.dalvivo.ecommerce.module.order;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase;
import com.dalvivo.ecommerce.usecase.order.CancelOrderUseCase;
import com.dalvivo.ecommerce.usecase.order.ConfirmShippedOrderUseCase;
import com.dalvivo.ecommerce.usecase.order.GetPaginateByFilterUseCase;
import com.dalvivo.ecommerce.usecase.order.GetUnreadCountOrderUseCase;
import com.dalvivo.ecommerce.usecase.payment.CreatePaymentURLUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The fields match newInstance's parameters one to one and in the same order.
 */
public final class OrderManagerViewModel_Factory implements Factory<OrderManagerViewModel> {
  /**
   * savedStateHandle comes first here and in every signature below. Keeping one order across the
   * fields, the constructor, create(), get() and newInstance keeps each value lined up with its
   * parameter.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<CancelOrderUseCase> cancelOrderUseCaseProvider;

  private final Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider;

  private final Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider;

  private final Provider<GetUnreadCountOrderUseCase> getUnreadCountOrderUseCaseProvider;

  private final Provider<GetPaginateByFilterUseCase> getPaginateByFilterUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  /**
   * appManagerStateChangeObsProvider is last in every list, matching its place as the final
   * constructor argument.
   */
  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  /**
   * Stores the twelve providers without calling any of them, so building the factory triggers no
   * dependency lookups.
   */
  public OrderManagerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider,
      Provider<GetUnreadCountOrderUseCase> getUnreadCountOrderUseCaseProvider,
      Provider<GetPaginateByFilterUseCase> getPaginateByFilterUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.cancelOrderUseCaseProvider = cancelOrderUseCaseProvider;
    this.confirmShippedOrderUseCaseProvider = confirmShippedOrderUseCaseProvider;
    this.createRoomChatUseCaseProvider = createRoomChatUseCaseProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.createPaymentURLUseCaseProvider = createPaymentURLUseCaseProvider;
    this.getUnreadCountOrderUseCaseProvider = getUnreadCountOrderUseCaseProvider;
    this.getPaginateByFilterUseCaseProvider = getPaginateByFilterUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  /**
   * Resolves all twelve providers on each call, in order from savedStateHandle to
   * appManagerStateChangeObs. If one throws, the later ones are not queried and no view model is
   * built. For example, a failure in paymentManagerProvider means six providers were already
   * resolved and five are skipped.
   */
  @Override
  public OrderManagerViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), cancelOrderUseCaseProvider.get(), confirmShippedOrderUseCaseProvider.get(), createRoomChatUseCaseProvider.get(), paymentManagerProvider.get(), createPaymentURLUseCaseProvider.get(), getUnreadCountOrderUseCaseProvider.get(), getPaginateByFilterUseCaseProvider.get(), getCartCountUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Static counterpart to the constructor that passes the same twelve providers through unchanged.
   * It returns a new factory on each call, unlike the key factories, which share one instance.
   */
  public static OrderManagerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<CancelOrderUseCase> cancelOrderUseCaseProvider,
      Provider<ConfirmShippedOrderUseCase> confirmShippedOrderUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<CreatePaymentURLUseCase> createPaymentURLUseCaseProvider,
      Provider<GetUnreadCountOrderUseCase> getUnreadCountOrderUseCaseProvider,
      Provider<GetPaginateByFilterUseCase> getPaginateByFilterUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new OrderManagerViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, cancelOrderUseCaseProvider, confirmShippedOrderUseCaseProvider, createRoomChatUseCaseProvider, paymentManagerProvider, createPaymentURLUseCaseProvider, getUnreadCountOrderUseCaseProvider, getPaginateByFilterUseCaseProvider, getCartCountUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * Creates the view model directly from values that are already resolved, so callers holding
   * concrete dependencies can skip providers entirely.
   */
  public static OrderManagerViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, CancelOrderUseCase cancelOrderUseCase,
      ConfirmShippedOrderUseCase confirmShippedOrderUseCase,
      CreateRoomChatUseCase createRoomChatUseCase, PaymentManager paymentManager,
      CreatePaymentURLUseCase createPaymentURLUseCase,
      GetUnreadCountOrderUseCase getUnreadCountOrderUseCase,
      GetPaginateByFilterUseCase getPaginateByFilterUseCase,
      GetCartCountUseCase getCartCountUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    // The arguments follow the parameter list above one for one, and the result is returned with
    // no further setup.
    return new OrderManagerViewModel(savedStateHandle, userPref, errorUtils, cancelOrderUseCase, confirmShippedOrderUseCase, createRoomChatUseCase, paymentManager, createPaymentURLUseCase, getUnreadCountOrderUseCase, getPaginateByFilterUseCase, getCartCountUseCase, appManagerStateChangeObs);
  }
}
