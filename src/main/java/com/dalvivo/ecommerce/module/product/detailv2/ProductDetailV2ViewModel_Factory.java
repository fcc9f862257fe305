/*
 * Builds ProductDetailV2ViewModel instances from twenty-four dependencies: a SavedStateHandle, two
 * prefs, ErrorUtils, a PaymentManager, a state-change observer and a series of use-case objects.
 * The factory keeps one Provider per constructor argument, declared in the constructor's order.
 * get() resolves every provider once and forwards the values to newInstance, which calls the view
 * model constructor. create wires the providers, and newInstance serves callers that already hold
 * the values. Resolution happens only inside get(), so a dependency that cannot be built fails
 * when a view model is requested, not when the factory is made.
 */
package com.dalvivo.ecommerce.module.product.detailv2;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.authentication.usecase.user.GetShareLinkKOLUseCase;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.chat.CreateRoomChatUseCase;
import com.dalvivo.ecommerce.usecase.feedback.LikeFeedbackUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetTrendingSearchUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.product.GetAlmostFullProductsUseCase;
import com.dalvivo.ecommerce.usecase.product.GetPaginateProductSuggestV2UseCase;
import com.dalvivo.ecommerce.usecase.product.GetProductDetailUseCase;
import com.dalvivo.ecommerce.usecase.product.GetProductSimilarUseCase;
import com.dalvivo.ecommerce.usecase.product.GetProductSizeChartDetailUseCase;
import com.dalvivo.ecommerce.usecase.product.GetProductSuggestUseCase;
import com.dalvivo.ecommerce.usecase.product.GetShopProductSuggestUseCase;
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase;
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase;
import com.dalvivo.ecommerce.usecase.user.GetUserProfileUseCase;
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailV2ViewModel_Factory implements Factory<ProductDetailV2ViewModel> {
  /**
   * First constructor argument; kept as a Provider so the handle is only looked up when a view
   * model is actually built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserPref> userPrefProvider;

  /**
   * Third argument. UserPref and AppPref are different types, so a swap of these two is caught by
   * the compiler.
   */
  private final Provider<AppPref> appPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  /**
   * Fifth argument, the first of the use-case providers.
   */
  private final Provider<GetProductDetailUseCase> getProductDetailUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider;

  private final Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider;

  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  private final Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider;

  private final Provider<GetAlmostFullProductsUseCase> getAlmostFullProductsUseCaseProvider;

  private final Provider<GetProductSuggestUseCase> getProductSuggestUseCaseProvider;

  private final Provider<GetProductSimilarUseCase> getProductSimilarUseCaseProvider;

  /**
   * Fourteenth argument, supplying a LikeFeedbackUseCase.
   */
  private final Provider<LikeFeedbackUseCase> onLikeFeedbackUseCaseProvider;

  /**
   * Fifteenth argument; this and the PaymentManager provider at seventeen are the only two that
   * are neither a pref, ErrorUtils, the SavedStateHandle nor a use case.
   */
  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  private final Provider<TrackingProductUseCase> trackingProductUseCaseProvider;

  /**
   * Seventeenth argument, the PaymentManager passed to the view model.
   */
  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<GetShareLinkKOLUseCase> getShareLinkKOLUseCaseProvider;

  private final Provider<GetShopProductSuggestUseCase> getShopProductSuggestUseCaseProvider;

  private final Provider<GetPaginateProductSuggestV2UseCase> getPaginateProductSuggestV2UseCaseProvider;

  private final Provider<FollowUserUseCase> followUserUseCaseProvider;

  private final Provider<GetProductSizeChartDetailUseCase> getProductSizeChartDetailUseCaseProvider;

  /**
   * Twenty-third argument, supplying a GetTrendingSearchUseCase under this field name.
   */
  private final Provider<GetTrendingSearchUseCase> getTrendingKeywordSearchUseCaseProvider;

  /**
   * Twenty-fourth and last argument; a new dependency added after it must be added at the end of
   * every list in this class too.
   */
  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;

  /**
   * This parameter order is the one that create, get and newInstance rely on. Adding a dependency
   * means inserting it at the same position in all four signatures, in the field list and in the
   * get() call.
   */
  public ProductDetailV2ViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider, Provider<AppPref> appPrefProvider,
      Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductDetailUseCase> getProductDetailUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider,
      Provider<GetAlmostFullProductsUseCase> getAlmostFullProductsUseCaseProvider,
      Provider<GetProductSuggestUseCase> getProductSuggestUseCaseProvider,
      Provider<GetProductSimilarUseCase> getProductSimilarUseCaseProvider,
      Provider<LikeFeedbackUseCase> onLikeFeedbackUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<GetShareLinkKOLUseCase> getShareLinkKOLUseCaseProvider,
      Provider<GetShopProductSuggestUseCase> getShopProductSuggestUseCaseProvider,
      Provider<GetPaginateProductSuggestV2UseCase> getPaginateProductSuggestV2UseCaseProvider,
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<GetProductSizeChartDetailUseCase> getProductSizeChartDetailUseCaseProvider,
      Provider<GetTrendingSearchUseCase> getTrendingKeywordSearchUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider) {
    // Only stores providers, so building the factory never triggers the creation of any
    // dependency.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.appPrefProvider = appPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.getProductDetailUseCaseProvider = getProductDetailUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.createRoomChatUseCaseProvider = createRoomChatUseCaseProvider;
    this.addProductToCartUseCaseProvider = addProductToCartUseCaseProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
    this.saveVoucherUseCaseProvider = saveVoucherUseCaseProvider;
    this.getAlmostFullProductsUseCaseProvider = getAlmostFullProductsUseCaseProvider;
    this.getProductSuggestUseCaseProvider = getProductSuggestUseCaseProvider;
    this.getProductSimilarUseCaseProvider = getProductSimilarUseCaseProvider;
    this.onLikeFeedbackUseCaseProvider = onLikeFeedbackUseCaseProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.trackingProductUseCaseProvider = trackingProductUseCaseProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.getShareLinkKOLUseCaseProvider = getShareLinkKOLUseCaseProvider;
    this.getShopProductSuggestUseCaseProvider = getShopProductSuggestUseCaseProvider;
    this.getPaginateProductSuggestV2UseCaseProvider = getPaginateProductSuggestV2UseCaseProvider;
    this.followUserUseCaseProvider = followUserUseCaseProvider;
    this.getProductSizeChartDetailUseCaseProvider = getProductSizeChartDetailUseCaseProvider;
    this.getTrendingKeywordSearchUseCaseProvider = getTrendingKeywordSearchUseCaseProvider;
    // The fields are final, so the compiler rejects this constructor if any of the twenty-four is
    // left unassigned.
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
  }

  @Override
  public ProductDetailV2ViewModel get() {
    // Calls get() on all twenty-four providers, left to right in constructor order, once per
    // request, and newInstance always returns a new ProductDetailV2ViewModel. Whether a provider
    // hands back a new object or a shared one depends on how that dependency is scoped. So two
    // view models built here may or may not share, for example, the same PaymentManager or
    // UserPref.
    return newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), appPrefProvider.get(), errorUtilsProvider.get(), getProductDetailUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), createRoomChatUseCaseProvider.get(), addProductToCartUseCaseProvider.get(), getCartCountUseCaseProvider.get(), saveVoucherUseCaseProvider.get(), getAlmostFullProductsUseCaseProvider.get(), getProductSuggestUseCaseProvider.get(), getProductSimilarUseCaseProvider.get(), onLikeFeedbackUseCaseProvider.get(), appManagerStateChangeObsProvider.get(), trackingProductUseCaseProvider.get(), paymentManagerProvider.get(), getShareLinkKOLUseCaseProvider.get(), getShopProductSuggestUseCaseProvider.get(), getPaginateProductSuggestV2UseCaseProvider.get(), followUserUseCaseProvider.get(), getProductSizeChartDetailUseCaseProvider.get(), getTrendingKeywordSearchUseCaseProvider.get(), getUserProfileUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor with the same twenty-four providers in the same order;
   * it resolves nothing either.
   */
  public static ProductDetailV2ViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<AppPref> appPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<GetProductDetailUseCase> getProductDetailUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<CreateRoomChatUseCase> createRoomChatUseCaseProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider,
      Provider<SaveVoucherUseCase> saveVoucherUseCaseProvider,
      Provider<GetAlmostFullProductsUseCase> getAlmostFullProductsUseCaseProvider,
      Provider<GetProductSuggestUseCase> getProductSuggestUseCaseProvider,
      Provider<GetProductSimilarUseCase> getProductSimilarUseCaseProvider,
      Provider<LikeFeedbackUseCase> onLikeFeedbackUseCaseProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<GetShareLinkKOLUseCase> getShareLinkKOLUseCaseProvider,
      Provider<GetShopProductSuggestUseCase> getShopProductSuggestUseCaseProvider,
      Provider<GetPaginateProductSuggestV2UseCase> getPaginateProductSuggestV2UseCaseProvider,
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<GetProductSizeChartDetailUseCase> getProductSizeChartDetailUseCaseProvider,
      Provider<GetTrendingSearchUseCase> getTrendingKeywordSearchUseCaseProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider) {
    // Passes the providers straight through in parameter order. All types differ, so a misplaced
    // argument only compiles if its type is assignable to the slot it lands in.
    return new ProductDetailV2ViewModel_Factory(savedStateHandleProvider, userPrefProvider, appPrefProvider, errorUtilsProvider, getProductDetailUseCaseProvider, bookmarkProductUseCaseProvider, createRoomChatUseCaseProvider, addProductToCartUseCaseProvider, getCartCountUseCaseProvider, saveVoucherUseCaseProvider, getAlmostFullProductsUseCaseProvider, getProductSuggestUseCaseProvider, getProductSimilarUseCaseProvider, onLikeFeedbackUseCaseProvider, appManagerStateChangeObsProvider, trackingProductUseCaseProvider, paymentManagerProvider, getShareLinkKOLUseCaseProvider, getShopProductSuggestUseCaseProvider, getPaginateProductSuggestV2UseCaseProvider, followUserUseCaseProvider, getProductSizeChartDetailUseCaseProvider, getTrendingKeywordSearchUseCaseProvider, getUserProfileUseCaseProvider);
  }

  /**
   * Takes already resolved values and skips the providers entirely. The argument order must match
   * the ProductDetailV2ViewModel constructor exactly.
   */
  public static ProductDetailV2ViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref, AppPref appPref, ErrorUtils errorUtils,
      GetProductDetailUseCase getProductDetailUseCase,
      BookmarkProductUseCase bookmarkProductUseCase,
      CreateRoomChatUseCase createRoomChatUseCase,
      AddProductToCartUseCase addProductToCartUseCase, GetCartCountUseCase getCartCountUseCase,
      SaveVoucherUseCase saveVoucherUseCase,
      GetAlmostFullProductsUseCase getAlmostFullProductsUseCase,
      GetProductSuggestUseCase getProductSuggestUseCase,
      GetProductSimilarUseCase getProductSimilarUseCase, LikeFeedbackUseCase onLikeFeedbackUseCase,
      AppManagerStateChangeObs appManagerStateChangeObs,
      TrackingProductUseCase trackingProductUseCase, PaymentManager paymentManager,
      GetShareLinkKOLUseCase getShareLinkKOLUseCase,
      GetShopProductSuggestUseCase getShopProductSuggestUseCase,
      GetPaginateProductSuggestV2UseCase getPaginateProductSuggestV2UseCase,
      FollowUserUseCase followUserUseCase,
      GetProductSizeChartDetailUseCase getProductSizeChartDetailUseCase,
      GetTrendingSearchUseCase getTrendingKeywordSearchUseCase,
      GetUserProfileUseCase getUserProfileUseCase) {
    // Every call constructs a separate view model. No caching happens here, so sharing an instance
    // is left to the caller.
    return new ProductDetailV2ViewModel(savedStateHandle, userPref, appPref, errorUtils, getProductDetailUseCase, bookmarkProductUseCase, createRoomChatUseCase, addProductToCartUseCase, getCartCountUseCase, saveVoucherUseCase, getAlmostFullProductsUseCase, getProductSuggestUseCase, getProductSimilarUseCase, onLikeFeedbackUseCase, appManagerStateChangeObs, trackingProductUseCase, paymentManager, getShareLinkKOLUseCase, getShopProductSuggestUseCase, getPaginateProductSuggestV2UseCase, followUserUseCase, getProductSizeChartDetailUseCase, getTrendingKeywordSearchUseCase, getUserProfileUseCase);
  }
}
