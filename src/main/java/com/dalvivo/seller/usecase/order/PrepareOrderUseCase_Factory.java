/*
 * Builds PrepareOrderUseCase objects. get() resolves the UserPref and OrderRepository providers
 * stored at construction and passes both to newInstance, which calls the use case constructor.
 */
package com.dalvivo.seller.usecase.order;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrepareOrderUseCase_Factory implements Factory<PrepareOrderUseCase> {
  /**
   * Set once in the constructor; every get() consults this same provider.
   */
  private final Provider<UserPref> userPrefProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public PrepareOrderUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public PrepareOrderUseCase get() {
    // This class keeps no result, so every call constructs a fresh PrepareOrderUseCase.
    return newInstance(userPrefProvider.get(), orderRepositoryProvider.get());
  }

  public static PrepareOrderUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new PrepareOrderUseCase_Factory(userPrefProvider, orderRepositoryProvider);
  }

  public static PrepareOrderUseCase newInstance(UserPref userPref,
      OrderRepository orderRepository) {
    return new PrepareOrderUseCase(userPref, orderRepository);
  }
}
