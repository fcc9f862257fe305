/*
 * Builds PublicRepository for Dagger. The constructor keeps a PublicService provider, and get()
 * resolves it and passes the service to newInstance, which calls the repository constructor.
 * create() wraps the component's provider, and each get() yields a new PublicRepository.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.PublicService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicRepository_Factory implements Factory<PublicRepository> {
  private final Provider<PublicService> publicServiceProvider;

  public PublicRepository_Factory(Provider<PublicService> publicServiceProvider) {
    this.publicServiceProvider = publicServiceProvider;
  }

  @Override
  public PublicRepository get() {
    return newInstance(publicServiceProvider.get());
  }

  public static PublicRepository_Factory create(Provider<PublicService> publicServiceProvider) {
    return new PublicRepository_Factory(publicServiceProvider);
  }

  public static PublicRepository newInstance(PublicService publicService) {
    return new PublicRepository(publicService);
  }
}
