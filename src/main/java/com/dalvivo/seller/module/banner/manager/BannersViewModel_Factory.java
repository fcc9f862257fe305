/*
 * Builds BannersViewModel instances for Dagger from seven providers, one per constructor argument.
 * Creating the factory, through the constructor or create, only stores the providers. Each get
 * call resolves every provider in constructor-argument order and passes the values to newInstance.
 * Because newInstance is static, callers holding ready dependencies can build the view model
 * directly.
 */
package com.dalvivo.seller.module.banner.manager;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.banner.GetBannersByFilterTypeUseCase;
import com.dalvivo.seller.usecase.banner.RemoveBannerUseCase;
import com.dalvivo.seller.usecase.banner.collection.PublishCollectionUseCase;
import com.dalvivo.seller.usecase.banner.collection.UnpublishCollectionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BannersViewModel_Factory implements Factory<BannersViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<RemoveBannerUseCase> removeBannerUseCaseProvider;

  private final Provider<GetBannersByFilterTypeUseCase> getBannersByFilterTypeUseCaseProvider;

  private final Provider<PublishCollectionUseCase> publishCollectionUseCaseProvider;

  private final Provider<UnpublishCollectionUseCase> unpublishCollectionUseCaseProvider;

  // The create screen's factory takes the same observer type; whether both view models share one
  // instance depends on how BannerStageChangeObs is bound.
  private final Provider<BannerStageChangeObs> bannerStageChangeObsProvider;

  public BannersViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<RemoveBannerUseCase> removeBannerUseCaseProvider,
      Provider<GetBannersByFilterTypeUseCase> getBannersByFilterTypeUseCaseProvider,
      Provider<PublishCollectionUseCase> publishCollectionUseCaseProvider,
      Provider<UnpublishCollectionUseCase> unpublishCollectionUseCaseProvider,
      Provider<BannerStageChangeObs> bannerStageChangeObsProvider) {
    // Only assignments happen here; no provider is called, so building the factory triggers no
    // dependency creation.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.removeBannerUseCaseProvider = removeBannerUseCaseProvider;
    this.getBannersByFilterTypeUseCaseProvider = getBannersByFilterTypeUseCaseProvider;
    this.publishCollectionUseCaseProvider = publishCollectionUseCaseProvider;
    this.unpublishCollectionUseCaseProvider = unpublishCollectionUseCaseProvider;
    this.bannerStageChangeObsProvider = bannerStageChangeObsProvider;
  }

  @Override
  public BannersViewModel get() {
    // Every call resolves all seven providers again and constructs a fresh view model; sharing of
    // any dependency between calls comes from its provider's scoping.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), removeBannerUseCaseProvider.get(), getBannersByFilterTypeUseCaseProvider.get(), publishCollectionUseCaseProvider.get(), unpublishCollectionUseCaseProvider.get(), bannerStageChangeObsProvider.get());
  }

  // Static equivalent of the constructor with the same parameter order.
  public static BannersViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<RemoveBannerUseCase> removeBannerUseCaseProvider,
      Provider<GetBannersByFilterTypeUseCase> getBannersByFilterTypeUseCaseProvider,
      Provider<PublishCollectionUseCase> publishCollectionUseCaseProvider,
      Provider<UnpublishCollectionUseCase> unpublishCollectionUseCaseProvider,
      Provider<BannerStageChangeObs> bannerStageChangeObsProvider) {
    return new BannersViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, removeBannerUseCaseProvider, getBannersByFilterTypeUseCaseProvider, publishCollectionUseCaseProvider, unpublishCollectionUseCaseProvider, bannerStageChangeObsProvider);
  }

  public static BannersViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, RemoveBannerUseCase removeBannerUseCase,
      GetBannersByFilterTypeUseCase getBannersByFilterTypeUseCase,
      PublishCollectionUseCase publishCollectionUseCase,
      UnpublishCollectionUseCase unpublishCollectionUseCase,
      BannerStageChangeObs bannerStageChangeObs) {
    // Arguments are forwarded unchanged with no null checks, so a null dependency reaches the
    // BannersViewModel constructor as is.
    return new BannersViewModel(savedStateHandle, errorUtils, removeBannerUseCase, getBannersByFilterTypeUseCase, publishCollectionUseCase, unpublishCollectionUseCase, bannerStageChangeObs);
  }
}
