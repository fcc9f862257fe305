/*
 * Assembles UploadMediaUseCase from three providers: a StorageDirProvider, a presigned-URL use
 * case and an S3 upload use case. Factories in this package build those two use case types from
 * MediaRepository and S3Repository, so one get call here can run through those factories as well.
 * The providers are kept as given and are only queried inside get.
 */
package com.dalvivo.ecommerce.usecase.media;

import com.dalvivo.shared.StorageDirProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadMediaUseCase_Factory implements Factory<UploadMediaUseCase> {
  private final Provider<StorageDirProvider> storageDirProvider;

  /**
   * Supplies the type that GetPreSignedUrlS3UploadUseCase_Factory builds; that factory fits here
   * because Factory extends Provider.
   */
  private final Provider<GetPreSignedUrlS3UploadUseCase> getPreSignedUrlS3UploadUseCaseProvider;

  private final Provider<UploadMediaToS3ServiceUseCase> uploadMediaToS3ServiceUseCaseProvider;

  public UploadMediaUseCase_Factory(Provider<StorageDirProvider> storageDirProvider,
      Provider<GetPreSignedUrlS3UploadUseCase> getPreSignedUrlS3UploadUseCaseProvider,
      Provider<UploadMediaToS3ServiceUseCase> uploadMediaToS3ServiceUseCaseProvider) {
    this.storageDirProvider = storageDirProvider;
    this.getPreSignedUrlS3UploadUseCaseProvider = getPreSignedUrlS3UploadUseCaseProvider;
    this.uploadMediaToS3ServiceUseCaseProvider = uploadMediaToS3ServiceUseCaseProvider;
  }

  @Override
  public UploadMediaUseCase get() {
    // Java evaluates these arguments left to right, so the storage directory is fetched first,
    // then the presigned-URL use case, then the S3 upload use case. If an earlier lookup throws,
    // the later ones never run.
    return newInstance(storageDirProvider.get(), getPreSignedUrlS3UploadUseCaseProvider.get(), uploadMediaToS3ServiceUseCaseProvider.get());
  }

  public static UploadMediaUseCase_Factory create(
      Provider<StorageDirProvider> storageDirProvider,
      Provider<GetPreSignedUrlS3UploadUseCase> getPreSignedUrlS3UploadUseCaseProvider,
      Provider<UploadMediaToS3ServiceUseCase> uploadMediaToS3ServiceUseCaseProvider) {
    return new UploadMediaUseCase_Factory(storageDirProvider, getPreSignedUrlS3UploadUseCaseProvider, uploadMediaToS3ServiceUseCaseProvider);
  }

  /**
   * Parameter order must match the UploadMediaUseCase constructor, since the values are forwarded
   * in the same positions.
   */
  public static UploadMediaUseCase newInstance(StorageDirProvider storageDirProvider,
      GetPreSignedUrlS3UploadUseCase getPreSignedUrlS3UploadUseCase,
      UploadMediaToS3ServiceUseCase uploadMediaToS3ServiceUseCase) {
    return new UploadMediaUseCase(storageDirProvider, getPreSignedUrlS3UploadUseCase, uploadMediaToS3ServiceUseCase);
  }
}
