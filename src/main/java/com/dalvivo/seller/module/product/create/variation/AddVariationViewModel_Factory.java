/*
 * Builds AddVariationViewModel instances. The factory stores five providers: app resources, saved
 * state, error utilities, language preference and the media-upload use case. Each get() resolves
 * all of them and passes the values to newInstance, which calls the constructor. create wraps
 * supplied providers in a new factory, and newInstance can be called directly with ready values.
 */
package com.dalvivo.seller.module.product.create.variation;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.usecase.media.UploadMediaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AddVariationViewModel_Factory implements Factory<AddVariationViewModel> {
  private final Provider<AppResources> appResourcesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  // This provider feeds the constructor's appLanguagePref parameter; the field name follows that
  // parameter, not the type.
  private final Provider<LanguagePref> appLanguagePrefProvider;

  // Holds the upload use case as a provider, so the use case is obtained only when a view model is
  // built.
  private final Provider<UploadMediaUseCase> uploadMediaUseCaseProvider;

  public AddVariationViewModel_Factory(Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<LanguagePref> appLanguagePrefProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    this.appResourcesProvider = appResourcesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.uploadMediaUseCaseProvider = uploadMediaUseCaseProvider;
  }

  @Override
  public AddVariationViewModel get() {
    // Every call resolves all five providers and constructs a fresh view model. Argument order
    // must match the constructor: resources, saved state, error utilities, language preference,
    // upload use case.
    return newInstance(appResourcesProvider.get(), savedStateHandleProvider.get(), errorUtilsProvider.get(), appLanguagePrefProvider.get(), uploadMediaUseCaseProvider.get());
  }

  public static AddVariationViewModel_Factory create(
      Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<UploadMediaUseCase> uploadMediaUseCaseProvider) {
    return new AddVariationViewModel_Factory(appResourcesProvider, savedStateHandleProvider, errorUtilsProvider, appLanguagePrefProvider, uploadMediaUseCaseProvider);
  }

  // Each parameter has a distinct type, so a reordered argument list would be rejected at compile
  // time.
  public static AddVariationViewModel newInstance(AppResources appResources,
      SavedStateHandle savedStateHandle, ErrorUtils errorUtils, LanguagePref appLanguagePref,
      UploadMediaUseCase uploadMediaUseCase) {
    return new AddVariationViewModel(appResources, savedStateHandle, errorUtils, appLanguagePref, uploadMediaUseCase);
  }
}
