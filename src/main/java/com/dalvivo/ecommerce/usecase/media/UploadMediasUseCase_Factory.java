/*
 * Builds UploadMediasUseCase, which depends on UploadMediaUseCase and also takes its own
 * StorageDirProvider. get fetches from both providers on each call and passes the results, in that
 * order, to newInstance. Each get here therefore also requests an UploadMediaUseCase, which may
 * run through that factory's three dependencies.
 */
package com.dalvivo.ecommerce.usecase.media;

import com.dalvivo.shared.StorageDirProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadMediasUseCase_Factory implements Factory<UploadMediasUseCase> {
  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  /**
   * Held apart from the StorageDirProvider inside UploadMediaUseCase; whether both receive the
   * same object depends on how that provider is scoped.
   */
  private final Provider<StorageDirProvider> storageDirProvider;

  public UploadMediasUseCase_Factory(Provider<UploadMediaUseCase> uploadMediaUseCaseProvider,
      Provider<StorageDirProvider> storageDirProvider) {
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
    this.storageDirProvider = storageDirProvider;
  }

  @Override
  public UploadMediasUseCase get() {
    return newInstance(uploadMediaUseCaseProvider.get(), storageDirProvider.get());
  }

  public static UploadMediasUseCase_Factory create(
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider,
      Provider<StorageDirProvider> storageDirProvider) {
    return new UploadMediasUseCase_Factory(uploadMediaUseCaseProvider, storageDirProvider);
  }

  public static UploadMediasUseCase newInstance(UploadMediaUseCase uploadMediaUseCase,
      StorageDirProvider storageDirProvider) {
    return new UploadMediasUseCase(uploadMediaUseCase, storageDirProvider);
  }
}
