/*
 * Builds PersonalViewModel instances for Dagger from a Provider for each of the view model's
 * twelve constructor dependencies. get() resolves every provider at that moment and hands the
 * results, in constructor order, to newInstance, which calls the PersonalViewModel constructor
 * directly. create() is the static way to wire the factory. newInstance can also be called on its
 * own with dependencies that are already resolved, bypassing the providers. The providers are the
 * only state the factory holds, so one factory can produce any number of view models.
 */
package com.dalvivo.modules.main.profile.personal;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetBookmarkedProductUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetSeenProductsUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.user.GetUserHistoryUseCase;
import com.dalvivo.fcm.FcmHelper;
import com.dalvivo.seller.usecase.setting.InitShopCountryUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;
import com.dalvivo.usecases.notification.RemoveDevicePushTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory so the view model can be requested like any other provider. Nothing is cached
 * here, so each get() builds a new PersonalViewModel.
 */
public final class PersonalViewModel_Factory implements Factory<PersonalViewModel> {
  /**
   * Like every provider here, this is resolved again on each get(). A per-instance value such as
   * the SavedStateHandle is therefore not shared between view models built by the same factory.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<FcmHelper> fcmHelperProvider;

  private final Provider<RemoveDevicePushTokenUseCase> removeDevicePushTokenUseCaseProvider;

  private final Provider<GetUserHistoryUseCase> getUserHistoryUseCaseProvider;

  private final Provider<GetSeenProductsUseCase> getSeenProductsUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<InitShopCountryUseCase> initShopCountryUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetBookmarkedProductUseCase> getBookmarkedProductUseCaseProvider;

  /**
   * Only stores the providers and calls none of them. A provider that throws fails only when a
   * view model is requested, not when the factory is built.
   */
  public PersonalViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<FcmHelper> fcmHelperProvider,
      Provider<RemoveDevicePushTokenUseCase> removeDevicePushTokenUseCaseProvider,
      Provider<GetUserHistoryUseCase> getUserHistoryUseCaseProvider,
      Provider<GetSeenProductsUseCase> getSeenProductsUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<InitShopCountryUseCase> initShopCountryUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetBookmarkedProductUseCase> getBookmarkedProductUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.fcmHelperProvider = fcmHelperProvider;
    this.removeDevicePushTokenUseCaseProvider = removeDevicePushTokenUseCaseProvider;
    this.getUserHistoryUseCaseProvider = getUserHistoryUseCaseProvider;
    this.getSeenProductsUseCaseProvider = getSeenProductsUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.initShopCountryUseCaseProvider = initShopCountryUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getBookmarkedProductUseCaseProvider = getBookmarkedProductUseCaseProvider;
  }

  @Override
  public PersonalViewModel get() {
    // The twelve get() calls are evaluated left to right in the order newInstance expects. An
    // exception from any provider stops construction before the view model exists, and the
    // providers called earlier have already run.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), appPrefProvider.get(), fcmHelperProvider.get(), removeDevicePushTokenUseCaseProvider.get(), getUserHistoryUseCaseProvider.get(), getSeenProductsUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), initShopCountryUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getBookmarkedProductUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, so wiring code can obtain the factory without calling
   * new itself.
   */
  public static PersonalViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<FcmHelper> fcmHelperProvider,
      Provider<RemoveDevicePushTokenUseCase> removeDevicePushTokenUseCaseProvider,
      Provider<GetUserHistoryUseCase> getUserHistoryUseCaseProvider,
      Provider<GetSeenProductsUseCase> getSeenProductsUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<InitShopCountryUseCase> initShopCountryUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetBookmarkedProductUseCase> getBookmarkedProductUseCaseProvider) {
    return new PersonalViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, appPrefProvider, fcmHelperProvider, removeDevicePushTokenUseCaseProvider, getUserHistoryUseCaseProvider, getSeenProductsUseCaseProvider, bookmarkProductUseCaseProvider, initShopCountryUseCaseProvider, appManagerStateChangeObsProvider, getBookmarkedProductUseCaseProvider);
  }

  /**
   * Constructs the view model from dependencies that are already resolved, so no providers are
   * involved. Each argument is passed unchanged, in the same position, to the PersonalViewModel
   * constructor.
   */
  public static PersonalViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref, AppPref appPref, FcmHelper fcmHelper,
      RemoveDevicePushTokenUseCase removeDevicePushTokenUseCase,
      GetUserHistoryUseCase getUserHistoryUseCase,
      GetSeenProductsUseCase getSeenProductsUseCase,
      BookmarkProductUseCase bookmarkProductUseCase,
      InitShopCountryUseCase initShopCountryUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      GetBookmarkedProductUseCase getBookmarkedProductUseCase) {
    return new PersonalViewModel(savedStateHandle, errorUtils, userPref, appPref, fcmHelper, removeDevicePushTokenUseCase, getUserHistoryUseCase, getSeenProductsUseCase, bookmarkProductUseCase, initShopCountryUseCase, appManagerStateChangeObs, getBookmarkedProductUseCase);
  }
}
