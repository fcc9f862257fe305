/*
 * Constructs GetListOrderWithFilterUseCase objects. get() pulls a UserPref and an OrderRepository
 * from their providers and passes them through newInstance to the use case constructor, so each
 * call returns a new object.
 */
package com.dalvivo.seller.usecase.order;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetListOrderWithFilterUseCase_Factory implements Factory<GetListOrderWithFilterUseCase> {
  private final Provider<UserPref> userPrefProvider;

  /**
   * Held as a provider so the repository is resolved only when a use case is requested, not when
   * the factory is created.
   */
  private final Provider<OrderRepository> orderRepositoryProvider;

  public GetListOrderWithFilterUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public GetListOrderWithFilterUseCase get() {
    return newInstance(userPrefProvider.get(), orderRepositoryProvider.get());
  }

  public static GetListOrderWithFilterUseCase_Factory create(
      Provider<UserPref> userPrefProvider, Provider<OrderRepository> orderRepositoryProvider) {
    return new GetListOrderWithFilterUseCase_Factory(userPrefProvider, orderRepositoryProvider);
  }

  /**
   * Static, so the use case can be built from ready instances without a factory.
   */
  public static GetListOrderWithFilterUseCase newInstance(UserPref userPref,
      OrderRepository orderRepository) {
    return new GetListOrderWithFilterUseCase(userPref, orderRepository);
  }
}
