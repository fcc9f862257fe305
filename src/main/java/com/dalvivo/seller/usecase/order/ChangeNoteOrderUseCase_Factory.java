/*
 * Supplies ChangeNoteOrderUseCase instances to the injection framework. It resolves a UserPref and
 * an OrderRepository from its stored providers and passes them to the constructor through
 * newInstance.
 */
package com.dalvivo.seller.usecase.order;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.seller.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeNoteOrderUseCase_Factory implements Factory<ChangeNoteOrderUseCase> {
  private final Provider<UserPref> userPrefProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public ChangeNoteOrderUseCase_Factory(Provider<UserPref> userPrefProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.userPrefProvider = userPrefProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public ChangeNoteOrderUseCase get() {
    return newInstance(userPrefProvider.get(), orderRepositoryProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor. It only stores the providers
   * and resolves nothing until get() runs.
   */
  public static ChangeNoteOrderUseCase_Factory create(Provider<UserPref> userPrefProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new ChangeNoteOrderUseCase_Factory(userPrefProvider, orderRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it can build the use case without any
   * providers.
   */
  public static ChangeNoteOrderUseCase newInstance(UserPref userPref,
      OrderRepository orderRepository) {
    return new ChangeNoteOrderUseCase(userPref, orderRepository);
  }
}
