/*
 * Builds ConfirmShippedOrderUseCase objects for injection. The providers for UserPref and
 * OrderRepository are fixed at construction and resolved anew in every get() before newInstance
 * calls the constructor.
 */
package com.dalvivo.seller.usecase.order;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmShippedOrderUseCase_Factory implements Factory<ConfirmShippedOrderUseCase> {
  /**
   * The fields are final, so a factory instance resolves from the same pair of providers for its
   * whole life.
   */
  private final Provider<UserPref> userPrefProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public ConfirmShippedOrderUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public ConfirmShippedOrderUseCase get() {
    return newInstance(userPrefProvider.get(), orderRepositoryProvider.get());
  }

  /**
   * Static creation path that only wraps the providers; nothing is resolved until get() is called.
   */
  public static ConfirmShippedOrderUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new ConfirmShippedOrderUseCase_Factory(userPrefProvider, orderRepositoryProvider);
  }

  public static ConfirmShippedOrderUseCase newInstance(UserPref userPref,
      OrderRepository orderRepository) {
    return new ConfirmShippedOrderUseCase(userPref, orderRepository);
  }
}
