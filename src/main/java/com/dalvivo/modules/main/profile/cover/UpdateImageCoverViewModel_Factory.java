/*
 * Builds UpdateImageCoverViewModel instances for Dagger by holding one Provider for each of its
 * three constructor dependencies. The constructor and create only store the providers. get
 * resolves them in order and passes the values to newInstance, the sole caller of the view model's
 * constructor.
 */
package com.dalvivo.modules.main.profile.cover;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.user.UpdateImageCoverUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateImageCoverViewModel_Factory implements Factory<UpdateImageCoverViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<UpdateImageCoverUseCase> updateImageCoverUseCaseProvider;

  public UpdateImageCoverViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<UpdateImageCoverUseCase> updateImageCoverUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.updateImageCoverUseCaseProvider = updateImageCoverUseCaseProvider;
  }

  @Override
  public UpdateImageCoverViewModel get() {
    // Each call resolves all three providers again; the argument order must match newInstance:
    // SavedStateHandle, SystemUtils, UpdateImageCoverUseCase.
    return newInstance(savedStateHandleProvider.get(), systemUtilsProvider.get(), updateImageCoverUseCaseProvider.get());
  }

  public static UpdateImageCoverViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<UpdateImageCoverUseCase> updateImageCoverUseCaseProvider) {
    return new UpdateImageCoverViewModel_Factory(savedStateHandleProvider, systemUtilsProvider, updateImageCoverUseCaseProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without touching the
   * providers.
   */
  public static UpdateImageCoverViewModel newInstance(SavedStateHandle savedStateHandle,
      SystemUtils systemUtils, UpdateImageCoverUseCase updateImageCoverUseCase) {
    return new UpdateImageCoverViewModel(savedStateHandle, systemUtils, updateImageCoverUseCase);
  }
}
