/*
 * Builds UploadMediaToS3ServiceUseCase objects from an S3Repository provider, which is read only
 * when get runs and handed to newInstance to construct the use case.
 */
package com.dalvivo.seller.usecase.media;

import com.dalvivo.seller.pojo.repository.S3Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadMediaToS3ServiceUseCase_Factory implements Factory<UploadMediaToS3ServiceUseCase> {
  private final Provider<S3Repository> s3RepositoryProvider;

  public UploadMediaToS3ServiceUseCase_Factory(
      Provider<S3Repository> s3RepositoryProvider) {
    this.s3RepositoryProvider = s3RepositoryProvider;
  }

  @Override
  public UploadMediaToS3ServiceUseCase get() {
    // Each call resolves the S3Repository again and returns a fresh use case.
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
