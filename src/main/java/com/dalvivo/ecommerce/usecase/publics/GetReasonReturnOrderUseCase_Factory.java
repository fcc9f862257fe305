/*
 * Supplies GetReasonReturnOrderUseCase instances: the PublicRepository provider stored at
 * construction is queried on each get(), and newInstance feeds the result to the constructor, so
 * each call returns a separate use case object.
 */
package com.dalvivo.ecommerce.usecase.publics;

import com.dalvivo.ecommerce.pojo.repository.PublicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetReasonReturnOrderUseCase_Factory implements Factory<GetReasonReturnOrderUseCase> {
  private final Provider<PublicRepository> publicRepositoryProvider;

  public GetReasonReturnOrderUseCase_Factory(
      Provider<PublicRepository> publicRepositoryProvider) {
    this.publicRepositoryProvider = publicRepositoryProvider;
  }

  @Override
  public GetReasonReturnOrderUseCase get() {
    // Two calls give two distinct use cases, though both can hold the same repository if the
    // provider hands back one shared instance.
    return newInstance(publicRepositoryProvider.get());
  }

  public static GetReasonReturnOrderUseCase_Factory create(
      Provider<PublicRepository> publicRepositoryProvider) {
    return new GetReasonReturnOrderUseCase_Factory(publicRepositoryProvider);
  }

  public static GetReasonReturnOrderUseCase newInstance(PublicRepository publicRepository) {
    return new GetReasonReturnOrderUseCase(publicRepository);
  }
}
