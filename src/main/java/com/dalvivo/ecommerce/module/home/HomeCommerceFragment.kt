/*
 * Runs the shop home screen as a two-column grid whose sections (banners, categories, best-price,
 * suggestion and custom collections, loved shops, blogs, trending keywords, paged product
 * suggestions) are filled by observers of HomeCommerceViewModel. onViewCreated attaches the
 * adapter, registers the observers and starts loading. When banners and categories succeed,
 * getHomePageData loads the other sections, and each section observer reports back through its own
 * view-model subject with onNext(true). Adapter callbacks go to small action objects built with
 * this fragment or the view model. Those objects reach the fragment's internal entry points for
 * navigation, buy-now, group buy, bookmarking and tracking. Shared mutable state is the pending
 * product kept across phone verification and the time of the last resume.
 */
package com.dalvivo.ecommerce.module.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserAge
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.getActionBarSize
import com.dalvivo.common.ext.getColor
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.loadImageFromRes
import com.dalvivo.common.ext.setHeight
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.CurrencyUtils
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SpanSizeItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.core.ui.BaseActivity
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.banner.product.HomeBannerProductActivity
import com.dalvivo.ecommerce.module.banner.shop_list.HomeBannerShopListActivity
import com.dalvivo.ecommerce.module.banner.top_shop.HomeBannerTopShopActivity
import com.dalvivo.ecommerce.module.banner.voucher.HomeBannerVoucherActivity
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.BaseOrderEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.BestPriceManagerFragment
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.chat.rooms.RoomChatActivity
import com.dalvivo.ecommerce.module.checkout.CheckOutFragment
import com.dalvivo.ecommerce.module.collectionblog.CollectionBlogDetailFragment
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemBestPriceProductsVH
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemCustomCollectionProductsVH
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemShopLoveVH
import com.dalvivo.ecommerce.module.home.adapter.viewholder.ItemSystemBannerVH
import com.dalvivo.ecommerce.module.home.config.HomeCustomEventConfig
import com.dalvivo.ecommerce.module.home.config.HomeShopCollectionConfig
import com.dalvivo.ecommerce.module.home.custom_collection.ProductHomeCustomCollectionFragment
import com.dalvivo.ecommerce.module.home.rating.RatingFragment
import com.dalvivo.ecommerce.module.home.seenowbuynow.ProductHomeSuggestCollectionFragment
import com.dalvivo.ecommerce.module.home.shopcategory.CategoryShopFragment
import com.dalvivo.ecommerce.module.home.systemcategory.SystemCategoriesFragment
import com.dalvivo.ecommerce.module.home.systemcategory.SystemCategoryFragment
import com.dalvivo.ecommerce.module.live_stream.ViewStreamActivity
import com.dalvivo.ecommerce.module.order.OrderManagerActivity
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.bestprice.BestPriceFragment
import com.dalvivo.ecommerce.module.product.newest.ProductNewestFragment
import com.dalvivo.ecommerce.module.product.order.OrderProductBottomSheetDialog
import com.dalvivo.ecommerce.module.product.order.group_buy.OrderProductGroupBuyBottomSheetDialog
import com.dalvivo.ecommerce.module.product.suggest.ProductSuggestFragment
import com.dalvivo.ecommerce.module.promotion.PromotionFragment
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.ecommerce.module.trending.TrendingKeywordProductFragment
import com.dalvivo.ecommerce.pojo.model.BannerClassifyType
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.SystemCategory
import com.dalvivo.ecommerce.pojo.model.productCategory
import com.dalvivo.ecommerce.pojo.model.productId
import com.dalvivo.ecommerce.pojo.model.productName
import com.dalvivo.ecommerce.pojo.model.productPrice
import com.dalvivo.notification.modules.notification.AppNotificationActivity
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.PaymentManager
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.trackings.impl.PixelAppEventContent
import com.dalvivo.trackings.impl.TrackingAppEvent
import com.dalvivo.trackings.impl.toJson
import com.dalvivo.utils.BackgroundMusicManager
import com.dalvivo.utils.ThemeManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_home_commerce.*
import timber.log.Timber

/**
 * Hilt injects the lateinit fields below, so they must not be read before injection. The fragment
 * also passes itself to the adapter as homeCommerceListener, and the only callback of that
 * interface shown here opens a collection blog.
 */
@AndroidEntryPoint
class HomeCommerceFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment(), HomeCommerceListener {

    companion object {
        /**
         * Creates the fragment with no arguments; nothing in this class reads a Bundle of its own.
         */
        fun newInstance(): HomeCommerceFragment {
            return HomeCommerceFragment()
        }
    }

    /**
     * Read for login state in the show-more navigation, for the user id when checking group-buy
     * availability, and for user id and age in every tracking payload; also handed to the adapter.
     */
    @Inject
    lateinit var userPref: UserPref

    /**
     * Read on every onResume to choose the root background colour, so a theme change made
     * elsewhere applies when the user returns.
     */
    @Inject
    lateinit var themeManager: ThemeManager

    /**
     * Built lazily on first use, which is initRecyclerView during onViewCreated, after injection.
     * The language and both remote configs are read only at that moment. Because the lazy value
     * belongs to the fragment and not to its view, a recreated view reuses the same adapter and
     * its items. Each click callback goes to an action object built with either this fragment or
     * the view model.
     */
    private val homeCommerceAdapter: HomeCommerceAdapter by lazy {
        HomeCommerceAdapter(
            userPref = userPref,
            appLanguage = appLanguagePref.getCurrentAppLanguage(),
            homeCustomEventConfig = getCustomEventConfig(),
            homeShopCollectionConfig = getShopCollectionConfig(),
            onItemBannerClickListener = ::onClickBannerListener,
            onItemCategoryClickListener = HomeCommerceSystemCategoryClickAction(this),
            onItemBestPriceProductClickListener = HomeCommerceOpenGroupBuyProductAction(this),
            onItemProductSuggestClickListener = HomeCommerceOpenProductSuggestAction(this),
            onItemProductSuggestCollectionClickListener = HomeCommerceOpenProductForYouAction(this),
            onItemBuyNowProductSuggestCollectionClickListener = HomeCommerceBuyProductAction(this),
            onItemBookmarkClickListener = HomeCommerceBookmarkProductAction(this),
            onActionBestPriceProductClickListener = HomeCommerceBuyProductAction(this),
            onTagBestPriceProductClickListener = HomeCommerceBestPriceProductClickAction(this),
            onComparePriceBestPriceProductClickListener = HomeCommerceComparePriceClickAction(this),
            onShowMoreBestPriceProductClickListener = HomeCommerceShowMoreBestPriceProductAction(this),
            onShowMoreProductSuggestClickListener = HomeCommerceShowMoreProductSuggestAction(this),
            onShowMoreProductSuggestCollectionClickListener = HomeCommerceShowMoreSuggestCollectionAction(this),
            onShowMoreProductCustomCollectionClickListener = HomeCommerceShowMoreCustomCollectionAction(this),
            onViewMoreProductAdapter = HomeCommerceEmptyAction,
            onStopMusic = HomeCommerceStopBackgroundAction(this),
            onItemShopClickListener = HomeCommerceNavigationShopFunction(viewModel),
            onFollowShopClickListener = HomeCommerceFollowShopFunction(viewModel),
            onItemTrendingClickListener = HomeCommerceNavigationTrendingKeywordFunction(viewModel),
            homeCommerceListener = this
        )
    }

    /**
     * Scoped to this fragment through viewModels(). It is internal so the action objects in this
     * module can call it, and it is passed directly to the shop, follow and trending callbacks.
     */
    internal val viewModel: HomeCommerceViewModel by viewModels()

    @Inject
    lateinit var appPref: AppPref

    /**
     * Its referralGroupBuy decides whether onHandleOpenSuggestBuyGroup can start a group buy
     * straight away.
     */
    @Inject
    lateinit var paymentManger: PaymentManager

    @Inject
    lateinit var backgroundManager: BackgroundMusicManager

    /**
     * Supplies the current app language for localized category names and for the trending search
     * hint.
     */
    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * Receives every analytics event sent from this screen: time on screen, product opens, banner
     * opens and the add-to-cart events.
     */
    @Inject
    lateinit var trackingManager: TrackingManager

    var guidelineShowed: Boolean = false

    /**
     * Product whose buy-now is waiting for phone verification. The launcher below reads it and
     * clears it only after a verified user comes back, so a cancelled or unverified result leaves
     * it in place.
     */
    internal var selectedProductOnVerify: Product? = null

    // After a successful phone verification, continues the pending buy-now of the selected product
    internal val verifyPhoneNumberResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The key must match the one the verification screen uses for its result user. The
                // value is null when the result carries no data or no such extra.
                val user = result.data?.getParcelableExtra<User>("extra-user-result")
                // A null user or phoneVerified false does nothing at all, so the pending product
                // stays set for a later attempt.
                if (user?.phoneVerified == true) {
                    selectedProductOnVerify?.let { product ->
                        viewModel.requestBuyNow(product)
                    }
                    // Cleared after every verified result, so the same product is never requested
                    // twice by a repeated result.
                    selectedProductOnVerify = null
                }
            }
        }

    /**
     * The synthetic view references used throughout the class (rvHomeCommerce, swipeRefreshLayout,
     * tvSearch, ivCart and the rest) resolve against this layout.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_home_commerce
    }

    /**
     * The order matters. The adapter and layout manager are attached before any observer can push
     * data, and the observers are registered before the first fetch so the loading state already
     * reaches the UI.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorTransparent)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // Starts the chain: banners and categories first, then, from their success observer, the
        // remaining home sections.
        viewModel.fetchHomePageData()
        viewModel.registerAppManagerChangeObs()
        // Loads the keyword shown as search hint; the result arrives through
        // getTrendingSearchKeywordObs.
        viewModel.getKeywordTrendingSearch()
    }

    /**
     * When the screen last came to the front; getTimeStayAtScreen gives the milliseconds since.
     */
    private var resumedAtMillis = System.currentTimeMillis()

    /**
     * Milliseconds since the last onResume. For example, resumed at 10_000 and paused at 25_000
     * gives 15_000.
     */
    private fun getTimeStayAtScreen(): Long = System.currentTimeMillis() - resumedAtMillis

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so each pause event reports only the latest visible stretch and
        // not the total since creation.
        resumedAtMillis = System.currentTimeMillis()
        // Counts are requested again on each return, and they arrive through the cart,
        // notification and chat badge observers.
        viewModel.onRequestBadgeNumber()
        view?.setBackgroundColor(
            (if (themeManager.isDarkMode()) R.color.staticColorBlack else R.color.staticColorWhite)
                .getColor(requireContext())
        )
    }

    override fun onPause() {
        super.onPause()
        // Sends the time-on-screen event on every pause, including when another screen from this
        // one is opened.
        onTrackingTimeStayAtScreen()
    }

    /**
     * Every observer is tied to viewLifecycleOwner. They stop at onDestroyView, and a recreated
     * view registers a fresh set without duplicates.
     */
    private fun registerViewModelObs() {
        // Only RequestLogin is acted on; any other authentication state is ignored here.
        viewModel.authenticationObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    openLogin()
                }
            }
        }
        // Each navigation state maps to one screen launch. The cart, notification, chat and
        // referral buttons only ask the view model, and the screen opens when that state arrives
        // here.
        viewModel.navigationScreenObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is HomeCommerceViewModel.NavigationScreenState.NavigationViewLiveStream -> {
                    ViewStreamActivity.startActivity(
                        context = context,
                        streamSessionId = state.streamSessions.id
                    )
                }
                is HomeCommerceViewModel.NavigationScreenState.NavigationNotification -> {
                    AppNotificationActivity.startActivity(context)
                }
                is HomeCommerceViewModel.NavigationScreenState.NavigationCart -> {
                    startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
                }
                is HomeCommerceViewModel.NavigationScreenState.NavigationOrderManager -> {
                    OrderManagerActivity.startActivity(requireContext())
                }
                is HomeCommerceViewModel.NavigationScreenState.NavigationChat -> {
                    RoomChatActivity.startActivity(requireContext())
                }
                is HomeCommerceViewModel.NavigationScreenState.NavigationShop -> {
                    // Shops open through an in-app deep link built from the user id, the same path
                    // the TYPE_SHOP_VIEW banner uses.
                    startActivity(DeepLinkInApp.getIntentDeepLink("user/${state.userId}/commerce"))
                }
                is HomeCommerceViewModel.NavigationScreenState.NavigationTrendingKeyword -> {
                    // The keyword travels under "extra-keyword", the key the trending product
                    // screen has to read.
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            TrendingKeywordProductFragment::class.java
                        ).putExtra(
                            "extra-keyword", state.keyword
                        )
                    )
                }
                is HomeCommerceViewModel.NavigationScreenState.NavigationReferral -> {
                    startActivity(DeepLinkInApp.getIntentDeepLink("referral"))
                }
                is HomeCommerceViewModel.NavigationScreenState.NavigationVerifyPhoneNumber -> {
                    // Asks the user to verify before paying. The positive action receives the
                    // state; cancel is a no-op and leaves selectedProductOnVerify as it is.
                    ConfirmDialog(
                        requireContext(),
                        null,
                        message = getString(R.string.please_verify_your_account_before_payment),
                        positiveText = getString(R.string.verify),
                        negativeText = getString(R.string.cancel),
                        action = HomeCommerceVerifyPhoneNavigationAction(this, state),
                        cancel = {}
                    ).show()
                }
            }
        }
        // Banner and category state. While loading, the error view is hidden, and the full-screen
        // loader shows only when the list is empty and no pull-to-refresh is running. For example,
        // a first load with 0 items shows it, but a pull-to-refresh over 20 items shows only the
        // swipe spinner.
        viewModel.getBannerCategoriesObs.observe(viewLifecycleOwner) { state ->
            val isLoading = state is HomeCommerceViewModel.GetHomePageState.Loading
            if (isLoading) {
                viewError.setVisible(false)
                viewLoading.setVisible((homeCommerceAdapter.itemCount == 0 && !swipeRefreshLayout.isRefreshing))
            } else {
                when (state) {
                    is HomeCommerceViewModel.GetHomePageState.Success -> {
                        viewError.setVisible(false)
                        viewLoading.setVisible(false)
                        swipeRefreshLayout.isRefreshing = false

                        val systemBanner = state.homePage.systemBanner
                        // A null or empty banner list keeps the banners already shown instead of
                        // clearing them; categories follow the same rule.
                        if (!systemBanner.isNullOrEmpty()) {
                            homeCommerceAdapter.updateBanner(systemBanner)
                        }
                        val systemCategory = state.homePage.systemCategory
                        if (!systemCategory.isNullOrEmpty()) {
                            homeCommerceAdapter.updateCategories(systemCategory)
                        }
                        // Reports banners and categories as loaded, then asks for the rest of the
                        // page. Its results come through the section observers below.
                        viewModel.onBannerCategoryLoadedObs.onNext(true)
                        viewModel.getHomePageData()
                    }
                    is HomeCommerceViewModel.GetHomePageState.Failed -> {
                        showToast(state.message)
                        // The error view with its retry button appears only when there is nothing
                        // to show. With content already on screen a failure gives only a toast.
                        viewError.setVisible(homeCommerceAdapter.itemCount == 0)
                        viewLoading.setVisible(false)
                        swipeRefreshLayout.isRefreshing = false
                    }
                    else -> {}
                }
            }
        }
        // Unlike the other sections, an empty or null best-price list neither updates the adapter
        // nor emits the loaded signal.
        viewModel.getBestPriceProductObs.observe(viewLifecycleOwner) { bestPriceProducts ->
            if (bestPriceProducts.isNotNullOrEmpty()) {
                homeCommerceAdapter.updateBestPriceProduct(bestPriceProducts)
                viewModel.onBestPriceProductLoadedObs.onNext(true)
            }
        }
        // Applied even when the list is empty, and the loaded signal is always emitted after it.
        viewModel.getCollectionSuggestProductObs.observe(viewLifecycleOwner) { suggestCollectionProducts ->
            homeCommerceAdapter.updateSuggestCollectionProduct(suggestCollectionProducts)
            viewModel.onSuggestCollectionProductLoadedObs.onNext(true)
        }
        viewModel.getCustomCollectionProductObs.observe(viewLifecycleOwner) { customCollectionProducts ->
            homeCommerceAdapter.updateCustomCollectionProduct(customCollectionProducts)
            viewModel.onCustomCollectionProductLoadedObs.onNext(true)
        }
        viewModel.getShopLoveObs.observe(viewLifecycleOwner) { shopLove ->
            homeCommerceAdapter.updateShopLove(shopLove)
            viewModel.onShopLoveObs.onNext(true)
        }
        // Here the loaded signal is emitted before the adapter update, the opposite of the other
        // sections.
        viewModel.getCollectionBlogObs.observe(viewLifecycleOwner) { collectionBlog ->
            viewModel.onGetCollectionBlogObs.onNext(true)
            homeCommerceAdapter.updateCollectionBlog(collectionBlog)
        }
        viewModel.getTrendingKeywordObs.observe(viewLifecycleOwner) { trendingKeywords ->
            homeCommerceAdapter.updateTrending(trendingKeywords)
            viewModel.onTrendingKeywordObs.onNext(true)
        }
        // Paged suggestions. A normal page load shows the adapter's loading footer, but a forced
        // update does not. Success passes the same isForceUpdate flag on to the adapter, and
        // failure only removes the footer and keeps the items.
        viewModel.getProductSuggestObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is HomeCommerceViewModel.GetProductSuggestState.Loading -> {
                    homeCommerceAdapter.setLoading(!state.isForceUpdate)
                }
                is HomeCommerceViewModel.GetProductSuggestState.Success -> {
                    homeCommerceAdapter.setLoading(false)
                    homeCommerceAdapter.updateProductSuggest(state.products, state.isForceUpdate)
                }
                is HomeCommerceViewModel.GetProductSuggestState.Failed -> {
                    homeCommerceAdapter.setLoading(false)
                }
            }
        }

        // Result of a bookmark toggle made on this screen. Success shows liked or unlike from the
        // returned product and refreshes that product in every section. A Success without a
        // product, and any Loading state, do nothing.
        viewModel.bookmarkProductObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is HomeCommerceViewModel.BookmarkProductState.Loading -> {
                }
                is HomeCommerceViewModel.BookmarkProductState.Success -> {
                    state.product?.let { product ->
                        showToast(
                            getString(
                                if (product.isBookmarked()) R.string.liked else R.string.unlike
                            )
                        )
                        onUpdateBookmarkProduct(product)
                    }
                }
                is HomeCommerceViewModel.BookmarkProductState.Failed -> {
                    showToast(state.message)
                }
            }
        }
        // Bookmark changes gathered by the view model are replayed as minimal products (id and
        // flag only). The list is then cleared, so the next emission does not apply them again.
        viewModel.onBookmarkChangeObs.observe(viewLifecycleOwner) {
            Timber.d("/// home bookmark change: size=${viewModel.getBookmarkedProducts().size}")
            viewModel.getBookmarkedProducts().forEach { product ->
                onUpdateBookmarkProduct(Product(id = product.productId, isBookmarked = product.isBookmarked))
            }
            viewModel.removeBookmarkedProduct()
        }
        // Follow results. Success updates the shop row and shows a toast. Update prefers the list
        // of followed users the view model has gathered and falls back to the single user in the
        // state when that list is empty. The list is cleared afterwards in both cases.
        viewModel.onFollowShopObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is HomeCommerceViewModel.FollowShopState.Loading -> {
                }
                is HomeCommerceViewModel.FollowShopState.Success -> {
                    onUpdateFollowShop(state.userId, state.isFollowed)
                    showToast(getString(if (state.isFollowed) R.string.follow_success else R.string.un_follow_success))
                }
                is HomeCommerceViewModel.FollowShopState.Update -> {
                    if (viewModel.getFollowedUsers().isNotEmpty()) {
                        viewModel.getFollowedUsers().forEach { user ->
                            onUpdateFollowShop(user.userId, user.isFollowed)
                        }
                    } else {
                        onUpdateFollowShop(state.userId, state.isFollowed)
                    }
                    viewModel.removeFollowedUsers()
                }
                is HomeCommerceViewModel.FollowShopState.Failed -> {
                    showToast(state.message)
                }
            }
        }
        // Badge counts for cart, notifications and chat; each is shown only when it is positive.
        viewModel.getCartNumberObs.observe(viewLifecycleOwner) { number ->
            displayBadgeCart(number)
        }
        viewModel.getNotificationNumberObs.observe(viewLifecycleOwner) { number ->
            displayBadgeNotification(number)
        }
        viewModel.getBadgeNumberChatObs.observe(viewLifecycleOwner) { number ->
            displayBadgeChat(number)
        }
        // Every emission calls handleShowHint; the emitted value is ignored.
        viewModel.showGuidelineObs.observe(viewLifecycleOwner) {
            handleShowHint()
        }
        // Buy-now request. Out-of-stock products get a toast and no dialog. Otherwise the
        // variation dialog opens with the pre-sale price and discount percent from ProductModel,
        // and its result goes to the add-or-buy action for this product.
        viewModel.requestShowDialogCheckoutBuyNowObs.observe(viewLifecycleOwner) { product ->
            val productModel = ProductModel(product)
            if (productModel.isOutOfStock) {
                showToast(getString(R.string.product_out_of_stock))
                return@observe
            }
            OrderProductBottomSheetDialog(
                title = getString(R.string.buy_now),
                product = product,
                onResultOrder = HomeCommerceAddOrBuyVariationAction(this, product),
                beforePrice = productModel.getBeforeSalePriceDetail(),
                percentPromotion = productModel.discountPercentDisplay
            ).show(childFragmentManager, OrderProductBottomSheetDialog::class.java.simpleName)
        }
        // Group-buy request, destructured into product, group and order room. Stock is checked
        // with the group-buy flag and not with the plain stock flag.
        viewModel.requestShowDialogCheckoutBuyGroupObs.observe(viewLifecycleOwner) { param ->
            val (product, group, orderRoom) = param
            val productModel = ProductModel(product)
            if (productModel.isOutOfStockGroupBuy) {
                showToast(getString(R.string.product_out_of_stock))
                return@observe
            }
            OrderProductGroupBuyBottomSheetDialog(
                title = getString(R.string.group_buy),
                button = getString(R.string.buy_now),
                product = product,
                group = group,
                orderRoom = orderRoom,
                onResultOrder = HomeCommerceBuyGroupAction(this, product)
            ).show(childFragmentManager, OrderProductBottomSheetDialog::class.java.simpleName)
        }
        // Checkout progress. Loading shows a blocking loader, and failure shows the message in a
        // dialog before hiding it. Each success variant first tracks add-to-cart with product and
        // quantity. Add-to-cart then stays on this screen with a toast, while buy-now and
        // buy-group both open checkout with the cart param under "extra-checkout-param".
        viewModel.checkoutProductToCartObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BaseOrderEcommerceViewModel.CheckoutProductState.Loading -> {
                    showLoading()
                }
                is BaseOrderEcommerceViewModel.CheckoutProductState.Failed -> {
                    showToastDialog(state.message)
                    hideLoading()
                }
                is BaseOrderEcommerceViewModel.CheckoutProductState.SuccessAddToCart -> {
                    onTrackingAddProductToCart(state.product, state.quantity)
                    hideLoading()
                    showToast(R.string.add_product_to_cart_success)
                }
                is BaseOrderEcommerceViewModel.CheckoutProductState.SuccessBuyNow -> {
                    onTrackingAddProductToCart(state.product, state.quantity)
                    hideLoading()
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            CheckOutFragment::class.java,
                            Bundle().apply {
                                putParcelable("extra-checkout-param", state.checkoutCartParam)
                            }
                        )
                    )
                }
                is BaseOrderEcommerceViewModel.CheckoutProductState.SuccessBuyGroup -> {
                    onTrackingAddProductToCart(state.product, state.quantity)
                    hideLoading()
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            CheckOutFragment::class.java,
                            Bundle().apply {
                                putParcelable("extra-checkout-param", state.checkoutCartParam)
                            }
                        )
                    )
                }
            }
        }
        // The search hint uses the keyword name in the current language. A null or empty name
        // keeps the existing hint text.
        viewModel.getTrendingSearchKeywordObs.observe(viewLifecycleOwner) { trendingSearch ->
            val title = trendingSearch.getNameByLocalized(appLanguagePref.getCurrentAppLanguage())
            if (!title.isNullOrEmpty()) {
                tvSearch.text = title
            }
        }
        // Each request reloads both product collections; their results come back through the two
        // collection observers above.
        viewModel.requestLoadCollectionObs.observe(viewLifecycleOwner) {
            viewModel.getSuggestCollectionProducts()
            viewModel.getCustomCollectionProducts()
        }
    }

    /**
     * Pull-to-refresh and the retry button both call the same fetchHomePageData as onViewCreated,
     * so a refresh reruns the whole banner-then-sections chain.
     */
    private fun setEventListener() {
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.fetchHomePageData()
        }
        tvSearch.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    InputSearchProductV2Fragment::class.java
                )
            )
        }
        // Cart, notification and chat go through the view model, and navigation happens only when
        // navigationScreenObs emits.
        ivCart.setOnDelayClickListener {
            viewModel.onNavigationCart()
        }
        ivNotification.setOnDelayClickListener {
            viewModel.onNavigationNotification()
        }
        ivHomeChat.setOnDelayClickListener {
            viewModel.onNavigationChat()
        }
        tvRetry.setOnDelayClickListener {
            viewModel.fetchHomePageData()
        }
        // This button is made visible by the scroll listener in initRecyclerView once the fourth
        // row or later is first on screen.
        viewBackToTop.setOnDelayClickListener {
            rvHomeCommerce.smoothScrollToPosition(0)
        }
        ivMenu.setOnDelayClickListener {
            startActivity(DeepLinkInApp.getIntentDeepLink("menu_hamburger"))
        }
    }

    private fun initHeader() {
        ivHeader.loadImageFromRes(R.drawable.gif_header_tet)
        view?.setOnApplyWindowInsetsListener { view, insets ->
            val topHeight = insets.systemWindowInsetTop
            val actionBarHeight = activity?.getActionBarSize()
            actionBarHeight?.let {
                appBarLayout.setHeight(topHeight + it)
                ivHeader.setHeight(topHeight + it)
            }
            insets
        }
    }

    /**
     * Sets up a two-span grid. Spacing is 12 dp converted to pixels for the current display.
     * Paging loads more suggestions, and a scroll listener toggles the back-to-top button.
     */
    private fun initRecyclerView() {
        rvHomeCommerce.apply {
            adapter = homeCommerceAdapter
            addItemDecoration(
                SpanSizeItemDecoration(
                    spanCount = 2,
                    spacing = (12f).toPx(requireContext())
                )
            )
            // Suggestion product rows take one span, so two sit side by side; every other row type
            // takes both spans. For example, with the types banner, category, suggest, suggest,
            // the two suggestions share one row under two full-width rows.
            val gm = GridLayoutManager(requireContext(), 2)
            gm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (homeCommerceAdapter.getItemViewType(position) == HomeCommerceItemType.ITEM_PRODUCT_SUGGEST.value ||
                        homeCommerceAdapter.getItemViewType(position) == HomeCommerceItemType.ITEM_PRODUCT_SUGGEST_BEST_PRICE.value
                    ) {
                        return 1
                    }
                    return 2
                }
            }
            layoutManager = gm
            setLoadMoreEnabled(true)
            // Each load-more event asks for the next suggestion page. Its states return through
            // getProductSuggestObs, which shows and hides the loading footer.
            setOnLoadMoreListener { viewModel.getProductSuggest() }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // GridLayoutManager extends LinearLayoutManager, so the first branch handles
                    // this screen's grid. For a staggered layout, the first span's first visible
                    // item is used.
                    val firstPosition: Int = when (val layoutManager = recyclerView.layoutManager) {
                        is LinearLayoutManager -> {
                            layoutManager.findFirstVisibleItemPosition()
                        }
                        is GridLayoutManager -> {
                            layoutManager.findFirstVisibleItemPosition()
                        }
                        is StaggeredGridLayoutManager -> {
                            layoutManager.findFirstVisibleItemPositions(IntArray(layoutManager.spanCount))[0]
                        }
                        else -> {
                            0
                        }
                    }
                    // Visible from adapter position 4 onward: position 3 hides it and position 4
                    // shows it. An empty list reports NO_POSITION (-1), which also hides it.
                    viewBackToTop.setVisible(firstPosition >= 4)
                }
            })
        }
    }

    /**
     * Opens the full product suggestion list in the shared fragment host activity.
     */
    internal fun onClickShowMoreProductSuggestListener() {
        startActivity(
            IntentActivity.getIntent(
                requireContext(),
                ProductSuggestFragment::class.java
            )
        )
    }

    /**
     * Logged-in users go to the suggestion list, while logged-out users go to the best-price
     * manager.
     */
    internal fun onClickShowMoreBestPriceProductListener() {
        startActivity(
            IntentActivity.getIntent(
                requireContext(),
                if (userPref.isLogged()) ProductSuggestFragment::class.java else BestPriceManagerFragment::class.java
            )
        )
    }

    internal fun onClickShowMoreSuggestCollectionProductListener() {
        startActivity(
            IntentActivity.getIntent(
                requireContext(),
                ProductHomeSuggestCollectionFragment::class.java
            )
        )
    }

    internal fun onClickShowMoreCustomCollectionProductListener() {
        startActivity(
            IntentActivity.getIntent(
                requireContext(),
                ProductHomeCustomCollectionFragment::class.java
            )
        )
    }

    /**
     * Routes a category tap by its type. PRODUCT passes its id and its localized name, which is
     * null when nameLocalized is null. GLOBAL, LATEST_PRODUCT and FREE_SHIP_PRODUCT share one
     * screen told apart by the "product-type" value. BLOOK goes through the view model, and any
     * other type does nothing.
     */
    internal fun onClickSystemCategoryListener(systemCategory: SystemCategory) {
        when (systemCategory.systemCategoryType) {
            SystemCategory.SystemCategoryType.PRODUCT -> {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        SystemCategoriesFragment::class.java,
                        Bundle().apply {
                            putString(
                                "extra-category-id",
                                systemCategory.id
                            )
                            putString(
                                "extra-category-name",
                                systemCategory.nameLocalized?.getNameByLocalized(appLanguagePref.getCurrentAppLanguage())
                            )
                        }
                    )
                )
            }
            SystemCategory.SystemCategoryType.BEST_SELL -> {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        BestPriceFragment::class.java
                    )
                )
            }
            SystemCategory.SystemCategoryType.PROMOTION -> {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        PromotionFragment::class.java
                    )
                )
            }
            SystemCategory.SystemCategoryType.GLOBAL -> {
                startActivity(
                    IntentActivity.getIntent(requireContext(), ProductNewestFragment::class.java)
                        .putExtra(
                            "product-type",
                            SystemCategory.SystemCategoryType.GLOBAL.value
                        )
                )
            }
            SystemCategory.SystemCategoryType.LATEST_PRODUCT -> {
                startActivity(
                    IntentActivity.getIntent(requireContext(), ProductNewestFragment::class.java)
                        .putExtra(
                            "product-type",
                            SystemCategory.SystemCategoryType.LATEST_PRODUCT.value
                        )
                )
            }
            SystemCategory.SystemCategoryType.FREE_SHIP_PRODUCT -> {
                startActivity(
                    IntentActivity.getIntent(requireContext(), ProductNewestFragment::class.java)
                        .putExtra(
                            "product-type",
                            SystemCategory.SystemCategoryType.FREE_SHIP_PRODUCT.value
                        )
                )
            }
            SystemCategory.SystemCategoryType.RATING_PRODUCT -> {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        RatingFragment::class.java
                    )
                )
            }
            SystemCategory.SystemCategoryType.SHOP -> {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        CategoryShopFragment::class.java
                    )
                )
            }
            SystemCategory.SystemCategoryType.BLOOK -> {
                viewModel.requestOpenBlookScreen()
            }
            else -> {
            }
        }
    }

    /**
     * The banner-open event is tracked first for every type, so it is sent even when a branch
     * below returns early without opening anything.
     */
    private fun onClickBannerListener(bannerSystem: BannerSystem) {
        onTrackingOpenBanner(bannerSystem)
        when (bannerSystem.classifyType) {
            BannerClassifyType.TYPE_REFERRAL -> viewModel.onNavigationReferral()
            // Opens the promo link with ACTION_VIEW, letting whatever app handles the parsed URI
            // show it.
            BannerClassifyType.TYPE_LINK -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(bannerSystem.promoLink)
                    )
                )
            }
            BannerClassifyType.TYPE_PRODUCT -> {
                HomeBannerProductActivity.startActivity(
                    requireContext(),
                    bannerSystem.id
                )
            }
            BannerClassifyType.TYPE_VOUCHER -> {
                HomeBannerVoucherActivity.startActivity(
                    requireContext(),
                    bannerSystem.id
                )
            }
            BannerClassifyType.TYPE_SHOP_VIEW -> {
                // The shop banner needs a user id in its advance actions; without one nothing
                // opens.
                val userId = bannerSystem.advanceActions?.user ?: return
                startActivity(DeepLinkInApp.getIntentDeepLink("user/$userId/commerce"))
            }
            BannerClassifyType.TYPE_CATEGORY_VIEW -> {
                // The category banner needs a category id and passes it as "extra-category-id" to
                // the single-category screen.
                val category = bannerSystem.advanceActions?.category ?: return
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        SystemCategoryFragment::class.java,
                        Bundle().apply {
                            putString("extra-category-id", category)
                        }
                    )
                )
            }
            BannerClassifyType.TYPE_TOP_SHOP -> {
                // Top-shop and shop-list banners need a non-null banner id, whereas the product
                // and voucher banners pass their id as it is.
                val id = bannerSystem.id ?: return
                HomeBannerTopShopActivity.startActivity(
                    requireContext(),
                    id
                )
            }
            BannerClassifyType.TYPE_SHOP_LIST -> {
                val id = bannerSystem.id ?: return
                HomeBannerShopListActivity.startActivity(
                    requireContext(),
                    id
                )
            }
            BannerClassifyType.TYPE_BEST_SELL -> {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        BestPriceManagerFragment::class.java
                    )
                )
            }
            else -> {
            }
        }
    }

    /**
     * Shows the dialog that explains group buying.
     */
    internal fun onTypeBestPriceProductClickListener() {
        GroupBuyExplainDialog(requireContext()).show()
    }

    /**
     * The adapter locates and updates the loved-shop row and returns its position, or null when
     * that shop is not on the page. A visible ItemShopLoveVH is updated in place; when no holder
     * is bound, the row is notified so it rebinds later.
     */
    private fun onUpdateFollowShop(userId: String, isFollowed: Boolean) {
        val position = homeCommerceAdapter.findAndUpdateItemShopLovePosition(userId, isFollowed) ?: return
        (rvHomeCommerce.findViewHolderForAdapterPosition(position) as? ItemShopLoveVH)?.let { holder ->
            holder.updateFollow(userId, isFollowed)
        } ?: homeCommerceAdapter.notifyItemChanged(position)
    }

    /**
     * Applies a bookmark flag to all four product sections. Best-price and both collection
     * sections return a pair of row position and index inside that row, and -1 in either means the
     * product is absent. A bound holder of the expected type is updated by product id; a null
     * holder makes the row rebind. A bound holder of another type gets neither.
     */
    private fun onUpdateBookmarkProduct(product: Product) {
        val (bestPricePosition, bestPriceIndex) = homeCommerceAdapter.findAndUpdateBestPriceProducts(product)
        if (bestPricePosition != -1 && bestPriceIndex != -1) {
            rvHomeCommerce.findViewHolderForAdapterPosition(bestPricePosition)?.let { holder ->
                if (holder is ItemBestPriceProductsVH) {
                    // A product without id is passed as an empty string.
                    holder.updateProductBookmarkState(product.id ?: "", product.isBookmarked())
                }
            } ?: homeCommerceAdapter.notifyItemChanged(bestPricePosition)
        }

        // Grid suggestions return only a position. Only a bound holder of either product
        // view-holder type is updated, and no notify happens for rows that are off screen.
        val suggestPosition = homeCommerceAdapter.findAndUpdateProductSuggest(product)
        if (suggestPosition != -1) {
            when (val holder = rvHomeCommerce.findViewHolderForAdapterPosition(suggestPosition)) {
                is ProductAdapter.ItemProductVH -> holder.updateBookmarkState(product.isBookmarked())
                is BestPriceProductAdapter.ItemProductVH -> holder.updateBookmarkState(product.isBookmarked())
            }
        }

        val (suggestCollectionPosition, suggestCollectionIndex) =
            homeCommerceAdapter.findAndUpdateSuggestCollectionProducts(product)
        if (suggestCollectionPosition != -1 && suggestCollectionIndex != -1) {
            rvHomeCommerce.findViewHolderForAdapterPosition(suggestCollectionPosition)?.let { holder ->
                if (holder is ItemCustomCollectionProductsVH) {
                    holder.updateProductBookmarkState(product.id ?: "", product.isBookmarked())
                }
            } ?: homeCommerceAdapter.notifyItemChanged(suggestCollectionPosition)
        }

        val (customCollectionPosition, customCollectionIndex) =
            homeCommerceAdapter.findAndUpdateCustomCollectionProducts(product)
        if (customCollectionPosition != -1 && customCollectionIndex != -1) {
            rvHomeCommerce.findViewHolderForAdapterPosition(customCollectionPosition)?.let { holder ->
                if (holder is ItemCustomCollectionProductsVH) {
                    holder.updateProductBookmarkState(product.id ?: "", product.isBookmarked())
                }
            } ?: homeCommerceAdapter.notifyItemChanged(customCollectionPosition)
        }
    }

    /**
     * Opens the group-buy compare-price URL. A product without one does nothing, and any failure
     * to start the activity is logged instead of thrown.
     */
    internal fun onClickComparePriceBestPriceProductListener(product: Product) {
        val actionView = product.groupBuy?.comparePrice?.url ?: return
        runCatching {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(actionView))
            )
        }.onFailure { error ->
            Timber.e("/// actionView: $actionView error=$error")
        }
    }

    /**
     * Zero or negative counts hide the badge and leave the stored count untouched. For example, 3
     * shows a badge of 3, and a later 0 hides it.
     */
    private fun displayBadgeNotification(number: Int) {
        ivNotification.setShow(number > 0)
        if (number > 0) ivNotification.setCount(number)
    }

    private fun displayBadgeCart(number: Int) {
        ivCart.setShow(number > 0)
        if (number > 0) ivCart.setCount(number)
    }

    private fun displayBadgeChat(number: Int) {
        ivHomeChat.setShow(number > 0)
        if (number > 0) ivHomeChat.setCount(number)
    }

    /**
     * Logged-out users are tracked with an empty user id; the time is the milliseconds from
     * getTimeStayAtScreen.
     */
    private fun onTrackingTimeStayAtScreen() {
        val data = mapOf(
            "user_id" to (userPref.getUserId() ?: ""),
            "user_age" to (userPref.getUserAge().getDefault()),
            "time" to getTimeStayAtScreen()
        )
        trackingManager.trackEvent(BEvent("user_stay_at_home_commerce", data))
    }

    /**
     * The event name comes from the caller; missing product id, name or category are sent as empty
     * strings.
     */
    internal fun onTrackingOpenProduct(eventName: String, product: Product) {
        val data = mapOf(
            "user_id" to (userPref.getUserId() ?: ""),
            "user_age" to (userPref.getUserAge().getDefault()),
            "product_id" to (product.productId ?: ""),
            "product_name" to (product.productName ?: ""),
            "product_category" to (product.productCategory ?: "")
        )
        trackingManager.trackEvent(BEvent(eventName, data))
    }

    /**
     * Sends the banner id and name, each an empty string when null.
     */
    private fun onTrackingOpenBanner(bannerSystem: BannerSystem) {
        val data = mapOf(
            "user_id" to (userPref.getUserId() ?: ""),
            "user_age" to (userPref.getUserAge().getDefault()),
            "banner_id" to (bannerSystem.id ?: ""),
            "banner_name" to (bannerSystem.name ?: "")
        )
        trackingManager.trackEvent(BEvent("open_banner", data))
    }

    /**
     * Returns the best-price title view only while that row's holder is bound. It returns null
     * when the adapter has no such row (null or -1) or the row is off screen.
     */
    fun findItemBestPriceView(): View? {
        val index = homeCommerceAdapter.findItemBestPricePosition() ?: return null
        if (index == -1) return null
        val holder = rvHomeCommerce.findViewHolderForAdapterPosition(index) ?: return null
        return holder.itemView.findViewById(R.id.viewTitleBestPrice)
    }

    /**
     * Finds the promotion tile in two steps: the category row's position in the outer list, then
     * the promotion category's index in that row's nested list. For example, categories PRODUCT,
     * BEST_SELL, PROMOTION give index 2. Every missing step returns null, including a nested
     * holder that is not bound.
     */
    fun findItemPromotionView(): View? {
        val indexCategory = homeCommerceAdapter.findItemSystemCategoryPosition() ?: return null

        val index = indexCategory.first
        val systemCategories = indexCategory.second.categories

        if (index == -1) return null
        val holder = rvHomeCommerce?.findViewHolderForAdapterPosition(index) ?: return null

        val promotionSystemCategory = systemCategories.firstOrNull {
            it.systemCategoryType == SystemCategory.SystemCategoryType.PROMOTION
        } ?: return null

        val promotionIndex = systemCategories.indexOf(promotionSystemCategory)

        if (promotionIndex != -1) {
            val view = holder.itemView.findViewById<RecyclerView>(R.id.rvSystemCategory)?.findViewHolderForAdapterPosition(
                promotionIndex
            ) ?: return null
            return view.itemView
        }

        return null
    }

    /**
     * One add-to-cart produces four events: the generic add_product_to_cart map, a pixel event
     * carrying the price, an attribution event and the app event. All use the product price via
     * getDefault, with currency fixed to VND.
     */
    private fun onTrackingAddProductToCart(product: Product, quantity: Int) {
        val data = mapOf(
            "user_id" to (userPref.getUserId() ?: ""),
            "user_age" to (userPref.getUserAge().getDefault()),
            "product_id" to (product.productId ?: ""),
            "product_name" to (product.productName ?: ""),
            "product_category" to (product.productCategory ?: ""),
            "product_price" to (product.productPrice.getDefault()),
            "count" to quantity
        )
        trackingManager.trackEvent(BEvent("add_product_to_cart", data))

        // pixel facebook
        val priceParam = mapOf(
            "fb_content" to listOf(
                PixelAppEventContent(
                    id = product.productId ?: "",
                    quantity = quantity
                )
            ).toJson(),
            "fb_content_type" to "product",
            "fb_currency" to "VND"
        )
        // The price is passed separately as a Double, apart from the parameter map.
        trackingManager.trackPixelEventWithPrice(
            BEvent("fb_mobile_add_to_cart", priceParam),
            price = product.productPrice.getDefault().toDouble()
        )
        // appsflyer
        Timber.d("AppsFlyer: AddToCart")
        // The attribution map repeats id, name, category, price and quantity under its own keys.
        val priceParamAppsflyer = mapOf(
            "af_content_id" to (product.productId ?: ""),
            "af_content" to (product.productName ?: ""),
            "af_content_type" to (product.productCategory ?: ""),
            "af_price" to (product.productPrice.getDefault()),
            "af_currency" to "VND",
            "af_quantity" to quantity,
        )
        trackingManager.trackEventAppsFlyer(
            BEvent(
                "af_add_to_cart",
                priceParamAppsflyer
            )
        )
        // The app event uses the short description, or an empty string when it is missing.
        trackingManager.onTrackingAppEvent(
            event = BEvent(
                name = TrackingAppEvent.EventName.ADD_TO_CART.name,
                data = TrackingAppEvent.getTrackingValue(
                    contentId = product.productId ?: "",
                    description = product.shortDescription ?: "",
                    currency = CurrencyUtils.Currency.VND.name,
                    productPrice = product.productPrice.getDefault().toDouble(),
                    contentType = "product"
                )
            )
        )
    }

    /**
     * Returns true only when a referral group buy exists, the product is available for this user's
     * group buy, and the product has an order room with the referral's room id. The view model's
     * buy-group request starts only in that case. On false, nothing is started here.
     */
    internal fun onHandleOpenSuggestBuyGroup(product: Product): Boolean {
        if (paymentManger.referralGroupBuy == null) return false

        if (ProductModel(product).isAvailableBuyGroup(userPref.getUserId())) {
            // Read again into a local so the property value can be used as non-null after the null
            // check above.
            val referralGroupBuy = paymentManger.referralGroupBuy ?: return false
            val room = product.orderRooms?.firstOrNull { it.id == referralGroupBuy.orderRoomId }
                ?: return false
            viewModel.requestBuyGroup(product, room)
            return true
        }
        return false
    }

    /**
     * The slider is stopped before super.onDestroyView, while the list and its holders can still
     * be reached.
     */
    override fun onDestroyView() {
        handleMemoryLeak()
        super.onDestroyView()
    }

    private fun handleMemoryLeak() {
        stopAutoCycleSliderView()
    }

    private fun stopAutoCycleSliderView() {
        // Only position 0 is checked. The slider stops only when the first row is the banner and
        // its holder is still bound; a banner scrolled far out of view is not reached here.
        val holder = rvHomeCommerce.findViewHolderForAdapterPosition(0)
        if (holder is ItemSystemBannerVH) {
            holder.stopAutoCycle()
        }
    }

    override fun onItemCollectionBlogClickListener(collectionID: String, collectionName: String) {
        // Opens the blog detail for the tapped collection's id and name.
        CollectionBlogDetailFragment.open(collectionID, collectionName, context = requireContext())
    }

    /**
     * Parses the JSON string from the host BaseActivity's remote config. The result is null when
     * the activity is not a BaseActivity, the value is absent or parsing throws. It is read once,
     * when the adapter is built.
     */
    private fun getCustomEventConfig(): HomeCustomEventConfig? {
        return (activity as? BaseActivity)?.getStringConfigValue(
            "config_home_custom_event"
        )?.let { config ->
            Timber.d("/// config =$config")
            runCatching {
                Gson().fromJson(
                    config,
                    HomeCustomEventConfig::class.java
                )
            }.getOrNull()
        }
    }

    /**
     * Same lookup and parsing as the custom event config, for the shop collection section.
     */
    private fun getShopCollectionConfig(): HomeShopCollectionConfig? {
        return (activity as? BaseActivity)?.getStringConfigValue(
            "config_home_shop_collection"
        )?.let { config ->
            Timber.d("/// config =$config")
            runCatching {
                Gson().fromJson(
                    config,
                    HomeShopCollectionConfig::class.java
                )
            }.getOrNull()
        }
    }
}
