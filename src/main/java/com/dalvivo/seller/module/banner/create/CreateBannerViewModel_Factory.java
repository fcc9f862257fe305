/*
 * Builds CreateBannerViewModel instances for Dagger from eight providers, one per constructor
 * argument. Creating the factory, through the constructor or create, only stores the providers and
 * resolves nothing. Each get call asks every provider for a value in constructor-argument order
 * and hands the results to newInstance. Because newInstance is static, a caller that already holds
 * the eight dependencies can build the view model without any providers.
 */
package com.dalvivo.seller.module.banner.create;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.module.banner.manager.BannerStageChangeObs;
import com.dalvivo.seller.usecase.banner.CreateBannerUseCase;
import com.dalvivo.seller.usecase.banner.GetBannerDetailUseCase;
import com.dalvivo.seller.usecase.banner.UpdateBannerUseCase;
import com.dalvivo.seller.usecase.media.UploadMediaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateBannerViewModel_Factory implements Factory<CreateBannerViewModel> {
  // Read on every get call, so each new view model receives whatever handle this provider returns
  // at that moment.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  private final Provider<CreateBannerUseCase> createBannerUseCaseProvider;

  private final Provider<UpdateBannerUseCase> updateBannerUseCaseProvider;

  private final Provider<GetBannerDetailUseCase> getBannerDetailUseCaseProvider;

  // This observer type is also taken by the banners list factory; whether both view models see the
  // same instance depends on how BannerStageChangeObs is bound, not on this class.
  private final Provider<BannerStageChangeObs> bannerStageChangeObsProvider;

  public CreateBannerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider,
      Provider<CreateBannerUseCase> createBannerUseCaseProvider,
      Provider<UpdateBannerUseCase> updateBannerUseCaseProvider,
      Provider<GetBannerDetailUseCase> getBannerDetailUseCaseProvider,
      Provider<BannerStageChangeObs> bannerStageChangeObsProvider) {
    // Only assignments happen here; no provider is called, so building the factory cannot trigger
    // creation of any dependency.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
    this.createBannerUseCaseProvider = createBannerUseCaseProvider;
    this.updateBannerUseCaseProvider = updateBannerUseCaseProvider;
    this.getBannerDetailUseCaseProvider = getBannerDetailUseCaseProvider;
    this.bannerStageChangeObsProvider = bannerStageChangeObsProvider;
  }

  @Override
  public CreateBannerViewModel get() {
    // Every call resolves all eight providers again and constructs a fresh view model; whether a
    // dependency is shared between calls is decided by its provider's scoping.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), errorUtilsProvider.get(), uploadMediaUseCaseProvider.get(), createBannerUseCaseProvider.get(), updateBannerUseCaseProvider.get(), getBannerDetailUseCaseProvider.get(), bannerStageChangeObsProvider.get());
  }

  // Static equivalent of the constructor with the same parameter order, so callers need not use
  // new on the factory type.
  public static CreateBannerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider,
      Provider<CreateBannerUseCase> createBannerUseCaseProvider,
      Provider<UpdateBannerUseCase> updateBannerUseCaseProvider,
      Provider<GetBannerDetailUseCase> getBannerDetailUseCaseProvider,
      Provider<BannerStageChangeObs> bannerStageChangeObsProvider) {
    return new CreateBannerViewModel_Factory(savedStateHandleProvider, appResourcesProvider, errorUtilsProvider, uploadMediaUseCaseProvider, createBannerUseCaseProvider, updateBannerUseCaseProvider, getBannerDetailUseCaseProvider, bannerStageChangeObsProvider);
  }

  public static CreateBannerViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, ErrorUtils errorUtils, UploadMediaUseCase uploadMediaUseCase,
      CreateBannerUseCase createBannerUseCase, UpdateBannerUseCase updateBannerUseCase,
      GetBannerDetailUseCase getBannerDetailUseCase,
      BannerStageChangeObs bannerStageChangeObs) {
    // Arguments are forwarded unchanged with no null checks, so a null dependency reaches the
    // CreateBannerViewModel constructor as is.
    return new CreateBannerViewModel(savedStateHandle, appResources, errorUtils, uploadMediaUseCase, createBannerUseCase, updateBannerUseCase, getBannerDetailUseCase, bannerStageChangeObs);
  }
}
