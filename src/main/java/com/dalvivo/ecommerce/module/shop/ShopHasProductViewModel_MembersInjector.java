/*
 * Sets the four field-injected dependencies of ShopHasProductViewModel: the follow-user use case,
 * app state observer, bookmark use case and error helper. injectMembers takes each value from its
 * provider and hands it to a static setter. ShopHasProductViewModel_Factory calls the same static
 * setters directly after construction. Nothing here constructs the view model, so the instance
 * passed in must already exist.
 */
package com.dalvivo.ecommerce.module.shop;

import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopHasProductViewModel_MembersInjector implements MembersInjector<ShopHasProductViewModel> {
  private final Provider<FollowUserUseCase> followUserUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  public ShopHasProductViewModel_MembersInjector(
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    this.followUserUseCaseProvider = followUserUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, with the providers in the order the constructor
   * expects.
   */
  public static MembersInjector<ShopHasProductViewModel> create(
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    return new ShopHasProductViewModel_MembersInjector(followUserUseCaseProvider, appManagerStateChangeObsProvider, bookmarkProductUseCaseProvider, errorUtilsProvider);
  }

  /**
   * Resolves and assigns in a fixed order. If a provider throws, the earlier fields are already
   * set and the later ones are not.
   */
  @Override
  public void injectMembers(ShopHasProductViewModel instance) {
    injectFollowUserUseCase(instance, followUserUseCaseProvider.get());
    injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
    injectBookmarkProductUseCase(instance, bookmarkProductUseCaseProvider.get());
    injectErrorUtils(instance, errorUtilsProvider.get());
  }

  /**
   * Assigns the field directly, so followUserUseCase on ShopHasProductViewModel must stay
   * non-private and visible from this package. The same holds for the three setters below.
   */
  public static void injectFollowUserUseCase(ShopHasProductViewModel instance,
      FollowUserUseCase followUserUseCase) {
    instance.followUserUseCase = followUserUseCase;
  }

  public static void injectAppManagerStateChangeObs(ShopHasProductViewModel instance,
      AppManagerStateChangeObs appManagerStateChangeObs) {
    instance.appManagerStateChangeObs = appManagerStateChangeObs;
  }

  public static void injectBookmarkProductUseCase(ShopHasProductViewModel instance,
      BookmarkProductUseCase bookmarkProductUseCase) {
    instance.bookmarkProductUseCase = bookmarkProductUseCase;
  }

  /**
   * A null argument is stored as is; no check is made here.
   */
  public static void injectErrorUtils(ShopHasProductViewModel instance, ErrorUtils errorUtils) {
    instance.errorUtils = errorUtils;
  }
}
