/*
 * Creates UploadMediasUseCase objects that wrap an UploadMediaUseCase taken from its provider when
 * get is called, so resolving this use case also triggers construction of the whole single-upload
 * chain behind that provider.
 */
package com.dalvivo.seller.usecase.media;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadMediasUseCase_Factory implements Factory<UploadMediasUseCase> {
  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  public UploadMediasUseCase_Factory(Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
  }

  @Override
  public UploadMediasUseCase get() {
    // The inner use case is requested on every call and wrapped in a new instance.
    return newInstance(uploadMediaUseCaseProvider.get());
  }

  public static UploadMediasUseCase_Factory create(
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    return new UploadMediasUseCase_Factory(uploadMediaUseCaseProvider);
  }

  public static UploadMediasUseCase newInstance(UploadMediaUseCase uploadMediaUseCase) {
    return new UploadMediasUseCase(uploadMediaUseCase);
  }
}
