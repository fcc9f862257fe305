/*
 * Builds StockAndPriceViewModel instances. get() resolves the app-resources and saved-state
 * providers and passes both to newInstance, which calls the constructor. create wraps supplied
 * providers in a new factory, and newInstance also accepts ready values.
 */
package com.dalvivo.seller.module.product.create.stock_price;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.utils.AppResources;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StockAndPriceViewModel_Factory implements Factory<StockAndPriceViewModel> {
  private final Provider<AppResources> appResourcesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public StockAndPriceViewModel_Factory(Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.appResourcesProvider = appResourcesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public StockAndPriceViewModel get() {
    // A new view model is built on every call. Arguments go resources first, then saved state,
    // matching the constructor's parameter order.
    return newInstance(appResourcesProvider.get(), savedStateHandleProvider.get());
  }

  public static StockAndPriceViewModel_Factory create(
      Provider<AppResources> appResourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new StockAndPriceViewModel_Factory(appResourcesProvider, savedStateHandleProvider);
  }

  public static StockAndPriceViewModel newInstance(AppResources appResources,
      SavedStateHandle savedStateHandle) {
    // The two parameters have different types, so a swapped order would fail to compile rather
    // than mix values silently.
    return new StockAndPriceViewModel(appResources, savedStateHandle);
  }
}
