/*
 * Creates SizeChartRepository objects for Dagger: the stored SizeChartService provider is resolved
 * inside get(), and newInstance passes the resulting service to the repository constructor.
 */
package com.dalvivo.seller.pojo.repository;

import com.dalvivo.seller.pojo.service.SizeChartService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SizeChartRepository_Factory implements Factory<SizeChartRepository> {
  private final Provider<SizeChartService> sizeChartServiceProvider;

  public SizeChartRepository_Factory(Provider<SizeChartService> sizeChartServiceProvider) {
    this.sizeChartServiceProvider = sizeChartServiceProvider;
  }

  // Each request triggers a new provider lookup and a new repository, so two calls produce two
  // distinct SizeChartRepository objects.
  @Override
  public SizeChartRepository get() {
    return newInstance(sizeChartServiceProvider.get());
  }

  // Stores the provider in a fresh factory without resolving it, so building the factory creates
  // no service.
  public static SizeChartRepository_Factory create(
      Provider<SizeChartService> sizeChartServiceProvider) {
    return new SizeChartRepository_Factory(sizeChartServiceProvider);
  }

  public static SizeChartRepository newInstance(SizeChartService sizeChartService) {
    return new SizeChartRepository(sizeChartService);
  }
}
