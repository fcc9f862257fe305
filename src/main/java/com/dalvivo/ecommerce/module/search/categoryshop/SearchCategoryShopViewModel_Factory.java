/*
 * Builds SearchCategoryShopViewModel instances for Dagger in two stages. First, eight dependencies
 * go to the constructor through newInstance. Then four more are written into fields through
 * ShopHasProductViewModel_MembersInjector. The factory holds one Provider per dependency, twelve
 * in all, and nothing is resolved until get runs. Each call to get builds a new view model and
 * calls get on each of the twelve providers once.
 */
package com.dalvivo.ecommerce.module.search.categoryshop;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.core.pref.LanguagePref;
import com.dalvivo.ecommerce.module.shop.ShopHasProductViewModel_MembersInjector;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.search.GetKeywordSuggestSearchUseCase;
import com.dalvivo.ecommerce.usecase.search.GetShopSearchUseCase;
import com.dalvivo.ecommerce.usecase.search.SearchProductCountUseCase;
import com.dalvivo.ecommerce.usecase.search.SearchProductV2UseCase;
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchCategoryShopViewModel_Factory implements Factory<SearchCategoryShopViewModel> {
  /**
   * Provider order matches the constructor and create parameters. The first eight feed the view
   * model constructor and the last four feed field injection, so reordering parameters means
   * updating get as well.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<LanguagePref> appLanguagePrefProvider;

  private final Provider<GetShopSearchUseCase> getShopSearchUseCaseProvider;

  private final Provider<SearchProductV2UseCase> searchProductV2UseCaseProvider;

  private final Provider<SearchProductCountUseCase> getSearchProductCountUseCaseProvider;

  private final Provider<GetKeywordSuggestSearchUseCase> getKeywordSuggestSearchUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<FollowUserUseCase> followUserUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * Only stores the providers, so building the factory does not request any use case or
   * preference.
   */
  public SearchCategoryShopViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<LanguagePref> appLanguagePrefProvider,
      Provider<GetShopSearchUseCase> getShopSearchUseCaseProvider,
      Provider<SearchProductV2UseCase> searchProductV2UseCaseProvider,
      Provider<SearchProductCountUseCase> getSearchProductCountUseCaseProvider,
      Provider<GetKeywordSuggestSearchUseCase> getKeywordSuggestSearchUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.appLanguagePrefProvider = appLanguagePrefProvider;
    this.getShopSearchUseCaseProvider = getShopSearchUseCaseProvider;
    this.searchProductV2UseCaseProvider = searchProductV2UseCaseProvider;
    this.getSearchProductCountUseCaseProvider = getSearchProductCountUseCaseProvider;
    this.getKeywordSuggestSearchUseCaseProvider = getKeywordSuggestSearchUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.followUserUseCaseProvider = followUserUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.errorUtilsProvider = errorUtilsProvider;
  }

  @Override
  public SearchCategoryShopViewModel get() {
    // Constructor dependencies are requested in parameter order. A provider that throws here stops
    // get before any field is injected and before an instance exists.
    SearchCategoryShopViewModel instance = newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), appLanguagePrefProvider.get(), getShopSearchUseCaseProvider.get(), searchProductV2UseCaseProvider.get(), getSearchProductCountUseCaseProvider.get(), getKeywordSuggestSearchUseCaseProvider.get(), getCartCountUseCaseProvider.get());
    // These four assignments happen only after the constructor returns, so code inside the
    // SearchCategoryShopViewModel constructor cannot see these values from this factory.
    // SearchCategoryShopViewModel_MembersInjector performs the same four assignments in the same
    // order.
    ShopHasProductViewModel_MembersInjector.injectFollowUserUseCase(instance, followUserUseCaseProvider.get());
    ShopHasProductViewModel_MembersInjector.injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
    ShopHasProductViewModel_MembersInjector.injectBookmarkProductUseCase(instance, bookmarkProductUseCaseProvider.get());
    ShopHasProductViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor. It returns a new factory on each call rather than
   * caching one.
   */
  public static SearchCategoryShopViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<LanguagePref> appLanguagePrefProvider,
      Provider<GetShopSearchUseCase> getShopSearchUseCaseProvider,
      Provider<SearchProductV2UseCase> searchProductV2UseCaseProvider,
      Provider<SearchProductCountUseCase> getSearchProductCountUseCaseProvider,
      Provider<GetKeywordSuggestSearchUseCase> getKeywordSuggestSearchUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<ErrorUtils> errorUtilsProvider) {
    return new SearchCategoryShopViewModel_Factory(savedStateHandleProvider, userPrefProvider, appLanguagePrefProvider, getShopSearchUseCaseProvider, searchProductV2UseCaseProvider, getSearchProductCountUseCaseProvider, getKeywordSuggestSearchUseCaseProvider, getCartCountUseCaseProvider, followUserUseCaseProvider, appManagerStateChangeObsProvider, bookmarkProductUseCaseProvider, errorUtilsProvider);
  }

  /**
   * Builds the view model from its eight constructor arguments only. An instance obtained here
   * lacks the four injected fields until they are set separately, for example through
   * SearchCategoryShopViewModel_MembersInjector.
   */
  public static SearchCategoryShopViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, LanguagePref appLanguagePref, GetShopSearchUseCase getShopSearchUseCase,
      SearchProductV2UseCase searchProductV2UseCase,
      SearchProductCountUseCase getSearchProductCountUseCase,
      GetKeywordSuggestSearchUseCase getKeywordSuggestSearchUseCase,
      GetCartCountUseCase getCartCountUseCase) {
    return new SearchCategoryShopViewModel(savedStateHandle, userPref, appLanguagePref, getShopSearchUseCase, searchProductV2UseCase, getSearchProductCountUseCase, getKeywordSuggestSearchUseCase, getCartCountUseCase);
  }
}
