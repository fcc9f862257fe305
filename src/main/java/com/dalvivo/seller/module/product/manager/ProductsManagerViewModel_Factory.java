/*
 * Builds a ProductsManagerViewModel for Dagger from six providers: saved state, error handling,
 * three product use cases and a ProductStateChangeObs. The constructor and create() only store the
 * providers. Every get() asks each provider for a value in constructor order and hands the six
 * values to newInstance, which always constructs a new view model. Nothing besides the providers
 * is kept between calls.
 */
package com.dalvivo.seller.module.product.manager;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.product.ChangeProductVisibilityUseCase;
import com.dalvivo.seller.usecase.product.GetProductsByStatusUseCase;
import com.dalvivo.seller.usecase.product.RemoveProductUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductsManagerViewModel_Factory implements Factory<ProductsManagerViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductsByStatusUseCase> getProductsByStatusUseCaseProvider;

  private final Provider<ChangeProductVisibilityUseCase> changeProductVisibilityUseCaseProvider;

  private final Provider<RemoveProductUseCase> removeProductUseCaseProvider;

  /**
   * Whether the view model shares this observer with other objects depends on the scope of the
   * binding behind this provider, not on this factory.
   */
  private final Provider<ProductStateChangeObs> productStateChangeObsProvider;

  public ProductsManagerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductsByStatusUseCase> getProductsByStatusUseCaseProvider,
      Provider<ChangeProductVisibilityUseCase> changeProductVisibilityUseCaseProvider,
      Provider<RemoveProductUseCase> removeProductUseCaseProvider,
      Provider<ProductStateChangeObs> productStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductsByStatusUseCaseProvider = getProductsByStatusUseCaseProvider;
    this.changeProductVisibilityUseCaseProvider = changeProductVisibilityUseCaseProvider;
    this.removeProductUseCaseProvider = removeProductUseCaseProvider;
    this.productStateChangeObsProvider = productStateChangeObsProvider;
  }

  @Override
  public ProductsManagerViewModel get() {
    // Providers are queried only here, at creation time, so a dependency that cannot be provided
    // fails when the view model is requested, not when the factory is built. The argument order
    // must match the view model constructor.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), getProductsByStatusUseCaseProvider.get(), changeProductVisibilityUseCaseProvider.get(), removeProductUseCaseProvider.get(), productStateChangeObsProvider.get());
  }

  /**
   * Static alternative to the constructor; it performs no checks on the providers.
   */
  public static ProductsManagerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductsByStatusUseCase> getProductsByStatusUseCaseProvider,
      Provider<ChangeProductVisibilityUseCase> changeProductVisibilityUseCaseProvider,
      Provider<RemoveProductUseCase> removeProductUseCaseProvider,
      Provider<ProductStateChangeObs> productStateChangeObsProvider) {
    return new ProductsManagerViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, getProductsByStatusUseCaseProvider, changeProductVisibilityUseCaseProvider, removeProductUseCaseProvider, productStateChangeObsProvider);
  }

  /**
   * Direct construction path for callers that already hold all six dependencies; no provider is
   * involved.
   */
  public static ProductsManagerViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, GetProductsByStatusUseCase getProductsByStatusUseCase,
      ChangeProductVisibilityUseCase changeProductVisibilityUseCase,
      RemoveProductUseCase removeProductUseCase, ProductStateChangeObs productStateChangeObs) {
    return new ProductsManagerViewModel(savedStateHandle, errorUtils, getProductsByStatusUseCase, changeProductVisibilityUseCase, removeProductUseCase, productStateChangeObs);
  }
}
