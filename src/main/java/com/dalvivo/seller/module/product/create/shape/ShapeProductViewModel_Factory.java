/*
 * Creates ShapeProductViewModel objects from three providers: SavedStateHandle, AppResources and
 * GetHistoryShapeProductUseCase. The constructor and create only store these providers. get
 * resolves each provider on every call and hands the values to newInstance, so each request yields
 * a new view model.
 */
package com.dalvivo.seller.module.product.create.shape;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.utils.AppResources;
import com.dalvivo.seller.usecase.product.GetHistoryShapeProductUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShapeProductViewModel_Factory implements Factory<ShapeProductViewModel> {
  /**
   * The factory keeps providers instead of instances, so building it does not create any
   * dependency.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<GetHistoryShapeProductUseCase> getHistoryShapeProductUseCaseProvider;

  public ShapeProductViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider,
      Provider<GetHistoryShapeProductUseCase> getHistoryShapeProductUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.getHistoryShapeProductUseCaseProvider = getHistoryShapeProductUseCaseProvider;
  }

  @Override
  public ShapeProductViewModel get() {
    // The values are fetched in newInstance's parameter order: handle, then resources, then use
    // case. Each is fetched once per get call.
    return newInstance(savedStateHandleProvider.get(), appResourcesProvider.get(), getHistoryShapeProductUseCaseProvider.get());
  }

  public static ShapeProductViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppResources> appResourcesProvider,
      Provider<GetHistoryShapeProductUseCase> getHistoryShapeProductUseCaseProvider) {
    return new ShapeProductViewModel_Factory(savedStateHandleProvider, appResourcesProvider, getHistoryShapeProductUseCaseProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies; it forwards them unchanged
   * to the constructor.
   */
  public static ShapeProductViewModel newInstance(SavedStateHandle savedStateHandle,
      AppResources appResources,
      GetHistoryShapeProductUseCase getHistoryShapeProductUseCase) {
    return new ShapeProductViewModel(savedStateHandle, appResources, getHistoryShapeProductUseCase);
  }
}
