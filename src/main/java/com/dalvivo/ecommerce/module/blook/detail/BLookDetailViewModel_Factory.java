/*
 * Builds BLookDetailViewModel instances for Dagger. The constructor stores ten providers without
 * calling them. Each get() calls every provider once and hands the results by position to
 * newInstance, which invokes the view model's constructor. create is the static wiring point, and
 * newInstance serves callers that already hold resolved dependencies. No instance is cached, so
 * each get() constructs a new view model.
 */
package com.dalvivo.ecommerce.module.blook.detail;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.blook.BookmarkBlogUseCase;
import com.dalvivo.ecommerce.usecase.blook.GetBlogDetailUseCase;
import com.dalvivo.ecommerce.usecase.blook.GetSimilarBlogUseCase;
import com.dalvivo.ecommerce.usecase.blook.TrackingViewBlookUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BLookDetailViewModel_Factory implements Factory<BLookDetailViewModel> {
  /**
   * Like every provider field here, this one is read only inside get(). Each dependency is
   * therefore resolved per view model built, not when the factory is created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetBlogDetailUseCase> getBlogDetailUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<BookmarkBlogUseCase> bookmarkBlogUseCaseProvider;

  private final Provider<GetSimilarBlogUseCase> getSimilarBlogUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<TrackingViewBlookUseCase> trackingViewBlookUseCaseProvider;

  /**
   * Only stores references, so a null provider goes unnoticed until get() dereferences it and
   * throws a NullPointerException.
   */
  public BLookDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetBlogDetailUseCase> getBlogDetailUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkBlogUseCase> bookmarkBlogUseCaseProvider,
      Provider<GetSimilarBlogUseCase> getSimilarBlogUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<TrackingViewBlookUseCase> trackingViewBlookUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getBlogDetailUseCaseProvider = getBlogDetailUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.bookmarkBlogUseCaseProvider = bookmarkBlogUseCaseProvider;
    this.getSimilarBlogUseCaseProvider = getSimilarBlogUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.trackingViewBlookUseCaseProvider = trackingViewBlookUseCaseProvider;
  }

  @Override
  public BLookDetailViewModel get() {
    // Arguments are positional and must follow newInstance's parameter order: savedStateHandle,
    // userPref, errorUtils, blog detail, product bookmark, app state observer, blog bookmark,
    // similar blogs, cart count, then view tracking. This order differs from
    // BLookViewModel_Factory, where errorUtils comes before userPref.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getBlogDetailUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), bookmarkBlogUseCaseProvider.get(), getSimilarBlogUseCaseProvider.get(), getCartCountUseCaseProvider.get(), trackingViewBlookUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order. It performs no checks and
   * returns a new factory each call.
   */
  public static BLookDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetBlogDetailUseCase> getBlogDetailUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkBlogUseCase> bookmarkBlogUseCaseProvider,
      Provider<GetSimilarBlogUseCase> getSimilarBlogUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<TrackingViewBlookUseCase> trackingViewBlookUseCaseProvider) {
    return new BLookDetailViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getBlogDetailUseCaseProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, bookmarkBlogUseCaseProvider, getSimilarBlogUseCaseProvider, getCartCountUseCaseProvider, trackingViewBlookUseCaseProvider);
  }

  /**
   * Calls BLookDetailViewModel's constructor directly with already-resolved dependencies, so that
   * constructor must take exactly these ten types in this order. Changing the view model's
   * dependencies means updating this method, get(), create and the constructor together.
   */
  public static BLookDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, GetBlogDetailUseCase getBlogDetailUseCase,
      BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      BookmarkBlogUseCase bookmarkBlogUseCase, GetSimilarBlogUseCase getSimilarBlogUseCase,
      GetCartCountUseCase getCartCountUseCase, TrackingViewBlookUseCase trackingViewBlookUseCase) {
    return new BLookDetailViewModel(savedStateHandle, userPref, errorUtils, getBlogDetailUseCase, bookmarkProductUseCase, appManagerStateChangeObs, bookmarkBlogUseCase, getSimilarBlogUseCase, getCartCountUseCase, trackingViewBlookUseCase);
  }
}
