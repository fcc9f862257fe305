/*
 * Builds GetLocationsUseCase objects for Dagger: the factory holds one PublicRepository provider,
 * and every get() asks it for a repository and constructs a new use case around it through
 * newInstance.
 */
package com.dalvivo.ecommerce.usecase.publics;

import com.dalvivo.ecommerce.pojo.repository.PublicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocationsUseCase_Factory implements Factory<GetLocationsUseCase> {
  private final Provider<PublicRepository> publicRepositoryProvider;

  public GetLocationsUseCase_Factory(Provider<PublicRepository> publicRepositoryProvider) {
    this.publicRepositoryProvider = publicRepositoryProvider;
  }

  @Override
  public GetLocationsUseCase get() {
    return newInstance(publicRepositoryProvider.get());
  }

  /**
   * A static alternative to the public constructor with the same effect: the provider is stored
   * and not resolved yet.
   */
  public static GetLocationsUseCase_Factory create(
      Provider<PublicRepository> publicRepositoryProvider) {
    return new GetLocationsUseCase_Factory(publicRepositoryProvider);
  }

  public static GetLocationsUseCase newInstance(PublicRepository publicRepository) {
    return new GetLocationsUseCase(publicRepository);
  }
}
