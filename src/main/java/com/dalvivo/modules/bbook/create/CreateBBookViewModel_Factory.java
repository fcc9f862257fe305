/*
 * Builds CreateBBookViewModel instances for Dagger. The factory holds five Providers, and each get
 * call asks every Provider for one value and passes them, in constructor order, to newInstance.
 * create builds the factory from Providers, while newInstance lets a caller pass ready values
 * directly. The factory keeps no view model of its own, so every get returns a new one.
 */
package com.dalvivo.modules.bbook.create;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.AppConfig;
import com.dalvivo.ecommerce.usecase.media.UploadMediaUseCase;
import com.dalvivo.modules.shared.utils.SystemUtils;
import com.dalvivo.usecases.bbook.UpdateBBookUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateBBookViewModel_Factory implements Factory<CreateBBookViewModel> {
  /**
   * Providers are stored without a null check, so a null Provider only fails with a
   * NullPointerException when get is later called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UploadMediaUseCase> uploadImageUseCaseProvider;

  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<UpdateBBookUseCase> updateBBookUseCaseProvider;

  private final Provider<AppConfig> appConfigProvider;

  public CreateBBookViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UploadMediaUseCase> uploadImageUseCaseProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<UpdateBBookUseCase> updateBBookUseCaseProvider,
      Provider<AppConfig> appConfigProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.uploadImageUseCaseProvider = uploadImageUseCaseProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.updateBBookUseCaseProvider = updateBBookUseCaseProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public CreateBBookViewModel get() {
    // Each Provider's get runs once per view model, so whether two view models share a dependency
    // depends on how that Provider is scoped, not on this factory.
    return newInstance(savedStateHandleProvider.get(), uploadImageUseCaseProvider.get(), systemUtilsProvider.get(), updateBBookUseCaseProvider.get(), appConfigProvider.get());
  }

  public static CreateBBookViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UploadMediaUseCase> uploadImageUseCaseProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<UpdateBBookUseCase> updateBBookUseCaseProvider,
      Provider<AppConfig> appConfigProvider) {
    return new CreateBBookViewModel_Factory(savedStateHandleProvider, uploadImageUseCaseProvider, systemUtilsProvider, updateBBookUseCaseProvider, appConfigProvider);
  }

  public static CreateBBookViewModel newInstance(SavedStateHandle savedStateHandle,
      UploadMediaUseCase uploadImageUseCase, SystemUtils systemUtils,
      UpdateBBookUseCase updateBBookUseCase, AppConfig appConfig) {
    // uploadImageUseCaseProvider feeds the UploadMediaUseCase parameter; the order here must
    // follow the view model constructor's parameter list.
    return new CreateBBookViewModel(savedStateHandle, uploadImageUseCase, systemUtils, updateBBookUseCase, appConfig);
  }
}
