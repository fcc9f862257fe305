/*
 * Builds a SearchShopsResultViewModel in two stages. First, three dependencies (saved state, user
 * prefs and the shop search use case) go through the constructor. Then five more are written into
 * fields through the static inject methods of ShopHasProductViewModel's and ShopListViewModel's
 * injectors, so the view model's type must be accepted by both. The constructor and create only
 * keep the eight providers. Every get() then pulls a value from each provider and returns a new,
 * uncached instance.
 */
package com.dalvivo.ecommerce.module.search.categoryshop.shoplist;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.module.shop.ShopHasProductViewModel_MembersInjector;
import com.dalvivo.ecommerce.module.shop.list.ShopListViewModel_MembersInjector;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.search.GetShopSearchUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopListByTypeUseCase;
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The eight provider fields split into the three used as constructor arguments and the five
 * applied afterwards as member injections.
 */
public final class SearchShopsResultViewModel_Factory implements Factory<SearchShopsResultViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetShopSearchUseCase> getShopSearchUseCaseProvider;

  private final Provider<FollowUserUseCase> followUserUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopListByTypeUseCase> getShopListByTypeUseCaseProvider;

  /**
   * Providers are stored unresolved; a provider that fails only does so later, when get() calls
   * it.
   */
  public SearchShopsResultViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider,
      Provider<GetShopSearchUseCase> getShopSearchUseCaseProvider,
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopListByTypeUseCase> getShopListByTypeUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.getShopSearchUseCaseProvider = getShopSearchUseCaseProvider;
    this.followUserUseCaseProvider = followUserUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopListByTypeUseCaseProvider = getShopListByTypeUseCaseProvider;
  }

  @Override
  public SearchShopsResultViewModel get() {
    // The constructor arguments are resolved first. The five injected members are not yet set by
    // this factory while the constructor body runs, so the view model cannot rely on them there.
    SearchShopsResultViewModel instance = newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), getShopSearchUseCaseProvider.get());
    // The four ShopHasProductViewModel members are written before the ShopListViewModel one. All
    // five assignments happen before the instance is returned, so callers of get() always receive
    // a fully populated object.
    ShopHasProductViewModel_MembersInjector.injectFollowUserUseCase(instance, followUserUseCaseProvider.get());
    ShopHasProductViewModel_MembersInjector.injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
    ShopHasProductViewModel_MembersInjector.injectBookmarkProductUseCase(instance, bookmarkProductUseCaseProvider.get());
    ShopHasProductViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    // The last write targets the field declared for ShopListViewModel, which comes from a separate
    // injector class.
    ShopListViewModel_MembersInjector.injectGetShopListByTypeUseCase(instance, getShopListByTypeUseCaseProvider.get());
    return instance;
  }

  /**
   * Static entry point with the same argument order as the constructor; it only forwards to it.
   */
  public static SearchShopsResultViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<GetShopSearchUseCase> getShopSearchUseCaseProvider,
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopListByTypeUseCase> getShopListByTypeUseCaseProvider) {
    return new SearchShopsResultViewModel_Factory(savedStateHandleProvider, userPrefProvider, getShopSearchUseCaseProvider, followUserUseCaseProvider, appManagerStateChangeObsProvider, bookmarkProductUseCaseProvider, errorUtilsProvider, getShopListByTypeUseCaseProvider);
  }

  /**
   * Unlike get(), this passes only the three constructor dependencies. The returned object's five
   * injected members stay unset unless a caller applies them, for example through the members
   * injector.
   */
  public static SearchShopsResultViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, GetShopSearchUseCase getShopSearchUseCase) {
    return new SearchShopsResultViewModel(savedStateHandle, userPref, getShopSearchUseCase);
  }
}
