/*
 * Supplies GetShortenLinkDetailUseCase objects to Dagger by reading a ShortenLinkRepository from
 * the stored provider and handing it to the use case constructor. The static create builds the
 * factory, get resolves the dependency, and newInstance does the construction itself.
 */
package com.dalvivo.ecommerce.usecase.shortenlink;

import com.dalvivo.ecommerce.pojo.repository.ShortenLinkRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShortenLinkDetailUseCase_Factory implements Factory<GetShortenLinkDetailUseCase> {
  private final Provider<ShortenLinkRepository> shortenLinkRepositoryProvider;

  public GetShortenLinkDetailUseCase_Factory(
      Provider<ShortenLinkRepository> shortenLinkRepositoryProvider) {
    this.shortenLinkRepositoryProvider = shortenLinkRepositoryProvider;
  }

  /**
   * Each call queries the provider again and builds a new use case; this factory keeps no
   * instance.
   */
  @Override
  public GetShortenLinkDetailUseCase get() {
    return newInstance(shortenLinkRepositoryProvider.get());
  }

  public static GetShortenLinkDetailUseCase_Factory create(
      Provider<ShortenLinkRepository> shortenLinkRepositoryProvider) {
    return new GetShortenLinkDetailUseCase_Factory(shortenLinkRepositoryProvider);
  }

  public static GetShortenLinkDetailUseCase newInstance(
      ShortenLinkRepository shortenLinkRepository) {
    return new GetShortenLinkDetailUseCase(shortenLinkRepository);
  }
}
