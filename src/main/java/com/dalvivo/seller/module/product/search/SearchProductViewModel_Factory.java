/*
 * Builds SearchProductViewModel instances for dependency injection. The constructor, or the static
 * create, stores twelve providers, one for each ViewModel dependency. Each call to get() asks
 * every provider for a value and passes the results, in order, to newInstance, which calls the
 * ViewModel constructor. The factory holds no other state, so it caches nothing between get()
 * calls and each call returns a fresh ViewModel. Whether the dependencies inside it are shared
 * depends only on the providers passed in.
 */
package com.dalvivo.seller.module.product.search;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.seller.module.product.manager.ProductStateChangeObs;
import com.dalvivo.seller.usecase.product.ChangeProductVisibilityUseCase;
import com.dalvivo.seller.usecase.product.GetHistoriesSearchUseCase;
import com.dalvivo.seller.usecase.product.GetKeywordPopularSearchSystemUseCase;
import com.dalvivo.seller.usecase.product.RemoveHistoriesSearchUseCase;
import com.dalvivo.seller.usecase.product.RemoveProductUseCase;
import com.dalvivo.seller.usecase.product.SellerSearchProductUseCase;
import com.dalvivo.seller.usecase.product.StoreHistoriesSearchUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchProductViewModel_Factory implements Factory<SearchProductViewModel> {
  // No Provider field is resolved in the constructor; each is read only inside get(), so a
  // dependency is fetched when a ViewModel is built, not when the factory is built.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  // Handed to the ViewModel as its searchProductUseCase argument; the field name drops the Seller
  // prefix that the type carries.
  private final Provider<SellerSearchProductUseCase> searchProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<RemoveProductUseCase> removeProductUseCaseProvider;

  private final Provider<ChangeProductVisibilityUseCase> changeProductVisibilityUseCaseProvider;

  // Sits beside appManagerStateChangeObsProvider as a second observer dependency; the two go to
  // different constructor slots, fifth and eighth.
  private final Provider<ProductStateChangeObs> productStateChangeObsProvider;

  private final Provider<GetHistoriesSearchUseCase> getHistoriesSearchUseCaseProvider;

  private final Provider<StoreHistoriesSearchUseCase> storeHistoriesSearchUseCaseProvider;

  private final Provider<RemoveHistoriesSearchUseCase> removeHistoriesSearchUseCaseProvider;

  // Last provider and last constructor argument; any new dependency must be added in the same
  // position across the constructor, get(), create and newInstance.
  private final Provider<GetKeywordPopularSearchSystemUseCase> getKeywordPopularSearchSystemUseCaseProvider;

  public SearchProductViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<SellerSearchProductUseCase> searchProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<RemoveProductUseCase> removeProductUseCaseProvider,
      Provider<ChangeProductVisibilityUseCase> changeProductVisibilityUseCaseProvider,
      Provider<ProductStateChangeObs> productStateChangeObsProvider,
      Provider<GetHistoriesSearchUseCase> getHistoriesSearchUseCaseProvider,
      Provider<StoreHistoriesSearchUseCase> storeHistoriesSearchUseCaseProvider,
      Provider<RemoveHistoriesSearchUseCase> removeHistoriesSearchUseCaseProvider,
      Provider<GetKeywordPopularSearchSystemUseCase> getKeywordPopularSearchSystemUseCaseProvider) {
    // Stores the providers without calling them or checking for null; a null provider fails only
    // later, when get() dereferences it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.searchProductUseCaseProvider = searchProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.removeProductUseCaseProvider = removeProductUseCaseProvider;
    this.changeProductVisibilityUseCaseProvider = changeProductVisibilityUseCaseProvider;
    this.productStateChangeObsProvider = productStateChangeObsProvider;
    this.getHistoriesSearchUseCaseProvider = getHistoriesSearchUseCaseProvider;
    this.storeHistoriesSearchUseCaseProvider = storeHistoriesSearchUseCaseProvider;
    this.removeHistoriesSearchUseCaseProvider = removeHistoriesSearchUseCaseProvider;
    this.getKeywordPopularSearchSystemUseCaseProvider = getKeywordPopularSearchSystemUseCaseProvider;
  }

  @Override
  public SearchProductViewModel get() {
    // Java evaluates these twelve get() calls left to right, matching the ViewModel constructor's
    // parameter order. If a provider creates its value on demand, that creation runs here, once
    // per get() call.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), errorUtilsProvider.get(), searchProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), removeProductUseCaseProvider.get(), changeProductVisibilityUseCaseProvider.get(), productStateChangeObsProvider.get(), getHistoriesSearchUseCaseProvider.get(), storeHistoriesSearchUseCaseProvider.get(), removeHistoriesSearchUseCaseProvider.get(), getKeywordPopularSearchSystemUseCaseProvider.get());
  }

  // Static entry point equivalent to the constructor; every call returns a new factory holding the
  // same provider references it was given.
  public static SearchProductViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<SellerSearchProductUseCase> searchProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<RemoveProductUseCase> removeProductUseCaseProvider,
      Provider<ChangeProductVisibilityUseCase> changeProductVisibilityUseCaseProvider,
      Provider<ProductStateChangeObs> productStateChangeObsProvider,
      Provider<GetHistoriesSearchUseCase> getHistoriesSearchUseCaseProvider,
      Provider<StoreHistoriesSearchUseCase> storeHistoriesSearchUseCaseProvider,
      Provider<RemoveHistoriesSearchUseCase> removeHistoriesSearchUseCaseProvider,
      Provider<GetKeywordPopularSearchSystemUseCase> getKeywordPopularSearchSystemUseCaseProvider) {
    return new SearchProductViewModel_Factory(savedStateHandleProvider, userPrefProvider, errorUtilsProvider, searchProductUseCaseProvider, appManagerStateChangeObsProvider, removeProductUseCaseProvider, changeProductVisibilityUseCaseProvider, productStateChangeObsProvider, getHistoriesSearchUseCaseProvider, storeHistoriesSearchUseCaseProvider, removeHistoriesSearchUseCaseProvider, getKeywordPopularSearchSystemUseCaseProvider);
  }

  // Builds the ViewModel directly from values that are already resolved, with no providers
  // involved. get() routes through here, so both paths reach the same constructor.
  public static SearchProductViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, ErrorUtils errorUtils, SellerSearchProductUseCase searchProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs, RemoveProductUseCase removeProductUseCase,
      ChangeProductVisibilityUseCase changeProductVisibilityUseCase,
      ProductStateChangeObs productStateChangeObs,
      GetHistoriesSearchUseCase getHistoriesSearchUseCase,
      StoreHistoriesSearchUseCase storeHistoriesSearchUseCase,
      RemoveHistoriesSearchUseCase removeHistoriesSearchUseCase,
      GetKeywordPopularSearchSystemUseCase getKeywordPopularSearchSystemUseCase) {
    return new SearchProductViewModel(savedStateHandle, userPref, errorUtils, searchProductUseCase, appManagerStateChangeObs, removeProductUseCase, changeProductVisibilityUseCase, productStateChangeObs, getHistoriesSearchUseCase, storeHistoriesSearchUseCase, removeHistoriesSearchUseCase, getKeywordPopularSearchSystemUseCase);
  }
}
