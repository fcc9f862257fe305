/*
 * Writes four field-injected dependencies into an existing SearchCategoryShopViewModel, for cases
 * where Dagger injects members instead of constructing the instance. Each assignment is delegated
 * to ShopHasProductViewModel_MembersInjector, which sets the fields. This class only stores
 * providers and pulls one value from each when injectMembers runs.
 */
package com.dalvivo.ecommerce.module.search.categoryshop;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.module.shop.ShopHasProductViewModel_MembersInjector;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchCategoryShopViewModel_MembersInjector implements MembersInjector<SearchCategoryShopViewModel> {
  private final Provider<FollowUserUseCase> followUserUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * Stores providers only, so no dependency is requested until injectMembers.
   */
  public SearchCategoryShopViewModel_MembersInjector(
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    this.followUserUseCaseProvider = followUserUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  public static MembersInjector<SearchCategoryShopViewModel> create(
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    // Returns a new injector per call, and each one keeps its own provider references.
    return new SearchCategoryShopViewModel_MembersInjector(followUserUseCaseProvider, appManagerStateChangeObsProvider, bookmarkProductUseCaseProvider, errorUtilsProvider);
  }

  @Override
  public void injectMembers(SearchCategoryShopViewModel instance) {
    ShopHasProductViewModel_MembersInjector.injectFollowUserUseCase(instance, followUserUseCaseProvider.get());
    ShopHasProductViewModel_MembersInjector.injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
    ShopHasProductViewModel_MembersInjector.injectBookmarkProductUseCase(instance, bookmarkProductUseCaseProvider.get());
    ShopHasProductViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
  }
}
