/*
 * Creates StartLiveStreamViewModel instances for Dagger from five providers: SavedStateHandle,
 * AppResources, ErrorUtils, UploadMediaUseCase and CreateLiveStreamUseCase. The constructor or the
 * static create stores the providers. get resolves each provider once per call, and newInstance
 * forwards the five values to the ViewModel constructor in that fixed order.
 */
package com.dalvivo.seller.module.live.start;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.usecase.livestream.CreateLiveStreamUseCase;
import com.dalvivo.seller.usecase.media.UploadMediaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartLiveStreamViewModel_Factory implements Factory<StartLiveStreamViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  private final Provider<CreateLiveStreamUseCase> createLiveStreamUseCaseProvider;

  public StartLiveStreamViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider,
      Provider<CreateLiveStreamUseCase> createLiveStreamUseCaseProvider) {
    // Only assigns the providers. A null provider is not rejected here and fails later, when get
    // calls it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
    this.createLiveStreamUseCaseProvider = createLiveStreamUseCaseProvider;
  }

  @Override
  public StartLiveStreamViewModel get() {
    // Resolves all five providers on each call, in the order of the ViewModel constructor's
    // parameters. If any provider throws, construction stops before a ViewModel exists.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), errorUtilsProvider.get(), uploadMediaUseCaseProvider.get(), createLiveStreamUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor. It takes the same five providers in the same order.
   */
  public static StartLiveStreamViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider,
      Provider<CreateLiveStreamUseCase> createLiveStreamUseCaseProvider) {
    return new StartLiveStreamViewModel_Factory(savedStateHandleProvider, appResourcesProvider, errorUtilsProvider, uploadMediaUseCaseProvider, createLiveStreamUseCaseProvider);
  }

  /**
   * Builds the ViewModel from values that are already resolved. A new ViewModel constructor
   * parameter must also be added here, in get, in the fields, in the constructor and in create.
   */
  public static StartLiveStreamViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, ErrorUtils errorUtils, UploadMediaUseCase uploadMediaUseCase,
      CreateLiveStreamUseCase createLiveStreamUseCase) {
    return new StartLiveStreamViewModel(savedStateHandle, appResources, errorUtils, uploadMediaUseCase, createLiveStreamUseCase);
  }
}
