/*
 * Creates GetOrderDetailUseCase objects. get() resolves a UserPref provider and an OrderRepository
 * provider and forwards the results to newInstance, the one place that calls the use case
 * constructor.
 */
package com.dalvivo.seller.usecase.order;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOrderDetailUseCase_Factory implements Factory<GetOrderDetailUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  /**
   * Only stores the providers and calls neither of them, so building the factory resolves no
   * dependency.
   */
  public GetOrderDetailUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public GetOrderDetailUseCase get() {
    return newInstance(userPrefProvider.get(), orderRepositoryProvider.get());
  }

  public static GetOrderDetailUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new GetOrderDetailUseCase_Factory(userPrefProvider, orderRepositoryProvider);
  }

  /**
   * Takes resolved dependencies and does no provider lookup of its own.
   */
  public static GetOrderDetailUseCase newInstance(UserPref userPref,
      OrderRepository orderRepository) {
    return new GetOrderDetailUseCase(userPref, orderRepository);
  }
}
