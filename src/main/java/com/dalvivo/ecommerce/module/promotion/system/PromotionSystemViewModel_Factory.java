/*
 * Builds PromotionSystemViewModel instances on demand from six providers. The constructor only
 * stores the providers. get() pulls one value from each in a fixed order and passes them to
 * newInstance, which calls the view model constructor with the same order. create() is the static
 * entry point for wiring, and newInstance lets callers that already hold the dependencies build a
 * view model directly.
 */
package com.dalvivo.ecommerce.module.promotion.system;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageBannerCategoriesUseCase;
import com.dalvivo.ecommerce.usecase.voucher.GetPromotionSystemUseCase;
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromotionSystemViewModel_Factory implements Factory<PromotionSystemViewModel> {
  // Each provider is held instead of its value, so dependencies are resolved at every get() call
  // rather than when the factory is built.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider;

  private final Provider<GetPromotionSystemUseCase> getPromotionSystemUseCaseProvider;

  private final Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider;

  public PromotionSystemViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider,
      Provider<GetPromotionSystemUseCase> getPromotionSystemUseCaseProvider,
      Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.saveVoucherUseCaseProvider = saveVoucherUseCaseProvider;
    this.getPromotionSystemUseCaseProvider = getPromotionSystemUseCaseProvider;
    this.getHomePageBannerCategoriesUseCaseProvider = getHomePageBannerCategoriesUseCaseProvider;
  }

  // Resolves all six dependencies on each call and returns a new PromotionSystemViewModel. Nothing
  // is cached here, so two calls give two view models.
  @Override
  public PromotionSystemViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), saveVoucherUseCaseProvider.get(), getPromotionSystemUseCaseProvider.get(), getHomePageBannerCategoriesUseCaseProvider.get());
  }

  // Equivalent to the constructor; it adds no caching or validation of the providers.
  public static PromotionSystemViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider,
      Provider<GetPromotionSystemUseCase> getPromotionSystemUseCaseProvider,
      Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider) {
    return new PromotionSystemViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, saveVoucherUseCaseProvider, getPromotionSystemUseCaseProvider, getHomePageBannerCategoriesUseCaseProvider);
  }

  // Parameters are passed through in the order the PromotionSystemViewModel constructor declares
  // them. Adding a dependency means changing this method, get(), create(), the fields and the
  // constructor together.
  public static PromotionSystemViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, SaveVoucherUseCase saveVoucherUseCase,
      GetPromotionSystemUseCase getPromotionSystemUseCase,
      GetHomePageBannerCategoriesUseCase getHomePageBannerCategoriesUseCase) {
    return new PromotionSystemViewModel(savedStateHandle, userPref, errorUtils, saveVoucherUseCase, getPromotionSystemUseCase, getHomePageBannerCategoriesUseCase);
  }
}
