/*
 * Builds ProductHomeSuggestCollectionViewModel instances from eleven providers, one for each
 * constructor parameter. create() and the constructor of this class only store the providers and
 * resolve nothing, so building the factory does not touch any dependency. On each get() call,
 * every provider is asked once, in constructor parameter order. The results go to newInstance,
 * which passes them unchanged to the view model's constructor. newInstance can also be called
 * directly with values that are already built, which skips the providers.
 */
package com.dalvivo.ecommerce.module.home.seenowbuynow;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetProductHomeCollectionUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductHomeSuggestCollectionViewModel_Factory implements Factory<ProductHomeSuggestCollectionViewModel> {
  /**
   * Each of the eleven provider fields lines up with one constructor parameter of the view model.
   * Adding a parameter there means adding a field here and an argument in the constructor,
   * create(), get() and newInstance, all in the same position.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetProductHomeCollectionUseCase> getProductHomeCollectionUseCaseProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider;

  private final Provider<TrackingProductUseCase> trackingProductUseCaseProvider;

  /**
   * Takes the providers in the same order as the view model's constructor, which lets get() pass
   * the resolved values by position.
   */
  public ProductHomeSuggestCollectionViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetProductHomeCollectionUseCase> getProductHomeCollectionUseCaseProvider,
      Provider<UserPref> userPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<PaymentManager> paymentManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getProductHomeCollectionUseCaseProvider = getProductHomeCollectionUseCaseProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.addProductToCartUseCaseProvider = addProductToCartUseCaseProvider;
    this.trackingProductUseCaseProvider = trackingProductUseCaseProvider;
  }

  @Override
  public ProductHomeSuggestCollectionViewModel get() {
    // The eleven get() calls run from left to right. If a provider throws, construction stops
    // before the view model exists. Whether two view models share one dependency object depends on
    // that provider's scoping, not on this class.
    return newInstance(savedStateHandleProvider.get(), bookmarkProductUseCaseProvider.get(), getCartCountUseCaseProvider.get(), getProductHomeCollectionUseCaseProvider.get(), userPrefProvider.get(), appPrefProvider.get(), errorUtilsProvider.get(), paymentManagerProvider.get(), appManagerStateChangeObsProvider.get(), addProductToCartUseCaseProvider.get(), trackingProductUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor. It returns a new factory on every call, unlike the key
   * factories in this package, which share one instance.
   */
  public static ProductHomeSuggestCollectionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetProductHomeCollectionUseCase> getProductHomeCollectionUseCaseProvider,
      Provider<UserPref> userPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<PaymentManager> paymentManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider) {
    return new ProductHomeSuggestCollectionViewModel_Factory(savedStateHandleProvider, bookmarkProductUseCaseProvider, getCartCountUseCaseProvider, getProductHomeCollectionUseCaseProvider, userPrefProvider, appPrefProvider, errorUtilsProvider, paymentManagerProvider, appManagerStateChangeObsProvider, addProductToCartUseCaseProvider, trackingProductUseCaseProvider);
  }

  /**
   * Arguments are passed on by position. Every parameter here has a distinct declared type, so the
   * compiler catches a misplaced argument unless one of those types is assignable to another.
   */
  public static ProductHomeSuggestCollectionViewModel newInstance(
      SavedStateHandle savedStateHandle, BookmarkProductUseCase bookmarkProductUseCase,
      GetCartCountUseCase getCartCountUseCase,
      GetProductHomeCollectionUseCase getProductHomeCollectionUseCase, UserPref userPref,
      AppPref appPref, ErrorUtils errorUtils, PaymentManager paymentManager,
      AppManagerStateChangeObs appManagerStateChangeObs,
      AddProductToCartUseCase addProductToCartUseCase,
      TrackingProductUseCase trackingProductUseCase) {
    return new ProductHomeSuggestCollectionViewModel(savedStateHandle, bookmarkProductUseCase, getCartCountUseCase, getProductHomeCollectionUseCase, userPref, appPref, errorUtils, paymentManager, appManagerStateChangeObs, addProductToCartUseCase, trackingProductUseCase);
  }
}
