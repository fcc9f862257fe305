/*
 * Builds a MenuHamburgerViewModel from five providers: a SavedStateHandle, the user preferences,
 * an app-state observer, and use cases for promotion events and home-page banner categories. get()
 * reads each provider and passes the values, in constructor order, to newInstance. newInstance
 * calls the constructor. Because newInstance always uses new, every get() returns a separate
 * ViewModel. Whether its dependencies are shared between ViewModels depends on how each provider
 * scopes what it returns.
 */
package com.dalvivo.modules.menu_hamburger;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.ecommerce.usecase.banner.GetPromotionEventsUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageBannerCategoriesUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuHamburgerViewModel_Factory implements Factory<MenuHamburgerViewModel> {
  /**
   * The fields hold providers rather than values. This defers resolving the dependencies until a
   * ViewModel is built, not when the factory is created.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetPromotionEventsUseCase> getPromotionEventsUseCaseProvider;

  private final Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider;

  public MenuHamburgerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetPromotionEventsUseCase> getPromotionEventsUseCaseProvider,
      Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getPromotionEventsUseCaseProvider = getPromotionEventsUseCaseProvider;
    this.getHomePageBannerCategoriesUseCaseProvider = getHomePageBannerCategoriesUseCaseProvider;
  }

  @Override
  public MenuHamburgerViewModel get() {
    // The argument order follows the MenuHamburgerViewModel constructor. All five types differ, so
    // a reordering that does not match would fail to compile.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), appManagerStateChangeObsProvider.get(), getPromotionEventsUseCaseProvider.get(), getHomePageBannerCategoriesUseCaseProvider.get());
  }

  /**
   * Static creation point for the factory. It only stores the providers and reads none of them.
   */
  public static MenuHamburgerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetPromotionEventsUseCase> getPromotionEventsUseCaseProvider,
      Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider) {
    return new MenuHamburgerViewModel_Factory(savedStateHandleProvider, userPrefProvider, appManagerStateChangeObsProvider, getPromotionEventsUseCaseProvider, getHomePageBannerCategoriesUseCaseProvider);
  }

  /**
   * Builds the ViewModel from dependencies that are already resolved, with no providers involved.
   */
  public static MenuHamburgerViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, AppManagerStateChangeObs appManagerStateChangeObs,
      GetPromotionEventsUseCase getPromotionEventsUseCase,
      GetHomePageBannerCategoriesUseCase getHomePageBannerCategoriesUseCase) {
    return new MenuHamburgerViewModel(savedStateHandle, userPref, appManagerStateChangeObs, getPromotionEventsUseCase, getHomePageBannerCategoriesUseCase);
  }
}
