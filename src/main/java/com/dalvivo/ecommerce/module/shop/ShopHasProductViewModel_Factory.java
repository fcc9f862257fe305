/*
 * Builds a ShopHasProductViewModel in two stages. The saved-state handle and user preferences go
 * to its constructor. The follow-user use case, app state observer, bookmark use case and error
 * helper are then written into its fields through ShopHasProductViewModel_MembersInjector. The
 * factory stores only providers, so no dependency is resolved until get() runs, and each get()
 * call asks every provider again.
 */
package com.dalvivo.ecommerce.module.shop;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopHasProductViewModel_Factory implements Factory<ShopHasProductViewModel> {
  /**
   * Held as providers rather than values so that each lookup waits until get(). Whether the same
   * objects come back on every call depends on how these providers are scoped.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<FollowUserUseCase> followUserUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  public ShopHasProductViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider,
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.followUserUseCaseProvider = followUserUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  @Override
  public ShopHasProductViewModel get() {
    // Fields are injected only after the constructor returns, so the constructor cannot use the
    // four injected fields; they stay null until the lines below run.
    ShopHasProductViewModel instance = newInstance(savedStateHandleProvider.get(), userPrefProvider.get());
    ShopHasProductViewModel_MembersInjector.injectFollowUserUseCase(instance, followUserUseCaseProvider.get());
    ShopHasProductViewModel_MembersInjector.injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
    ShopHasProductViewModel_MembersInjector.injectBookmarkProductUseCase(instance, bookmarkProductUseCaseProvider.get());
    ShopHasProductViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the six providers in the same order.
   */
  public static ShopHasProductViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider,
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    return new ShopHasProductViewModel_Factory(savedStateHandleProvider, userPrefProvider, followUserUseCaseProvider, appManagerStateChangeObsProvider, bookmarkProductUseCaseProvider, errorUtilsProvider);
  }

  /**
   * Passes only the two constructor arguments. A view model made here still lacks the four
   * field-injected dependencies unless the caller sets them.
   */
  public static ShopHasProductViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref) {
    return new ShopHasProductViewModel(savedStateHandle, userPref);
  }
}
