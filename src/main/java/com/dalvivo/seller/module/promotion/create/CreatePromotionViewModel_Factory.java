/*
 * Builds CreatePromotionViewModel instances for injection. Six providers are stored at
 * construction, one for each dependency: saved state, app resources, the error helper, and the
 * create, detail and update promotion use cases. Each get() resolves all six and passes them to
 * newInstance, so every call yields a new ViewModel and the factory keeps no other state.
 */
package com.dalvivo.seller.module.promotion.create;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.usecase.promotion.CreatePromotionUseCase;
import com.dalvivo.seller.usecase.promotion.GetPromotionDetailUseCase;
import com.dalvivo.seller.usecase.promotion.UpdatePromotionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreatePromotionViewModel_Factory implements Factory<CreatePromotionViewModel> {
  // Resolved only inside get(), like the other five providers; the constructor never calls them.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<CreatePromotionUseCase> createPromotionUseCaseProvider;

  private final Provider<GetPromotionDetailUseCase> getPromotionDetailUseCaseProvider;

  private final Provider<UpdatePromotionUseCase> updatePromotionUseCaseProvider;

  public CreatePromotionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<CreatePromotionUseCase> createPromotionUseCaseProvider,
      Provider<GetPromotionDetailUseCase> getPromotionDetailUseCaseProvider,
      Provider<UpdatePromotionUseCase> updatePromotionUseCaseProvider) {
    // Only assigns the six providers; a null one goes unnoticed until get() calls it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.createPromotionUseCaseProvider = createPromotionUseCaseProvider;
    this.getPromotionDetailUseCaseProvider = getPromotionDetailUseCaseProvider;
    this.updatePromotionUseCaseProvider = updatePromotionUseCaseProvider;
  }

  @Override
  public CreatePromotionViewModel get() {
    // The six provider calls run left to right in the ViewModel constructor's parameter order. Any
    // added dependency has to be inserted at the same index here, in newInstance and in the
    // constructor.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), errorUtilsProvider.get(), createPromotionUseCaseProvider.get(), getPromotionDetailUseCaseProvider.get(), updatePromotionUseCaseProvider.get());
  }

  // Static equivalent of the constructor; it returns a distinct factory each time, sharing the
  // given provider references.
  public static CreatePromotionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<CreatePromotionUseCase> createPromotionUseCaseProvider,
      Provider<GetPromotionDetailUseCase> getPromotionDetailUseCaseProvider,
      Provider<UpdatePromotionUseCase> updatePromotionUseCaseProvider) {
    return new CreatePromotionViewModel_Factory(savedStateHandleProvider, appResourcesProvider, errorUtilsProvider, createPromotionUseCaseProvider, getPromotionDetailUseCaseProvider, updatePromotionUseCaseProvider);
  }

  // Lets the ViewModel be built from concrete values instead of providers; get() uses this same
  // path.
  public static CreatePromotionViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources, ErrorUtils errorUtils,
      CreatePromotionUseCase createPromotionUseCase,
      GetPromotionDetailUseCase getPromotionDetailUseCase,
      UpdatePromotionUseCase updatePromotionUseCase) {
    return new CreatePromotionViewModel(savedStateHandle, appResources, errorUtils, createPromotionUseCase, getPromotionDetailUseCase, updatePromotionUseCase);
  }
}
