/*
 * Produces GetReasonRejectReturnOrderUseCase objects that depend only on an OrderRepository. Each
 * get() fetches it from the stored provider and hands it to newInstance.
 */
package com.dalvivo.seller.usecase.order;

import com.dalvivo.seller.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetReasonRejectReturnOrderUseCase_Factory implements Factory<GetReasonRejectReturnOrderUseCase> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public GetReasonRejectReturnOrderUseCase_Factory(
      Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public GetReasonRejectReturnOrderUseCase get() {
    // No UserPref is involved here, unlike the order factories that pass one, so this use case is
    // built from the repository alone.
    return newInstance(orderRepositoryProvider.get());
  }

  public static GetReasonRejectReturnOrderUseCase_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new GetReasonRejectReturnOrderUseCase_Factory(orderRepositoryProvider);
  }

  /**
   * Single-argument construction path shared by get() and direct callers.
   */
  public static GetReasonRejectReturnOrderUseCase newInstance(OrderRepository orderRepository) {
    return new GetReasonRejectReturnOrderUseCase(orderRepository);
  }
}
