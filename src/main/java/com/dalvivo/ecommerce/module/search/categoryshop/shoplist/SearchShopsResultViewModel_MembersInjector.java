/*
 * Injects the five members a SearchShopsResultViewModel inherits into an instance that already
 * exists; the factory, by contrast, also constructs the object. The class holds one provider per
 * member. On injectMembers it fetches each value and passes it to the static setter on
 * ShopHasProductViewModel's or ShopListViewModel's injector. UserPref, SavedStateHandle and the
 * shop search use case do not appear here because they are constructor arguments.
 */
package com.dalvivo.ecommerce.module.search.categoryshop.shoplist;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.module.shop.ShopHasProductViewModel_MembersInjector;
import com.dalvivo.ecommerce.module.shop.list.ShopListViewModel_MembersInjector;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopListByTypeUseCase;
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchShopsResultViewModel_MembersInjector implements
    MembersInjector<SearchShopsResultViewModel> {
  private final Provider<FollowUserUseCase> followUserUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopListByTypeUseCase> getShopListByTypeUseCaseProvider;

  /**
   * Providers are kept as given and queried only inside injectMembers.
   */
  public SearchShopsResultViewModel_MembersInjector(
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopListByTypeUseCase> getShopListByTypeUseCaseProvider) {
    this.followUserUseCaseProvider = followUserUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopListByTypeUseCaseProvider = getShopListByTypeUseCaseProvider;
  }

  /**
   * Static entry point that forwards to the constructor in the same argument order.
   */
  public static MembersInjector<SearchShopsResultViewModel> create(
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopListByTypeUseCase> getShopListByTypeUseCaseProvider) {
    return new SearchShopsResultViewModel_MembersInjector(followUserUseCaseProvider, appManagerStateChangeObsProvider, bookmarkProductUseCaseProvider, errorUtilsProvider, getShopListByTypeUseCaseProvider);
  }

  @Override
  public void injectMembers(SearchShopsResultViewModel instance) {
    // These steps match the factory's field writes one for one and run in the same order. An
    // instance built by newInstance and then passed here ends up in the same state as one returned
    // by get().
    ShopHasProductViewModel_MembersInjector.injectFollowUserUseCase(instance, followUserUseCaseProvider.get());
    ShopHasProductViewModel_MembersInjector.injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
    ShopHasProductViewModel_MembersInjector.injectBookmarkProductUseCase(instance, bookmarkProductUseCaseProvider.get());
    ShopHasProductViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    // Every call asks each provider anew, so injecting the same instance twice may replace its
    // members with different objects.
    ShopListViewModel_MembersInjector.injectGetShopListByTypeUseCase(instance, getShopListByTypeUseCaseProvider.get());
  }
}
