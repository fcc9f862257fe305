/*
 * Builds MarkOrderAsReadUseCase objects for Dagger from a stored OrderRepository provider. get()
 * resolves the provider and passes the repository to newInstance, yielding a new use case on each
 * call.
 */
package com.dalvivo.ecommerce.usecase.order;

import com.dalvivo.ecommerce.pojo.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkOrderAsReadUseCase_Factory implements Factory<MarkOrderAsReadUseCase> {
  /**
   * The field is final and set once in the constructor, so a factory stays tied to one provider
   * for its lifetime.
   */
  private final Provider<OrderRepository> repositoryProvider;

  public MarkOrderAsReadUseCase_Factory(Provider<OrderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MarkOrderAsReadUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static MarkOrderAsReadUseCase_Factory create(
      Provider<OrderRepository> repositoryProvider) {
    return new MarkOrderAsReadUseCase_Factory(repositoryProvider);
  }

  public static MarkOrderAsReadUseCase newInstance(OrderRepository repository) {
    return new MarkOrderAsReadUseCase(repository);
  }
}
