/*
 * Builds UploadMediaToS3ServiceUseCase objects around an S3Repository provider, where the other
 * media factories here take a MediaRepository. get fetches the repository on each call and
 * constructs the use case through newInstance.
 */
package com.dalvivo.ecommerce.usecase.media;

import com.dalvivo.ecommerce.pojo.repository.S3Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadMediaToS3ServiceUseCase_Factory implements Factory<UploadMediaToS3ServiceUseCase> {
  private final Provider<S3Repository> s3RepositoryProvider;

  public UploadMediaToS3ServiceUseCase_Factory(Provider<S3Repository> s3RepositoryProvider) {
    this.s3RepositoryProvider = s3RepositoryProvider;
  }

  @Override
  public UploadMediaToS3ServiceUseCase get() {
    // Nothing is cached, so two calls return two distinct use case objects.
    return newInstance(s3RepositoryProvider.get());
  }

  public static UploadMediaToS3ServiceUseCase_Factory create(
      Provider<S3Repository> s3RepositoryProvider) {
    return new UploadMediaToS3ServiceUseCase_Factory(s3RepositoryProvider);
  }

  public static UploadMediaToS3ServiceUseCase newInstance(S3Repository s3Repository) {
    return new UploadMediaToS3ServiceUseCase(s3Repository);
  }
}
