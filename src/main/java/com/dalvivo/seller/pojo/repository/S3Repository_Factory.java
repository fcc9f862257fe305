/*
 * Builds S3Repository instances for Dagger by resolving an S3Service from the stored provider in
 * get() and passing it through newInstance to the constructor.
 */
package com.dalvivo.seller.pojo.repository;

import com.dalvivo.seller.pojo.service.S3Service;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class S3Repository_Factory implements Factory<S3Repository> {
  private final Provider<S3Service> s3ServiceProvider;

  public S3Repository_Factory(Provider<S3Service> s3ServiceProvider) {
    this.s3ServiceProvider = s3ServiceProvider;
  }

  // The provider is called on every request and a new S3Repository is returned each time, so this
  // factory keeps no instance.
  @Override
  public S3Repository get() {
    return newInstance(s3ServiceProvider.get());
  }

  public static S3Repository_Factory create(Provider<S3Service> s3ServiceProvider) {
    return new S3Repository_Factory(s3ServiceProvider);
  }

  // Constructs the repository from an S3Service the caller already has, with no provider.
  public static S3Repository newInstance(S3Service s3Service) {
    return new S3Repository(s3Service);
  }
}
