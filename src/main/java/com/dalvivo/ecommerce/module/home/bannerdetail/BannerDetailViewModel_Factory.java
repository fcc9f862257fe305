/*
 * Builds a BannerDetailViewModel by passing all its dependencies to its constructor. It stores ten
 * providers, and each get() resolves all ten and passes them to newInstance, which calls the
 * constructor. Because the providers are read on every call, each get() yields a new view model,
 * whose dependencies are new or shared according to their own scope. create and newInstance are
 * static, so callers can build the factory, or the view model itself, without going through get().
 */
package com.dalvivo.ecommerce.module.home.bannerdetail;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomeBannerDetailUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetProductOfBannerUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.shortenlink.GetShortenLinkDetailUseCase;
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerDetailViewModel_Factory implements Factory<BannerDetailViewModel> {
  /**
   * The handle is supplied through a provider like every other dependency, so the factory keeps no
   * per-screen state. Which handle a get() call receives depends on what is bound at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShortenLinkDetailUseCase> getShortenLinkDetailUseCaseProvider;

  private final Provider<GetHomeBannerDetailUseCase> getHomeBannerDetailUseCaseProvider;

  private final Provider<GetProductOfBannerUseCase> getProductOfBannerUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider;

  /**
   * Only stores the providers. None of them is called until get().
   */
  public BannerDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShortenLinkDetailUseCase> getShortenLinkDetailUseCaseProvider,
      Provider<GetHomeBannerDetailUseCase> getHomeBannerDetailUseCaseProvider,
      Provider<GetProductOfBannerUseCase> getProductOfBannerUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShortenLinkDetailUseCaseProvider = getShortenLinkDetailUseCaseProvider;
    this.getHomeBannerDetailUseCaseProvider = getHomeBannerDetailUseCaseProvider;
    this.getProductOfBannerUseCaseProvider = getProductOfBannerUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.saveVoucherUseCaseProvider = saveVoucherUseCaseProvider;
  }

  @Override
  public BannerDetailViewModel get() {
    // Java evaluates these arguments left to right, so the providers are called in declaration
    // order, once each. If one throws, no view model is built and the values already obtained are
    // dropped.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getShortenLinkDetailUseCaseProvider.get(), getHomeBannerDetailUseCaseProvider.get(), getProductOfBannerUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getCartCountUseCaseProvider.get(), saveVoucherUseCaseProvider.get());
  }

  /**
   * The ten parameter types all differ, so a misordered call does not compile.
   */
  public static BannerDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShortenLinkDetailUseCase> getShortenLinkDetailUseCaseProvider,
      Provider<GetHomeBannerDetailUseCase> getHomeBannerDetailUseCaseProvider,
      Provider<GetProductOfBannerUseCase> getProductOfBannerUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider) {
    return new BannerDetailViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getShortenLinkDetailUseCaseProvider, getHomeBannerDetailUseCaseProvider, getProductOfBannerUseCaseProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, getCartCountUseCaseProvider, saveVoucherUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the dependencies build the view model directly, skipping the
   * providers. The arguments are forwarded unchanged in the constructor's order.
   */
  public static BannerDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils,
      GetShortenLinkDetailUseCase getShortenLinkDetailUseCase,
      GetHomeBannerDetailUseCase getHomeBannerDetailUseCase,
      GetProductOfBannerUseCase getProductOfBannerUseCase,
      BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      GetCartCountUseCase getCartCountUseCase, SaveVoucherUseCase saveVoucherUseCase) {
    return new BannerDetailViewModel(savedStateHandle, userPref, errorUtils, getShortenLinkDetailUseCase, getHomeBannerDetailUseCase, getProductOfBannerUseCase, bookmarkProductUseCase, appManagerStateChangeObs, getCartCountUseCase, saveVoucherUseCase);
  }
}
