/*
 * Builds OrdersViewModel instances from six Providers: a saved-state handle, user preferences,
 * error utilities, two order use cases and an app-state observer. get pulls one value from each
 * Provider and hands them to newInstance, which passes them to the constructor in the same order.
 * create is a static shortcut for the constructor. Because get asks every Provider again, each
 * call returns a new view model whose dependencies follow the Providers' own scoping.
 */
package com.dalvivo.ecommerce.module.order.manager;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.order.GetOrdersByFilterUseCase;
import com.dalvivo.ecommerce.usecase.order.GetProcessPendingOrderUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  // Providers are stored instead of resolved values, so nothing is looked up until get runs.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetOrdersByFilterUseCase> getOrdersByFilterUseCaseProvider;

  private final Provider<GetProcessPendingOrderUseCase> getProcessPendingOrderUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public OrdersViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetOrdersByFilterUseCase> getOrdersByFilterUseCaseProvider,
      Provider<GetProcessPendingOrderUseCase> getProcessPendingOrderUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getOrdersByFilterUseCaseProvider = getOrdersByFilterUseCaseProvider;
    this.getProcessPendingOrderUseCaseProvider = getProcessPendingOrderUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  // Resolves all six dependencies at call time, which lets the factory exist before they can be
  // built.
  @Override
  public OrdersViewModel get() {
    // Argument order here must match newInstance's parameter list. A mismatch would fail to
    // compile only where the types differ.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getOrdersByFilterUseCaseProvider.get(), getProcessPendingOrderUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  // Static shortcut with the same parameter order as the constructor.
  public static OrdersViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetOrdersByFilterUseCase> getOrdersByFilterUseCaseProvider,
      Provider<GetProcessPendingOrderUseCase> getProcessPendingOrderUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new OrdersViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getOrdersByFilterUseCaseProvider, getProcessPendingOrderUseCaseProvider, appManagerStateChangeObsProvider);
  }

  // Usable directly when the dependencies are already at hand, skipping the Providers entirely.
  public static OrdersViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      ErrorUtils errorUtils, GetOrdersByFilterUseCase getOrdersByFilterUseCase,
      GetProcessPendingOrderUseCase getProcessPendingOrderUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    return new OrdersViewModel(savedStateHandle, userPref, errorUtils, getOrdersByFilterUseCase, getProcessPendingOrderUseCase, appManagerStateChangeObs);
  }
}
