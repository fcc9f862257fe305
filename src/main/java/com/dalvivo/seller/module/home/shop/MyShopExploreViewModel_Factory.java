/*
 * Builds MyShopExploreViewModel instances from eight providers: a SavedStateHandle, the user
 * preferences, an error helper, and five shop-explore use cases covering vouchers, overview
 * products, suggested products, and uploading and removing a middle banner. The constructor and
 * create only wrap the providers without resolving them. get resolves each provider and passes the
 * results to newInstance, which calls the view model's constructor. The argument order is the same
 * across the constructor, create, get and newInstance, and it must match the view model's
 * constructor parameter list.
 */
package com.dalvivo.seller.module.home.shop;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.usecase.shop.GetShopExploreOverviewProductsUseCase;
import com.dalvivo.seller.usecase.shop.GetShopExploreSuggestProductsUseCase;
import com.dalvivo.seller.usecase.shop.GetShopExploreVouchersUseCase;
import com.dalvivo.seller.usecase.shop.RemoveMiddleBannerShopExploreUseCase;
import com.dalvivo.seller.usecase.shop.UploadMiddleBannerShopExploreUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyShopExploreViewModel_Factory implements Factory<MyShopExploreViewModel> {
  /**
   * Dependencies are held as providers rather than values, so nothing is looked up until get is
   * called.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopExploreVouchersUseCase> getShopExploreVouchersUseCaseProvider;

  private final Provider<GetShopExploreOverviewProductsUseCase> getShopExploreOverviewProductsUseCaseProvider;

  private final Provider<GetShopExploreSuggestProductsUseCase> getShopExploreSuggestProductsUseCaseProvider;

  private final Provider<UploadMiddleBannerShopExploreUseCase> uploadMiddleBannerShopExploreUseCaseProvider;

  private final Provider<RemoveMiddleBannerShopExploreUseCase> removeMiddleBannerShopExploreUseCaseProvider;

  public MyShopExploreViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopExploreVouchersUseCase> getShopExploreVouchersUseCaseProvider,
      Provider<GetShopExploreOverviewProductsUseCase> getShopExploreOverviewProductsUseCaseProvider,
      Provider<GetShopExploreSuggestProductsUseCase> getShopExploreSuggestProductsUseCaseProvider,
      Provider<UploadMiddleBannerShopExploreUseCase> uploadMiddleBannerShopExploreUseCaseProvider,
      Provider<RemoveMiddleBannerShopExploreUseCase> removeMiddleBannerShopExploreUseCaseProvider) {
    // Only stores the providers; no provider is invoked here, so building the factory never
    // triggers dependency creation.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopExploreVouchersUseCaseProvider = getShopExploreVouchersUseCaseProvider;
    this.getShopExploreOverviewProductsUseCaseProvider = getShopExploreOverviewProductsUseCaseProvider;
    this.getShopExploreSuggestProductsUseCaseProvider = getShopExploreSuggestProductsUseCaseProvider;
    this.uploadMiddleBannerShopExploreUseCaseProvider = uploadMiddleBannerShopExploreUseCaseProvider;
    this.removeMiddleBannerShopExploreUseCaseProvider = removeMiddleBannerShopExploreUseCaseProvider;
  }

  @Override
  public MyShopExploreViewModel get() {
    // Every call resolves all eight providers in declaration order and constructs a new view
    // model, so two calls yield two distinct view models. Whether the resolved dependencies are
    // shared between those view models depends on how each provider is scoped.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getShopExploreVouchersUseCaseProvider.get(), getShopExploreOverviewProductsUseCaseProvider.get(), getShopExploreSuggestProductsUseCaseProvider.get(), uploadMiddleBannerShopExploreUseCaseProvider.get(), removeMiddleBannerShopExploreUseCaseProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it returns a new factory on each call rather
   * than a cached one.
   */
  public static MyShopExploreViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopExploreVouchersUseCase> getShopExploreVouchersUseCaseProvider,
      Provider<GetShopExploreOverviewProductsUseCase> getShopExploreOverviewProductsUseCaseProvider,
      Provider<GetShopExploreSuggestProductsUseCase> getShopExploreSuggestProductsUseCaseProvider,
      Provider<UploadMiddleBannerShopExploreUseCase> uploadMiddleBannerShopExploreUseCaseProvider,
      Provider<RemoveMiddleBannerShopExploreUseCase> removeMiddleBannerShopExploreUseCaseProvider) {
    return new MyShopExploreViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getShopExploreVouchersUseCaseProvider, getShopExploreOverviewProductsUseCaseProvider, getShopExploreSuggestProductsUseCaseProvider, uploadMiddleBannerShopExploreUseCaseProvider, removeMiddleBannerShopExploreUseCaseProvider);
  }

  /**
   * Takes already resolved dependencies, so code that holds them can build the view model without
   * providers. The parameter order mirrors the view model constructor, so adding or reordering a
   * constructor parameter means changing this signature, get, create and the constructor together.
   */
  public static MyShopExploreViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetShopExploreVouchersUseCase getShopExploreVouchersUseCase,
      GetShopExploreOverviewProductsUseCase getShopExploreOverviewProductsUseCase,
      GetShopExploreSuggestProductsUseCase getShopExploreSuggestProductsUseCase,
      UploadMiddleBannerShopExploreUseCase uploadMiddleBannerShopExploreUseCase,
      RemoveMiddleBannerShopExploreUseCase removeMiddleBannerShopExploreUseCase) {
    return new MyShopExploreViewModel(savedStateHandle, userPref, errorUtils, getShopExploreVouchersUseCase, getShopExploreOverviewProductsUseCase, getShopExploreSuggestProductsUseCase, uploadMiddleBannerShopExploreUseCase, removeMiddleBannerShopExploreUseCase);
  }
}
