/*
 * Builds ProductCustomCollectionViewModel instances for Dagger from eleven providers. The
 * constructor or create stores the providers without calling them. Each get call then pulls one
 * value from every provider and passes them to newInstance, which invokes the view model
 * constructor. Control runs create, then get once per request, then newInstance. The only state is
 * the final provider fields, so one factory can serve any number of get calls, and each call makes
 * a separate view model.
 */
package com.dalvivo.ecommerce.module.home.custom_collection;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetProductCustomCollectionUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductCustomCollectionViewModel_Factory implements Factory<ProductCustomCollectionViewModel> {
  /**
   * Each field holds a provider rather than its value, so every dependency is resolved when get
   * runs, not when the factory is built. Whether a provider hands back a fresh object or a shared
   * one depends on its own binding.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetProductCustomCollectionUseCase> getProductCustomCollectionUseCaseProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider;

  private final Provider<TrackingProductUseCase> trackingProductUseCaseProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory resolves nothing. A
   * null provider surfaces only when get dereferences it.
   */
  public ProductCustomCollectionViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetProductCustomCollectionUseCase> getProductCustomCollectionUseCaseProvider,
      Provider<UserPref> userPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<PaymentManager> paymentManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getProductCustomCollectionUseCaseProvider = getProductCustomCollectionUseCaseProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.addProductToCartUseCaseProvider = addProductToCartUseCaseProvider;
    this.trackingProductUseCaseProvider = trackingProductUseCaseProvider;
  }

  @Override
  public ProductCustomCollectionViewModel get() {
    // Calls each provider's get exactly once, in the order newInstance declares its parameters,
    // and yields one view model per call. If any provider throws, the exception propagates and no
    // view model is created. All eleven types differ, so a misordered argument fails to compile
    // rather than reaching the wrong parameter.
    return newInstance(savedStateHandleProvider.get(), bookmarkProductUseCaseProvider.get(), getCartCountUseCaseProvider.get(), getProductCustomCollectionUseCaseProvider.get(), userPrefProvider.get(), appPrefProvider.get(), errorUtilsProvider.get(), paymentManagerProvider.get(), appManagerStateChangeObsProvider.get(), addProductToCartUseCaseProvider.get(), trackingProductUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor; its parameter list must stay in the constructor's order.
   */
  public static ProductCustomCollectionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetProductCustomCollectionUseCase> getProductCustomCollectionUseCaseProvider,
      Provider<UserPref> userPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<PaymentManager> paymentManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider) {
    return new ProductCustomCollectionViewModel_Factory(savedStateHandleProvider, bookmarkProductUseCaseProvider, getCartCountUseCaseProvider, getProductCustomCollectionUseCaseProvider, userPrefProvider, appPrefProvider, errorUtilsProvider, paymentManagerProvider, appManagerStateChangeObsProvider, addProductToCartUseCaseProvider, trackingProductUseCaseProvider);
  }

  /**
   * Constructs the view model from values already resolved, with no providers involved. Because
   * get routes through here, a change to the view model constructor only needs this call and its
   * parameter list kept in step.
   */
  public static ProductCustomCollectionViewModel newInstance(SavedStateHandle savedStateHandle,
      BookmarkProductUseCase bookmarkProductUseCase, GetCartCountUseCase getCartCountUseCase,
      GetProductCustomCollectionUseCase getProductCustomCollectionUseCase,
      UserPref userPref, AppPref appPref, ErrorUtils errorUtils, PaymentManager paymentManager,
      AppManagerStateChangeObs appManagerStateChangeObs,
      AddProductToCartUseCase addProductToCartUseCase,
      TrackingProductUseCase trackingProductUseCase) {
    return new ProductCustomCollectionViewModel(savedStateHandle, bookmarkProductUseCase, getCartCountUseCase, getProductCustomCollectionUseCase, userPref, appPref, errorUtils, paymentManager, appManagerStateChangeObs, addProductToCartUseCase, trackingProductUseCase);
  }
}
