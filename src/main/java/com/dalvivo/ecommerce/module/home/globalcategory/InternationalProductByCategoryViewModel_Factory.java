/*
 * Builds InternationalProductByCategoryViewModel instances for Dagger from six providers. The
 * constructor or create stores the providers. get resolves each one once per call and hands the
 * values to newInstance, which invokes the view model constructor. The factory holds no mutable
 * state, so repeated get calls each produce a separate view model.
 */
package com.dalvivo.ecommerce.module.home.globalcategory;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetInternationalProductsByCategoryUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InternationalProductByCategoryViewModel_Factory implements Factory<InternationalProductByCategoryViewModel> {
  /**
   * Providers are kept rather than values, so each dependency is looked up when a view model is
   * created, not when the factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetInternationalProductsByCategoryUseCase> getInternationalProductsByCategoryUseCaseProvider;

  public InternationalProductByCategoryViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetInternationalProductsByCategoryUseCase> getInternationalProductsByCategoryUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getInternationalProductsByCategoryUseCaseProvider = getInternationalProductsByCategoryUseCaseProvider;
  }

  @Override
  public InternationalProductByCategoryViewModel get() {
    // All six argument types differ, so a misordered call fails to compile instead of passing a
    // value to the wrong parameter. If any provider throws, creation stops before the constructor
    // runs.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getInternationalProductsByCategoryUseCaseProvider.get());
  }

  /**
   * Same as calling the constructor; its parameter list must stay in the constructor's order.
   */
  public static InternationalProductByCategoryViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetInternationalProductsByCategoryUseCase> getInternationalProductsByCategoryUseCaseProvider) {
    return new InternationalProductByCategoryViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, getInternationalProductsByCategoryUseCaseProvider);
  }

  /**
   * Direct construction path for values already in hand. Because get goes through it, this method
   * and the view model constructor must change together.
   */
  public static InternationalProductByCategoryViewModel newInstance(
      SavedStateHandle savedStateHandle, UserPref userPref, ErrorUtils errorUtils,
      BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      GetInternationalProductsByCategoryUseCase getInternationalProductsByCategoryUseCase) {
    return new InternationalProductByCategoryViewModel(savedStateHandle, userPref, errorUtils, bookmarkProductUseCase, appManagerStateChangeObs, getInternationalProductsByCategoryUseCase);
  }
}
