/*
 * Builds HomeBannerVoucherViewModel instances from six dependency providers. The constructor and
 * create only keep the providers. get resolves each provider in turn and passes the values to
 * newInstance, which calls the view model's constructor. Parameter order is the same across the
 * fields, both factory entry points, get and newInstance, so a change to the view model's
 * constructor must be carried through all of them.
 */
package com.dalvivo.ecommerce.module.banner.voucher;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.banner.GetBannerDetailUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeBannerVoucherViewModel_Factory implements Factory<HomeBannerVoucherViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * Unlike the top-shop factory, this one takes GetBannerDetailUseCase and SaveVoucherUseCase
   * instead of a system-detail use case, a bookmark use case and an app state observer.
   */
  private final Provider<GetBannerDetailUseCase> getBannerDetailUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider;

  public HomeBannerVoucherViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetBannerDetailUseCase> getBannerDetailUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getBannerDetailUseCaseProvider = getBannerDetailUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.saveVoucherUseCaseProvider = saveVoucherUseCaseProvider;
  }

  /**
   * Each call resolves all six providers again and returns a new view model, because nothing is
   * cached here.
   */
  @Override
  public HomeBannerVoucherViewModel get() {
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getBannerDetailUseCaseProvider.get(), getCartCountUseCaseProvider.get(), saveVoucherUseCaseProvider.get());
  }

  public static HomeBannerVoucherViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetBannerDetailUseCase> getBannerDetailUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider) {
    return new HomeBannerVoucherViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getBannerDetailUseCaseProvider, getCartCountUseCaseProvider, saveVoucherUseCaseProvider);
  }

  /**
   * Passes its arguments straight through without null checks, so a caller that already holds the
   * dependencies can build the view model without any providers.
   */
  public static HomeBannerVoucherViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetBannerDetailUseCase getBannerDetailUseCase,
      GetCartCountUseCase getCartCountUseCase, SaveVoucherUseCase saveVoucherUseCase) {
    return new HomeBannerVoucherViewModel(savedStateHandle, userPref, errorUtils, getBannerDetailUseCase, getCartCountUseCase, saveVoucherUseCase);
  }
}
