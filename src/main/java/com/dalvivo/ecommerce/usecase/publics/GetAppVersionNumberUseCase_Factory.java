/*
 * Supplies GetAppVersionNumberUseCase instances through Dagger's Factory interface: get() pulls a
 * PublicRepository from the held provider and passes it to newInstance, which calls the
 * constructor, so each get() call yields a new use case.
 */
package com.dalvivo.ecommerce.usecase.publics;

import com.dalvivo.ecommerce.pojo.repository.PublicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAppVersionNumberUseCase_Factory implements Factory<GetAppVersionNumberUseCase> {
  /**
   * Queried once per get() call rather than when the factory is built, so no repository is
   * obtained until a use case is requested.
   */
  private final Provider<PublicRepository> publicRepositoryProvider;

  public GetAppVersionNumberUseCase_Factory(
      Provider<PublicRepository> publicRepositoryProvider) {
    this.publicRepositoryProvider = publicRepositoryProvider;
  }

  @Override
  public GetAppVersionNumberUseCase get() {
    return newInstance(publicRepositoryProvider.get());
  }

  public static GetAppVersionNumberUseCase_Factory create(
      Provider<PublicRepository> publicRepositoryProvider) {
    return new GetAppVersionNumberUseCase_Factory(publicRepositoryProvider);
  }

  public static GetAppVersionNumberUseCase newInstance(PublicRepository publicRepository) {
    return new GetAppVersionNumberUseCase(publicRepository);
  }
}
