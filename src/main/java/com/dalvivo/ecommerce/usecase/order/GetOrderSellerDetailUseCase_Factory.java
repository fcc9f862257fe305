/*
 * Creates GetOrderSellerDetailUseCase objects on demand for Dagger around one OrderRepository
 * provider. create() and the public constructor yield the same kind of factory, while
 * newInstance() constructs the use case from a repository that is already resolved.
 */
package com.dalvivo.ecommerce.usecase.order;

import com.dalvivo.ecommerce.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOrderSellerDetailUseCase_Factory implements Factory<GetOrderSellerDetailUseCase> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  public GetOrderSellerDetailUseCase_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    // The provider is stored without a null check, so a null provider surfaces only when get()
    // first dereferences it.
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public GetOrderSellerDetailUseCase get() {
    return newInstance(orderRepositoryProvider.get());
  }

  public static GetOrderSellerDetailUseCase_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new GetOrderSellerDetailUseCase_Factory(orderRepositoryProvider);
  }

  public static GetOrderSellerDetailUseCase newInstance(OrderRepository orderRepository) {
    return new GetOrderSellerDetailUseCase(orderRepository);
  }
}
