/*
 * Produces ConfirmCancelOrderUseCase objects. The constructor keeps a UserPref provider and an
 * OrderRepository provider, and get() resolves both and delegates to newInstance to construct the
 * use case.
 */
package com.dalvivo.seller.usecase.order;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmCancelOrderUseCase_Factory implements Factory<ConfirmCancelOrderUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public ConfirmCancelOrderUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public ConfirmCancelOrderUseCase get() {
    // Each call yields a distinct ConfirmCancelOrderUseCase because newInstance always calls new.
    // Whether two use cases share a dependency depends on what the providers return.
    return newInstance(userPrefProvider.get(), orderRepositoryProvider.get());
  }

  public static ConfirmCancelOrderUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new ConfirmCancelOrderUseCase_Factory(userPrefProvider, orderRepositoryProvider);
  }

  /**
   * Keeps construction in one place, so get() and any direct caller build the use case the same
   * way.
   */
  public static ConfirmCancelOrderUseCase newInstance(UserPref userPref,
      OrderRepository orderRepository) {
    return new ConfirmCancelOrderUseCase(userPref, orderRepository);
  }
}
