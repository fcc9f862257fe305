/*
 * Builds ProductBannerAccountViewModel instances for Dagger's Factory contract. Eight providers
 * are held from construction. Each get() call pulls one value from every provider and hands them,
 * in a fixed order, to newInstance, which calls the view model constructor. create is a static
 * route to the same constructor, and newInstance accepts already-resolved dependencies without any
 * providers.
 */
package com.dalvivo.modules.main.profile.banner;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetProductBannerAccountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomeBannerDetailUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductBannerAccountViewModel_Factory implements Factory<ProductBannerAccountViewModel> {
  /**
   * Each provider field is read only by get() and is never reassigned after construction, so a
   * factory stays bound to the providers it was given.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetProductBannerAccountUseCase> getProductBannerAccountUseCaseProvider;

  private final Provider<GetHomeBannerDetailUseCase> getHomeBannerDetailUseCaseProvider;

  public ProductBannerAccountViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetProductBannerAccountUseCase> getProductBannerAccountUseCaseProvider,
      Provider<GetHomeBannerDetailUseCase> getHomeBannerDetailUseCaseProvider) {
    // Nothing is checked for null here; a null provider is stored as is and only fails with a
    // NullPointerException once get() dereferences it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getProductBannerAccountUseCaseProvider = getProductBannerAccountUseCaseProvider;
    this.getHomeBannerDetailUseCaseProvider = getHomeBannerDetailUseCaseProvider;
  }

  @Override
  public ProductBannerAccountViewModel get() {
    // Calls each provider's get() on every invocation, left to right from savedStateHandle to
    // getHomeBannerDetailUseCase. If one provider throws, the later ones are not reached and no
    // view model is returned.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getCartCountUseCaseProvider.get(), getProductBannerAccountUseCaseProvider.get(), getHomeBannerDetailUseCaseProvider.get());
  }

  /**
   * Works the same as the constructor and returns a new factory on every call.
   */
  public static ProductBannerAccountViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetProductBannerAccountUseCase> getProductBannerAccountUseCaseProvider,
      Provider<GetHomeBannerDetailUseCase> getHomeBannerDetailUseCaseProvider) {
    return new ProductBannerAccountViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, getCartCountUseCaseProvider, getProductBannerAccountUseCaseProvider, getHomeBannerDetailUseCaseProvider);
  }

  /**
   * Passes its eight arguments straight to the ProductBannerAccountViewModel constructor in the
   * same order, so this parameter list must match that constructor. Any change there also needs
   * the same change in get(), the fields and the constructor above.
   */
  public static ProductBannerAccountViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs, GetCartCountUseCase getCartCountUseCase,
      GetProductBannerAccountUseCase getProductBannerAccountUseCase,
      GetHomeBannerDetailUseCase getHomeBannerDetailUseCase) {
    return new ProductBannerAccountViewModel(savedStateHandle, userPref, errorUtils, bookmarkProductUseCase, appManagerStateChangeObs, getCartCountUseCase, getProductBannerAccountUseCase, getHomeBannerDetailUseCase);
  }
}
