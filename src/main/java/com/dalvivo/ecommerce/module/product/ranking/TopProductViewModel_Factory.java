/*
 * Creates TopProductViewModel instances for Dagger from seven providers: SavedStateHandle,
 * UserPref, ErrorUtils, GetProductRankingUseCase, BookmarkProductUseCase, GetCartCountUseCase and
 * AppManagerStateChangeObs. get resolves every provider once per call, in constructor order, and
 * forwards the results to newInstance, which calls the constructor directly. The factory keeps no
 * view model, so each get call yields a new one. Whether the use cases and other dependencies are
 * shared across view models depends entirely on the providers handed to create or the constructor.
 */
package com.dalvivo.ecommerce.module.product.ranking;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetProductRankingUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopProductViewModel_Factory implements Factory<TopProductViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetProductRankingUseCase> getProductRankingUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  public TopProductViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductRankingUseCase> getProductRankingUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    // Only stores the providers; no dependency is created until get runs.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductRankingUseCaseProvider = getProductRankingUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
  }

  @Override
  public TopProductViewModel get() {
    // All seven arguments have distinct types, so a reordering mistake here or in newInstance
    // fails to compile instead of misbehaving at run time.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), getProductRankingUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), getCartCountUseCaseProvider.get(), appManagerStateChangeObsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same seven providers in the same order.
   */
  public static TopProductViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductRankingUseCase> getProductRankingUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider) {
    return new TopProductViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, getProductRankingUseCaseProvider, bookmarkProductUseCaseProvider, getCartCountUseCaseProvider, appManagerStateChangeObsProvider);
  }

  /**
   * Static, so callers that already hold all seven dependencies can build the view model without
   * providers.
   */
  public static TopProductViewModel newInstance(SavedStateHandle savedStateHandle, UserPref userPref,
      ErrorUtils errorUtils, GetProductRankingUseCase getProductRankingUseCase,
      BookmarkProductUseCase bookmarkProductUseCase, GetCartCountUseCase getCartCountUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    return new TopProductViewModel(savedStateHandle, userPref, errorUtils, getProductRankingUseCase, bookmarkProductUseCase, getCartCountUseCase, appManagerStateChangeObs);
  }
}
