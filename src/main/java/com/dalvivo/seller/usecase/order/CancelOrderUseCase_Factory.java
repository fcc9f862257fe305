/*
 * Builds CancelOrderUseCase objects for the dependency-injection graph. The two providers are held
 * from construction, and each get() pulls one UserPref and one OrderRepository from them and hands
 * both to newInstance, which calls the use case constructor.
 */
package com.dalvivo.seller.usecase.order;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelOrderUseCase_Factory implements Factory<CancelOrderUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public CancelOrderUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public CancelOrderUseCase get() {
    // Both providers are queried on every call, in parameter order, so this class builds a new use
    // case each time and caches nothing.
    return newInstance(userPrefProvider.get(), orderRepositoryProvider.get());
  }

  public static CancelOrderUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new CancelOrderUseCase_Factory(userPrefProvider, orderRepositoryProvider);
  }

  public static CancelOrderUseCase newInstance(UserPref userPref,
      OrderRepository orderRepository) {
    return new CancelOrderUseCase(userPref, orderRepository);
  }
}
