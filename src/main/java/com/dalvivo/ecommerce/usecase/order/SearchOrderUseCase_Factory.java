/*
 * Supplies SearchOrderUseCase instances. The factory keeps an OrderRepository provider, and when
 * get() is called it resolves the provider and builds the use case around the returned repository
 * through newInstance.
 */
package com.dalvivo.ecommerce.usecase.order;

import com.dalvivo.ecommerce.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchOrderUseCase_Factory implements Factory<SearchOrderUseCase> {
  private final Provider<OrderRepository> repositoryProvider;

  public SearchOrderUseCase_Factory(Provider<OrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchOrderUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Gives the same result as calling the constructor; the provider is not queried here.
   */
  public static SearchOrderUseCase_Factory create(Provider<OrderRepository> repositoryProvider) {
    return new SearchOrderUseCase_Factory(repositoryProvider);
  }

  public static SearchOrderUseCase newInstance(OrderRepository repository) {
    return new SearchOrderUseCase(repository);
  }
}
