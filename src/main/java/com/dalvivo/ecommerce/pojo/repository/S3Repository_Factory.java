/*
 * Supplies S3Repository objects to Dagger. The stored S3Service provider is read only when get
 * runs, and newInstance then calls the constructor.
 */
package com.dalvivo.ecommerce.pojo.repository;

import com.dalvivo.ecommerce.pojo.service.S3Service;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class S3Repository_Factory implements Factory<S3Repository> {
  private final Provider<S3Service> s3ServiceProvider;

  public S3Repository_Factory(Provider<S3Service> s3ServiceProvider) {
    this.s3ServiceProvider = s3ServiceProvider;
  }

  @Override
  public S3Repository get() {
    return newInstance(s3ServiceProvider.get());
  }

  /**
   * Takes the provider without calling it, so building the factory does not resolve S3Service yet.
   */
  public static S3Repository_Factory create(Provider<S3Service> s3ServiceProvider) {
    return new S3Repository_Factory(s3ServiceProvider);
  }

  public static S3Repository newInstance(S3Service s3Service) {
    return new S3Repository(s3Service);
  }
}
