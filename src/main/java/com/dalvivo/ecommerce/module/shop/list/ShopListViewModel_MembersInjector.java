/*
 * Sets the five field-injected dependencies of an existing ShopListViewModel. It first sets four
 * fields through ShopHasProductViewModel_MembersInjector's static methods, then the view model's
 * own getShopListByTypeUseCase. injectMembers pulls a fresh value from each provider on every
 * call. The static injectGetShopListByTypeUseCase lets ShopListViewModel_Factory perform the
 * single-field write without an injector instance. Constructor arguments are not handled here;
 * SavedStateHandle and UserPref come from the factory's newInstance.
 */
package com.dalvivo.ecommerce.module.shop.list;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.module.shop.ShopHasProductViewModel_MembersInjector;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopListByTypeUseCase;
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopListViewModel_MembersInjector implements MembersInjector<ShopListViewModel> {
  private final Provider<FollowUserUseCase> followUserUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopListByTypeUseCase> getShopListByTypeUseCaseProvider;

  public ShopListViewModel_MembersInjector(Provider<FollowUserUseCase> followUserUseCaseProvider,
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
   * Static entry for wiring the graph. It stores the five providers and defers every provider call
   * to injectMembers.
   */
  public static MembersInjector<ShopListViewModel> create(
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopListByTypeUseCase> getShopListByTypeUseCaseProvider) {
    return new ShopListViewModel_MembersInjector(followUserUseCaseProvider, appManagerStateChangeObsProvider, bookmarkProductUseCaseProvider, errorUtilsProvider, getShopListByTypeUseCaseProvider);
  }

  @Override
  public void injectMembers(ShopListViewModel instance) {
    // The ShopHasProductViewModel fields are written before the subclass field, in the same order
    // the factory's get uses.
    ShopHasProductViewModel_MembersInjector.injectFollowUserUseCase(instance, followUserUseCaseProvider.get());
    ShopHasProductViewModel_MembersInjector.injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
    ShopHasProductViewModel_MembersInjector.injectBookmarkProductUseCase(instance, bookmarkProductUseCaseProvider.get());
    ShopHasProductViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    injectGetShopListByTypeUseCase(instance, getShopListByTypeUseCaseProvider.get());
  }

  public static void injectGetShopListByTypeUseCase(ShopListViewModel instance,
      GetShopListByTypeUseCase getShopListByTypeUseCase) {
    // A direct field write, so getShopListByTypeUseCase cannot be private in ShopListViewModel. It
    // overwrites any value already present.
    instance.getShopListByTypeUseCase = getShopListByTypeUseCase;
  }
}
