/*
 * Supplies GetOrderCountsByFilterUseCase instances. Each one is built from a UserPref and an
 * OrderRepository obtained from the stored providers at the moment get() runs.
 */
package com.dalvivo.seller.usecase.order;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOrderCountsByFilterUseCase_Factory implements Factory<GetOrderCountsByFilterUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public GetOrderCountsByFilterUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public GetOrderCountsByFilterUseCase get() {
    // Calling get() twice gives two separate use case objects. Whether they share the same
    // UserPref or repository is decided by the providers, not here.
    return newInstance(userPrefProvider.get(), orderRepositoryProvider.get());
  }

  /**
   * Static entry point that does the same as the public constructor.
   */
  public static GetOrderCountsByFilterUseCase_Factory create(
      Provider<UserPref> userPrefProvider, Provider<OrderRepository> orderRepositoryProvider) {
    return new GetOrderCountsByFilterUseCase_Factory(userPrefProvider, orderRepositoryProvider);
  }

  public static GetOrderCountsByFilterUseCase newInstance(UserPref userPref,
      OrderRepository orderRepository) {
    return new GetOrderCountsByFilterUseCase(userPref, orderRepository);
  }
}
