/*
 * Assembles UploadMediaUseCase from three lazily resolved parts: a StorageDirProvider plus the
 * presigned-URL and S3-upload use cases whose factories appear alongside this one. get resolves
 * all three in argument order and passes them to newInstance, so obtaining one UploadMediaUseCase
 * also pulls a MediaRepository and an S3Repository through those other use cases' providers.
 */
package com.dalvivo.seller.usecase.media;

import com.dalvivo.shared.StorageDirProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadMediaUseCase_Factory implements Factory<UploadMediaUseCase> {
  /**
   * Despite the name, this field is a Provider wrapping a StorageDirProvider, not a
   * StorageDirProvider itself; the newInstance parameter of the same name is the resolved
   * instance.
   */
  private final Provider<StorageDirProvider> storageDirProvider;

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
    // Order matters only for side effects: the storage provider is resolved first, then the
    // presigned-URL use case, then the S3 upload use case, and an exception from any one prevents
    // construction.
    return newInstance(storageDirProvider.get(), getPreSignedUrlS3UploadUseCaseProvider.get(), uploadMediaToS3ServiceUseCaseProvider.get());
  }

  public static UploadMediaUseCase_Factory create(
      Provider<StorageDirProvider> storageDirProvider,
      Provider<GetPreSignedUrlS3UploadUseCase> getPreSignedUrlS3UploadUseCaseProvider,
      Provider<UploadMediaToS3ServiceUseCase> uploadMediaToS3ServiceUseCaseProvider) {
    return new UploadMediaUseCase_Factory(storageDirProvider, getPreSignedUrlS3UploadUseCaseProvider, uploadMediaToS3ServiceUseCaseProvider);
  }

  /**
   * Accepts already built collaborators, letting callers wire the upload chain by hand without
   * providers.
   */
  public static UploadMediaUseCase newInstance(StorageDirProvider storageDirProvider,
      GetPreSignedUrlS3UploadUseCase getPreSignedUrlS3UploadUseCase,
      UploadMediaToS3ServiceUseCase uploadMediaToS3ServiceUseCase) {
    return new UploadMediaUseCase(storageDirProvider, getPreSignedUrlS3UploadUseCase, uploadMediaToS3ServiceUseCase);
  }
}
