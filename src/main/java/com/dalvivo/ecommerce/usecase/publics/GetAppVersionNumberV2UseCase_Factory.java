/*
 * Builds GetAppVersionNumberV2UseCase objects along the same path as the non-V2 factory: the
 * stored provider is asked for a PublicRepository on every get(), and newInstance wraps that
 * repository in a fresh use case.
 */
package com.dalvivo.ecommerce.usecase.publics;

import com.dalvivo.ecommerce.pojo.repository.PublicRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAppVersionNumberV2UseCase_Factory implements Factory<GetAppVersionNumberV2UseCase> {
  private final Provider<PublicRepository> publicRepositoryProvider;

  public GetAppVersionNumberV2UseCase_Factory(
      Provider<PublicRepository> publicRepositoryProvider) {
    this.publicRepositoryProvider = publicRepositoryProvider;
  }

  @Override
  public GetAppVersionNumberV2UseCase get() {
    return newInstance(publicRepositoryProvider.get());
  }

  public static GetAppVersionNumberV2UseCase_Factory create(
      Provider<PublicRepository> publicRepositoryProvider) {
    return new GetAppVersionNumberV2UseCase_Factory(publicRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build the use case without any
   * provider.
   */
  public static GetAppVersionNumberV2UseCase newInstance(PublicRepository publicRepository) {
    return new GetAppVersionNumberV2UseCase(publicRepository);
  }
}
