/*
 * Creates HomeCommerceViewModel instances in two stages from twenty-two providers. Fifteen
 * providers feed the view model constructor through newInstance, and the other seven are resolved
 * afterward and written into the new instance through BaseOrderEcommerceViewModel_MembersInjector.
 * The public constructor and create only capture the providers, nothing is resolved until get
 * runs, and each get call asks every provider again. A new dependency needs a field, a constructor
 * and create parameter, and either a newInstance argument or an injection call in get, kept in
 * matching order.
 */
package com.dalvivo.ecommerce.module.home;

import androidx.lifecycle.SavedStateHandle;

import com.dalvivo.authentication.prefs.UserPref;
import com.dalvivo.core.error.ErrorUtils;
import com.dalvivo.ecommerce.module.base.BaseOrderEcommerceViewModel_MembersInjector;
import com.dalvivo.ecommerce.usecase.cart.AddProductToCartUseCase;
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase;
import com.dalvivo.ecommerce.usecase.chat.GetTotalRedDotChatUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetProductCustomCollectionUseCase;
import com.dalvivo.ecommerce.usecase.homepage.GetProductHomeCollectionUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageBannerCategoriesUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageCollectionBlogUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageGroupBuyProductUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageShopLoveUseCase;
import com.dalvivo.ecommerce.usecase.homepage.v2.GetTrendingSearchUseCase;
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase;
import com.dalvivo.ecommerce.usecase.product.GetProductSuggestUseCase;
import com.dalvivo.ecommerce.usecase.tracking.TrackingProductUseCase;
import com.dalvivo.ecommerce.usecase.trending.GetHomeTrendingKeywordUseCase;
import com.dalvivo.ecommerce.usecase.user.FollowUserUseCase;
import com.dalvivo.notification.usecase.notification.GetUnReadNotificationNumberUseCase;
import com.dalvivo.shared.AppManagerStateChangeObs;
import com.dalvivo.shared.AppPref;
import com.dalvivo.shared.PaymentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCommerceViewModel_Factory implements Factory<HomeCommerceViewModel> {
  /**
   * The first fifteen provider fields, from savedStateHandleProvider through
   * getHomePageCollectionBlogUseCaseProvider, are the constructor inputs. They are declared in the
   * parameter order of newInstance, which makes the long positional call in get easy to check.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * UserPref here is a constructor argument, not one of the values injected after construction
   * such as AppPref.
   */
  private final Provider<UserPref> userPrefProvider;

  private final Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider;

  private final Provider<GetHomePageShopLoveUseCase> getHomePageShopLoveUseCaseProvider;

  private final Provider<GetHomePageGroupBuyProductUseCase> getHomePageGroupBuyProductUseCaseProvider;

  private final Provider<GetProductSuggestUseCase> getProductSuggestUseCaseProvider;

  private final Provider<GetProductHomeCollectionUseCase> getProductHomeCollectionUseCaseProvider;

  private final Provider<GetProductCustomCollectionUseCase> getProductCustomCollectionUseCaseProvider;

  private final Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider;

  private final Provider<FollowUserUseCase> followUserUseCaseProvider;

  private final Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider;

  private final Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider;

  private final Provider<GetHomeTrendingKeywordUseCase> getHomeTrendingKeywordUseCaseProvider;

  /**
   * Fills the fourteenth constructor argument with a GetTrendingSearchUseCase. That type differs
   * from the GetHomeTrendingKeywordUseCase provider just before it, so keep the two providers in
   * their own positions.
   */
  private final Provider<GetTrendingSearchUseCase> getTrendingKeywordSearchUseCaseProvider;

  private final Provider<GetHomePageCollectionBlogUseCase> getHomePageCollectionBlogUseCaseProvider;

  /**
   * The remaining seven provider fields, from appPrefProvider through getCartCountUseCaseProvider,
   * are not constructor inputs. get reads them only after construction, for field injection
   * through BaseOrderEcommerceViewModel_MembersInjector.
   */
  private final Provider<AppPref> appPrefProvider;

  private final Provider<ErrorUtils> errorUtilsProvider;

  private final Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider;

  private final Provider<TrackingProductUseCase> trackingProductUseCaseProvider;

  private final Provider<PaymentManager> paymentManagerProvider;

  private final Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider;

  /**
   * This is the last of the twenty-two providers. The constructor and create take their arguments
   * in the same order as these fields.
   */
  private final Provider<GetCartCountUseCase> getCartCountUseCaseProvider;

  /**
   * Stores every provider without calling it, so building the factory resolves nothing, and a
   * failing binding shows up only when get runs.
   */
  public HomeCommerceViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserPref> userPrefProvider,
      Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider,
      Provider<GetHomePageShopLoveUseCase> getHomePageShopLoveUseCaseProvider,
      Provider<GetHomePageGroupBuyProductUseCase> getHomePageGroupBuyProductUseCaseProvider,
      Provider<GetProductSuggestUseCase> getProductSuggestUseCaseProvider,
      Provider<GetProductHomeCollectionUseCase> getProductHomeCollectionUseCaseProvider,
      Provider<GetProductCustomCollectionUseCase> getProductCustomCollectionUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider,
      Provider<GetHomeTrendingKeywordUseCase> getHomeTrendingKeywordUseCaseProvider,
      Provider<GetTrendingSearchUseCase> getTrendingKeywordSearchUseCaseProvider,
      Provider<GetHomePageCollectionBlogUseCase> getHomePageCollectionBlogUseCaseProvider,
      Provider<AppPref> appPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    // No provider is checked for null here: a null one is stored as is and throws a
    // NullPointerException only when get calls it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userPrefProvider = userPrefProvider;
    this.getHomePageBannerCategoriesUseCaseProvider = getHomePageBannerCategoriesUseCaseProvider;
    this.getHomePageShopLoveUseCaseProvider = getHomePageShopLoveUseCaseProvider;
    this.getHomePageGroupBuyProductUseCaseProvider = getHomePageGroupBuyProductUseCaseProvider;
    this.getProductSuggestUseCaseProvider = getProductSuggestUseCaseProvider;
    this.getProductHomeCollectionUseCaseProvider = getProductHomeCollectionUseCaseProvider;
    this.getProductCustomCollectionUseCaseProvider = getProductCustomCollectionUseCaseProvider;
    this.bookmarkProductUseCaseProvider = bookmarkProductUseCaseProvider;
    this.followUserUseCaseProvider = followUserUseCaseProvider;
    this.getTotalRedDotChatUseCaseProvider = getTotalRedDotChatUseCaseProvider;
    this.getUnReadNotificationNumberUseCaseProvider = getUnReadNotificationNumberUseCaseProvider;
    this.getHomeTrendingKeywordUseCaseProvider = getHomeTrendingKeywordUseCaseProvider;
    this.getTrendingKeywordSearchUseCaseProvider = getTrendingKeywordSearchUseCaseProvider;
    this.getHomePageCollectionBlogUseCaseProvider = getHomePageCollectionBlogUseCaseProvider;
    this.appPrefProvider = appPrefProvider;
    this.errorUtilsProvider = errorUtilsProvider;
    this.addProductToCartUseCaseProvider = addProductToCartUseCaseProvider;
    this.trackingProductUseCaseProvider = trackingProductUseCaseProvider;
    this.paymentManagerProvider = paymentManagerProvider;
    this.appManagerStateChangeObsProvider = appManagerStateChangeObsProvider;
    this.getCartCountUseCaseProvider = getCartCountUseCaseProvider;
  }

  /**
   * Returns a new view model on every call. This factory keeps no cache, so any reuse of view
   * models happens in whatever code calls get.
   */
  @Override
  public HomeCommerceViewModel get() {
    // Stage one calls get on fifteen providers, left to right in parameter order, and passes the
    // results to newInstance. If one throws, no view model is made and the providers after it are
    // never asked; for example, if the sixth, getProductSuggestUseCaseProvider, throws, the nine
    // after it are skipped.
    HomeCommerceViewModel instance = newInstance(savedStateHandleProvider.get(), userPrefProvider.get(), getHomePageBannerCategoriesUseCaseProvider.get(), getHomePageShopLoveUseCaseProvider.get(), getHomePageGroupBuyProductUseCaseProvider.get(), getProductSuggestUseCaseProvider.get(), getProductHomeCollectionUseCaseProvider.get(), getProductCustomCollectionUseCaseProvider.get(), bookmarkProductUseCaseProvider.get(), followUserUseCaseProvider.get(), getTotalRedDotChatUseCaseProvider.get(), getUnReadNotificationNumberUseCaseProvider.get(), getHomeTrendingKeywordUseCaseProvider.get(), getTrendingKeywordSearchUseCaseProvider.get(), getHomePageCollectionBlogUseCaseProvider.get());
    // Stage two runs only after the constructor has returned, so code in the view model
    // constructor cannot use any of these seven values. If one of these providers throws, the
    // partly injected instance is never returned to the caller.
    BaseOrderEcommerceViewModel_MembersInjector.injectAppPref(instance, appPrefProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectErrorUtils(instance, errorUtilsProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectAddProductToCartUseCase(instance, addProductToCartUseCaseProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectTrackingProductUseCase(instance, trackingProductUseCaseProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectPaymentManager(instance, paymentManagerProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectAppManagerStateChangeObs(instance, appManagerStateChangeObsProvider.get());
    BaseOrderEcommerceViewModel_MembersInjector.injectGetCartCountUseCase(instance, getCartCountUseCaseProvider.get());
    // The returned instance holds all twenty-two dependencies: fifteen from the constructor plus
    // the seven injected just before this.
    return instance;
  }

  /**
   * Static counterpart to the public constructor, taking the same twenty-two providers in the same
   * order. Each call returns a new factory, unlike the key factories, which share one instance.
   */
  public static HomeCommerceViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<UserPref> userPrefProvider,
      Provider<GetHomePageBannerCategoriesUseCase> getHomePageBannerCategoriesUseCaseProvider,
      Provider<GetHomePageShopLoveUseCase> getHomePageShopLoveUseCaseProvider,
      Provider<GetHomePageGroupBuyProductUseCase> getHomePageGroupBuyProductUseCaseProvider,
      Provider<GetProductSuggestUseCase> getProductSuggestUseCaseProvider,
      Provider<GetProductHomeCollectionUseCase> getProductHomeCollectionUseCaseProvider,
      Provider<GetProductCustomCollectionUseCase> getProductCustomCollectionUseCaseProvider,
      Provider<BookmarkProductUseCase> bookmarkProductUseCaseProvider,
      Provider<FollowUserUseCase> followUserUseCaseProvider,
      Provider<GetTotalRedDotChatUseCase> getTotalRedDotChatUseCaseProvider,
      Provider<GetUnReadNotificationNumberUseCase> getUnReadNotificationNumberUseCaseProvider,
      Provider<GetHomeTrendingKeywordUseCase> getHomeTrendingKeywordUseCaseProvider,
      Provider<GetTrendingSearchUseCase> getTrendingKeywordSearchUseCaseProvider,
      Provider<GetHomePageCollectionBlogUseCase> getHomePageCollectionBlogUseCaseProvider,
      Provider<AppPref> appPrefProvider, Provider<ErrorUtils> errorUtilsProvider,
      Provider<AddProductToCartUseCase> addProductToCartUseCaseProvider,
      Provider<TrackingProductUseCase> trackingProductUseCaseProvider,
      Provider<PaymentManager> paymentManagerProvider,
      Provider<AppManagerStateChangeObs> appManagerStateChangeObsProvider,
      Provider<GetCartCountUseCase> getCartCountUseCaseProvider) {
    // Passes all twenty-two providers through unchanged, in the constructor's positional order.
    return new HomeCommerceViewModel_Factory(savedStateHandleProvider, userPrefProvider, getHomePageBannerCategoriesUseCaseProvider, getHomePageShopLoveUseCaseProvider, getHomePageGroupBuyProductUseCaseProvider, getProductSuggestUseCaseProvider, getProductHomeCollectionUseCaseProvider, getProductCustomCollectionUseCaseProvider, bookmarkProductUseCaseProvider, followUserUseCaseProvider, getTotalRedDotChatUseCaseProvider, getUnReadNotificationNumberUseCaseProvider, getHomeTrendingKeywordUseCaseProvider, getTrendingKeywordSearchUseCaseProvider, getHomePageCollectionBlogUseCaseProvider, appPrefProvider, errorUtilsProvider, addProductToCartUseCaseProvider, trackingProductUseCaseProvider, paymentManagerProvider, appManagerStateChangeObsProvider, getCartCountUseCaseProvider);
  }

  /**
   * Builds the view model from fifteen already-resolved values and nothing more. Unlike get, it
   * makes none of the seven BaseOrderEcommerceViewModel_MembersInjector calls, so an instance made
   * only through this method lacks those seven injected values.
   */
  public static HomeCommerceViewModel newInstance(SavedStateHandle savedStateHandle,
      UserPref userPref,
      GetHomePageBannerCategoriesUseCase getHomePageBannerCategoriesUseCase,
      GetHomePageShopLoveUseCase getHomePageShopLoveUseCase,
      GetHomePageGroupBuyProductUseCase getHomePageGroupBuyProductUseCase,
      GetProductSuggestUseCase getProductSuggestUseCase,
      GetProductHomeCollectionUseCase getProductHomeCollectionUseCase,
      GetProductCustomCollectionUseCase getProductCustomCollectionUseCase,
      BookmarkProductUseCase bookmarkProductUseCase, FollowUserUseCase followUserUseCase,
      GetTotalRedDotChatUseCase getTotalRedDotChatUseCase,
      GetUnReadNotificationNumberUseCase getUnReadNotificationNumberUseCase,
      GetHomeTrendingKeywordUseCase getHomeTrendingKeywordUseCase,
      GetTrendingSearchUseCase getTrendingKeywordSearchUseCase,
      GetHomePageCollectionBlogUseCase getHomePageCollectionBlogUseCase) {
    // Passes the fifteen values in parameter order. All fifteen parameter types differ, so the
    // position of each value can be checked against its type.
    return new HomeCommerceViewModel(savedStateHandle, userPref, getHomePageBannerCategoriesUseCase, getHomePageShopLoveUseCase, getHomePageGroupBuyProductUseCase, getProductSuggestUseCase, getProductHomeCollectionUseCase, getProductCustomCollectionUseCase, bookmarkProductUseCase, followUserUseCase, getTotalRedDotChatUseCase, getUnReadNotificationNumberUseCase, getHomeTrendingKeywordUseCase, getTrendingKeywordSearchUseCase, getHomePageCollectionBlogUseCase);
  }
}
