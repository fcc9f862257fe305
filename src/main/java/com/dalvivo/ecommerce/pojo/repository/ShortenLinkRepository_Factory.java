/*
 * Supplies ShortenLinkRepository objects to Dagger. create stores a ShortenLinkService provider,
 * and get asks it for a service at call time and passes it to newInstance.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.ShortenLinkService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ShortenLinkRepository_Factory implements Factory<ShortenLinkRepository> {
  /**
   * Held rather than resolved in the constructor, so the service is fetched lazily each time get
   * runs.
   */
  private final Provider<ShortenLinkService> shortenLinkServiceProvider;

  public ShortenLinkRepository_Factory(
      Provider<ShortenLinkService> shortenLinkServiceProvider) {
    this.shortenLinkServiceProvider = shortenLinkServiceProvider;
  }

  @Override
  public ShortenLinkRepository get() {
    return newInstance(shortenLinkServiceProvider.get());
  }

  public static ShortenLinkRepository_Factory create(
      Provider<ShortenLinkService> shortenLinkServiceProvider) {
    return new ShortenLinkRepository_Factory(shortenLinkServiceProvider);
  }

  /**
   * Plain constructor call, with no null check made on the service passed in.
   */
  public static ShortenLinkRepository newInstance(ShortenLinkService shortenService) {
    return new ShortenLinkRepository(shortenService);
  }
}
