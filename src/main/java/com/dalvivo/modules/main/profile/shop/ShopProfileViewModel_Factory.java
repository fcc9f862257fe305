/*
 * Builds ShopProfileViewModel instances for Dagger from a Provider for each of the view model's
 * nineteen constructor dependencies. get() resolves all of them at call time and passes the
 * results to newInstance, which calls the ShopProfileViewModel constructor in the same parameter
 * order. create() is the static way to wire the factory. newInstance can also be used on its own
 * with dependencies that are already resolved. The providers are the only state held, and nothing
 * is cached, so each get() yields a separate view model.
 */
package com.dalvivo.modules.main.profile.shop;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.authentication.usecase.user.GetMyProfileUseCase;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.feedback.GetShopFeedBackV2UseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetProductBannerAccountUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetProductNewestUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopExploreVouchersUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopExploreVouchersV2UseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopGroupBuyCountDownUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopGroupBuyProductUseCase;
import com.dalvivo.ecommerce.usecase.shop.GetShopProductUseCase;
import com.dalvivo.ecommerce.usecase.voucher.GetMyVouchersV3UseCase;
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase;
import com.dalvivo.fcm.FcmHelper;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;
import com.dalvivo.usecases.user.GetUserProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Factory so the view model can be requested like any other provider. Adding or
 * removing a constructor dependency means changing the field list, the constructor, create(),
 * get() and newInstance together, or the positional argument lists fall out of step.
 */
public final class ShopProfileViewModel_Factory implements Factory<ShopProfileViewModel> {
  /**
   * Resolved anew on every get(), like every other provider here, so a per-instance value such as
   * the SavedStateHandle is never shared between two view models from this factory.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<UserPref> userPrefProvider;

  private final Provider<AppPref> appPrefProvider;

  private final Provider<FcmHelper> fcmHelperProvider;

  /**
   * GetMyProfileUseCase and GetUserProfileUseCase, held further down, are distinct types. Each has
   * its own provider and its own constructor slot.
   */
  private final Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider;

  private final Provider<GetProductNewestUseCase> getProductNewestUseCaseProvider;

  private final Provider<GetMyVouchersV3UseCase> getMyVouchersV3UseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<GetShopProductUseCase> getShopProductUseCaseProvider;

  /**
   * Both the plain and the V2 explore-voucher use cases are held, each as a separate type with its
   * own provider. Neither one replaces the other in the argument lists.
   */
  private final Provider<GetShopExploreVouchersUseCase> getShopExploreVouchersUseCaseProvider;

  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;

  private final Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider;

  private final Provider<GetProductBannerAccountUseCase> getProductBannerAccountUseCaseProvider;

  /**
   * Named getShopFeedbacksUseCaseProvider but typed GetShopFeedBackV2UseCase. The same name is
   * used in the constructor, create() and newInstance, so a rename has to touch all of them.
   */
  private final Provider<GetShopFeedBackV2UseCase> getShopFeedbacksUseCaseProvider;

  private final Provider<GetShopGroupBuyCountDownUseCase> getShopGroupBuyCountDownUseCaseProvider;

  private final Provider<GetShopGroupBuyProductUseCase> getShopGroupBuyProductUseCaseProvider;

  private final Provider<GetShopExploreVouchersV2UseCase> getShopExploreVouchersV2UseCaseProvider;

  /**
   * Only stores the nineteen providers and calls none of them. A provider that would throw fails
   * only when get() is called, not when the factory is built.
   */
  public ShopProfileViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<FcmHelper> fcmHelperProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider,
      Provider<GetProductNewestUseCase> getProductNewestUseCaseProvider,
      Provider<GetMyVouchersV3UseCase> getMyVouchersV3UseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetShopProductUseCase> getShopProductUseCaseProvider,
      Provider<GetShopExploreVouchersUseCase> getShopExploreVouchersUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider,
      Provider<GetProductBannerAccountUseCase> getProductBannerAccountUseCaseProvider,
      Provider<GetShopFeedBackV2UseCase> getShopFeedbacksUseCaseProvider,
      Provider<GetShopGroupBuyCountDownUseCase> getShopGroupBuyCountDownUseCaseProvider,
      Provider<GetShopGroupBuyProductUseCase> getShopGroupBuyProductUseCaseProvider,
      Provider<GetShopExploreVouchersV2UseCase> getShopExploreVouchersV2UseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.fcmHelperProvider = fcmHelperProvider;
    this.getMyProfileUseCaseProvider = getMyProfileUseCaseProvider;
    this.getProductNewestUseCaseProvider = getProductNewestUseCaseProvider;
    this.getMyVouchersV3UseCaseProvider = getMyVouchersV3UseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getShopProductUseCaseProvider = getShopProductUseCaseProvider;
    this.getShopExploreVouchersUseCaseProvider = getShopExploreVouchersUseCaseProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.saveVoucherUseCaseProvider = saveVoucherUseCaseProvider;
    this.getProductBannerAccountUseCaseProvider = getProductBannerAccountUseCaseProvider;
    this.getShopFeedbacksUseCaseProvider = getShopFeedbacksUseCaseProvider;
    this.getShopGroupBuyCountDownUseCaseProvider = getShopGroupBuyCountDownUseCaseProvider;
    this.getShopGroupBuyProductUseCaseProvider = getShopGroupBuyProductUseCaseProvider;
    this.getShopExploreVouchersV2UseCaseProvider = getShopExploreVouchersV2UseCaseProvider;
  }

  @Override
  public ShopProfileViewModel get() {
    // The nineteen get() calls run left to right in the order newInstance declares its parameters.
    // An exception from any provider aborts construction, and the providers already called have
    // still run. Several parameters share no type, so a swap between two of them would not
    // compile, but reordering two of the same type would.
    return newInstance(savedStateHandleProvider.get(), errorUtilsProvider.get(), userPrefProvider.get(), appPrefProvider.get(), fcmHelperProvider.get(), getMyProfileUseCaseProvider.get(), getProductNewestUseCaseProvider.get(), getMyVouchersV3UseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), getShopProductUseCaseProvider.get(), getShopExploreVouchersUseCaseProvider.get(), getUserProfileUseCaseProvider.get(), saveVoucherUseCaseProvider.get(), getProductBannerAccountUseCaseProvider.get(), getShopFeedbacksUseCaseProvider.get(), getShopGroupBuyCountDownUseCaseProvider.get(), getShopGroupBuyProductUseCaseProvider.get(), getShopExploreVouchersV2UseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, so wiring code can obtain the factory without calling
   * new itself. Argument order matches the constructor's exactly.
   */
  public static ShopProfileViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ErrorUtils> errorUtilsProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<FcmHelper> fcmHelperProvider,
      Provider<GetMyProfileUseCase> getMyProfileUseCaseProvider,
      Provider<GetProductNewestUseCase> getProductNewestUseCaseProvider,
      Provider<GetMyVouchersV3UseCase> getMyVouchersV3UseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetShopProductUseCase> getShopProductUseCaseProvider,
      Provider<GetShopExploreVouchersUseCase> getShopExploreVouchersUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider,
      Provider<GetProductBannerAccountUseCase> getProductBannerAccountUseCaseProvider,
      Provider<GetShopFeedBackV2UseCase> getShopFeedbacksUseCaseProvider,
      Provider<GetShopGroupBuyCountDownUseCase> getShopGroupBuyCountDownUseCaseProvider,
      Provider<GetShopGroupBuyProductUseCase> getShopGroupBuyProductUseCaseProvider,
      Provider<GetShopExploreVouchersV2UseCase> getShopExploreVouchersV2UseCaseProvider) {
    return new ShopProfileViewModel_Factory(savedStateHandleProvider, errorUtilsProvider, userPrefProvider, appPrefProvider, fcmHelperProvider, getMyProfileUseCaseProvider, getProductNewestUseCaseProvider, getMyVouchersV3UseCaseProvider, bookmarkProductUseCaseProvider, appManagerStateChangeObsProvider, getShopProductUseCaseProvider, getShopExploreVouchersUseCaseProvider, getUserProfileUseCaseProvider, saveVoucherUseCaseProvider, getProductBannerAccountUseCaseProvider, getShopFeedbacksUseCaseProvider, getShopGroupBuyCountDownUseCaseProvider, getShopGroupBuyProductUseCaseProvider, getShopExploreVouchersV2UseCaseProvider);
  }

  /**
   * Constructs the view model from dependencies that are already resolved, with no providers
   * involved. Each argument goes unchanged to the same position in the ShopProfileViewModel
   * constructor, including the feedback use case passed as getShopFeedbacksUseCase.
   */
  public static ShopProfileViewModel newInstance(SavedStateHandle savedStateHandle,
      ErrorUtils errorUtils, UserPref userPref, AppPref appPref, FcmHelper fcmHelper,
      GetMyProfileUseCase getMyProfileUseCase, GetProductNewestUseCase getProductNewestUseCase,
      GetMyVouchersV3UseCase getMyVouchersV3UseCase, BookmarkProductUseCase bookmarkProductUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      GetShopProductUseCase getShopProductUseCase,
      GetShopExploreVouchersUseCase getShopExploreVouchersUseCase,
      GetUserProfileUseCase getUserProfileUseCase, SaveVoucherUseCase saveVoucherUseCase,
      GetProductBannerAccountUseCase getProductBannerAccountUseCase,
      GetShopFeedBackV2UseCase getShopFeedbacksUseCase,
      GetShopGroupBuyCountDownUseCase getShopGroupBuyCountDownUseCase,
      GetShopGroupBuyProductUseCase getShopGroupBuyProductUseCase,
      GetShopExploreVouchersV2UseCase getShopExploreVouchersV2UseCase) {
    // The order of this call defines the contract that get() and the parameter list must follow.
    return new ShopProfileViewModel(savedStateHandle, errorUtils, userPref, appPref, fcmHelper, getMyProfileUseCase, getProductNewestUseCase, getMyVouchersV3UseCase, bookmarkProductUseCase, appManagerStateChangeObs, getShopProductUseCase, getShopExploreVouchersUseCase, getUserProfileUseCase, saveVoucherUseCase, getProductBannerAccountUseCase, getShopFeedbacksUseCase, getShopGroupBuyCountDownUseCase, getShopGroupBuyProductUseCase, getShopExploreVouchersV2UseCase);
  }
}
