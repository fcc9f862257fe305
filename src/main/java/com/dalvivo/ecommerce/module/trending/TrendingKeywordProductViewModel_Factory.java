/*
 * Builds TrendingKeywordProductViewModel instances for the dependency graph. create wraps seven
 * providers in a factory. Each get() pulls one value from every provider and passes them to
 * newInstance, which calls the view model constructor. The arguments go in this order: saved state
 * handle, user preference, error utilities, bookmark use case, cart count use case, trending
 * keyword use case, app state observer. newInstance can also be called on its own with
 * dependencies that are already built, which skips the providers entirely.
 */
package com.dalvivo.ecommerce.module.trending;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.trending.GetProductByTrendingKeywordUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrendingKeywordProductViewModel_Factory implements Factory<TrendingKeywordProductViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<GetProductByTrendingKeywordUseCase> getProductByTrendingKeywordUseCaseProvider;

  /**
   * All seven fields are final and set only in the constructor, so a factory keeps the same
   * providers for its whole life.
   */
  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public TrendingKeywordProductViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetProductByTrendingKeywordUseCase> getProductByTrendingKeywordUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.getProductByTrendingKeywordUseCaseProvider = getProductByTrendingKeywordUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public TrendingKeywordProductViewModel get() {
    // Returns a new view model on every call, because nothing here caches the result. The
    // providers are resolved left to right in constructor order.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), bookmarkProductUseCaseProvider.get(), getCartCountUseCaseProvider.get(), getProductByTrendingKeywordUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Stores the providers without checking them, so a null provider fails only later, with a
   * NullPointerException when get() dereferences it.
   */
  public static TrendingKeywordProductViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<GetProductByTrendingKeywordUseCase> getProductByTrendingKeywordUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new TrendingKeywordProductViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, bookmarkProductUseCaseProvider, getCartCountUseCaseProvider, getProductByTrendingKeywordUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * Every parameter has a distinct type, so arguments passed out of order fail to compile instead
   * of silently swapping dependencies. A new constructor parameter must be added here, in get(),
   * and in both constructors of this factory.
   */
  public static TrendingKeywordProductViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, BookmarkProductUseCase bookmarkProductUseCase,
      GetCartCountUseCase getCartCountUseCase,
      GetProductByTrendingKeywordUseCase getProductByTrendingKeywordUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    return new TrendingKeywordProductViewModel(savedStateHandle, userPref, errorUtils, bookmarkProductUseCase, getCartCountUseCase, getProductByTrendingKeywordUseCase, appManagerStateChangeObs);
  }
}
