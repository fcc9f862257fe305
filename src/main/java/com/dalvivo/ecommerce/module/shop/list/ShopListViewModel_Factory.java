/*
 * Builds ShopListViewModel instances in two stages. Only SavedStateHandle and UserPref go through
 * the constructor; the other five dependencies are written into fields afterwards. get constructs
 * the instance through newInstance, then sets four fields through
 * ShopHasProductViewModel_MembersInjector and finally getShopListByTypeUseCase through
 * ShopListViewModel_MembersInjector. newInstance alone performs only the constructor step and
 * leaves field injection to the caller.
 */
package com.dalvivo.ecommerce.module.shop.list;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.module.shop.ShopHasProductViewModel_MembersInjector;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopListByTypeUseCase;
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopListViewModel_Factory implements Factory<ShopListViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<FollowUserUseCase> followUserUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<GetShopListByTypeUseCase> getShopListByTypeUseCaseProvider;

  public ShopListViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopListByTypeUseCase> getShopListByTypeUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.followUserUseCaseProvider = followUserUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getShopListByTypeUseCaseProvider = getShopListByTypeUseCaseProvider;
  }

  @Override
  public ShopListViewModel get() {
    // The constructor step must come first because field injection needs a finished object. As a
    // result, none of the five injected fields can be read inside the constructor.
    ShopListViewModel instance = newInstance(savedStateHandleProvider.get(), userPrefProvider.get());
    // The four ShopHasProductViewModel fields are set before the subclass's own field. This
    // matches the order in ShopListViewModel_MembersInjector.injectMembers.
    ShopHasProductViewModel_MembersInjector.injectFollowUserUseCase(instance, followUserUseCaseProvider.get());
    ShopHasProductViewModel_MembersInjector.injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
    ShopHasProductViewModel_MembersInjector.injectBookmarkProductUseCase(instance, bookmarkProductUseCaseProvider.get());
    ShopHasProductViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    // Reuses the static single-field injector, so no ShopListViewModel_MembersInjector instance
    // has to be built.
    ShopListViewModel_MembersInjector.injectGetShopListByTypeUseCase(instance, getShopListByTypeUseCaseProvider.get());
    // Every provider has been queried exactly once by this point, so each get call yields a fully
    // injected view model.
    return instance;
  }

  /**
   * Stores all seven providers without calling them. Two feed the constructor and five feed field
   * injection inside get.
   */
  public static ShopListViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetShopListByTypeUseCase> getShopListByTypeUseCaseProvider) {
    return new ShopListViewModel_Factory(savedStateHandleProvider, userPrefProvider, followUserUseCaseProvider, appManagerStateChangeObsProvider, bookmarkProductUseCaseProvider, errorUtilsProvider, getShopListByTypeUseCaseProvider);
  }

  /**
   * Takes only the constructor arguments. Callers using it directly must still inject the five
   * fields themselves, for example through ShopListViewModel_MembersInjector.injectMembers.
   */
  public static ShopListViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref) {
    return new ShopListViewModel(savedStateHandle, userPref);
  }
}
