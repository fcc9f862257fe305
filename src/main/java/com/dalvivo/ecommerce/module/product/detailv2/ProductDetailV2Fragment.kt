/*
 * Shows a single product's detail screen. It reads a Product or a product id from the arguments,
 * draws what it already has at once, asks the activity-scoped ProductDetailV2ViewModel to load the
 * full details, and redraws every section when that load succeeds. Taps are forwarded to the view
 * model, whose observable streams come back here to open dialogs, start screens or show toasts.
 * Each display method finds its views by id and sets visibility and text from a ProductModel
 * wrapper, so it can run again on every reload. The fragment's own state is a countdown timer, the
 * tab mediator and one-shot guideline flags; time on screen and add-to-cart events go to tracking.
 */
package com.dalvivo.ecommerce.module.product.detailv2

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setDrawableCompat
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.toPxFloat
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.dpToPx
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageCommon
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.toStringValue
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.copyToClipboard
import com.dalvivo.common.localized.getLocalized
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.utils.millisecondToDate
import com.dalvivo.common.utils.toStringFormat
import com.dalvivo.common.utils.DateTimeUtils
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.utils.ShareUtils
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.DescriptionDialog
import com.dalvivo.common.widgets.SelectBottomSheetFragment
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.ecommerce.module.chat.RoleUserType
import com.dalvivo.ecommerce.module.checkout.CheckOutFragment
import com.dalvivo.ecommerce.module.media.ViewMediaFragment
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.detail.ConditionRefundDialog
import com.dalvivo.ecommerce.module.product.detail.rating.RatingFragment
import com.dalvivo.ecommerce.module.product.detailv2.banner.ProductBannerListener
import com.dalvivo.ecommerce.module.product.detailv2.banner.ProductDetailCoverAdapter
import com.dalvivo.ecommerce.module.product.detailv2.orderroom.PageRoomOrderAdapter
import com.dalvivo.ecommerce.module.product.detailv2.popup.RoomGroupBuyDialog
import com.dalvivo.ecommerce.module.product.order.OrderProductBottomSheetDialog
import com.dalvivo.ecommerce.module.product.order.group_buy.OrderProductGroupBuyBottomSheetDialog
import com.dalvivo.ecommerce.module.report.ReportDialog
import com.dalvivo.ecommerce.module.shop.feedback.ShopFeedbackFragment
import com.dalvivo.ecommerce.pojo.model.CustomImage
import com.dalvivo.ecommerce.pojo.model.MessageProductMetaData
import com.dalvivo.ecommerce.pojo.model.OrderRoom
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.repository.TypeReport
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.PaymentManager
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import kotlin.math.min
import timber.log.Timber

@AndroidEntryPoint
class ProductDetailV2Fragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment(), ProductBannerListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * onHandleOpenSuggestBuyGroup reads referralGroupBuy from here after every successful load to
     * decide whether to join a group-buy room.
     */
    @Inject
    lateinit var paymentManger: PaymentManager

    @Inject
    lateinit var userPref: UserPref

    /**
     * Scoped to the host activity, so it outlives this fragment's view and is the same instance
     * that any other fragment of that activity gets with activityViewModels.
     */
    val viewModel: ProductDetailV2ViewModel by activityViewModels()
    /**
     * Lazy so that it is built on first use in initRecyclerView, after injection and with the view
     * in place; each row click goes through a click object that holds this fragment.
     */
    private val topRatingProductAdapter: TopRatingProductAdapter by lazy {
        TopRatingProductAdapter(
            ProductDetailV2TopRatingClick(
                this
            )
        )
    }
    private val topProductAdapter: TopProductOfShopAdapter by lazy {
        TopProductOfShopAdapter(
            ProductDetailV2TopProductClick(
                this
            )
        )
    }

    /**
     * Must stay lazy: a plain initializer would run at construction, before Hilt fills the
     * injected userPref, and reading that lateinit would throw. The three callbacks handle the
     * select (timeout), join and user-open events.
     */
    val roomOrderPageAdapter: PageRoomOrderAdapter by lazy {
        PageRoomOrderAdapter(
            userPref.getUserId(),

            // OnSelectCallback
            ProductDetailV2FragmentRoomOrderPageTimeoutNoOp,
            // OnJoinCallback
            ProductDetailV2FragmentRoomOrderPageJoinClick(this),
            // OnOpenCallback
            ProductDetailV2FragmentRoomOrderPageUserClick(this)
        )
    }
    /**
     * Created in initTabLayout, which onViewCreated runs before any display call; displayBanners
     * and the banner pager callbacks use it and would throw if it were read earlier.
     */
    private lateinit var bannersPagerAdapter: ProductDetailCoverAdapter
    private lateinit var productPagerAdapter: ProductDetailV2PageAdapter
    /**
     * Kept so the previous mediator can be detached before a new one is attached on each reload.
     */
    private var productTabMediator: TabLayoutMediator? = null
    /**
     * At most one countdown runs at a time: displayEventSale cancels the old one before starting
     * another, and onDestroyView cancels it so its callbacks never run without a view.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Assigned only after a successful load, so it is null until the first one; the banner page
     * callback reads it to redraw variations.
     */
    var productModel: ProductModel? = null

    /**
     * When the screen last came to the front; timeStayAtScreen is the time since then, in
     * milliseconds.
     */
    private var resumedAtMillis = System.currentTimeMillis()

    internal val timeStayAtScreen: Long
        get() = System.currentTimeMillis() - resumedAtMillis

    /**
     * Layout that the base fragment inflates for this screen; every findViewById below looks up
     * ids inside it.
     */
    override fun layoutId(): Int = R.layout.fragment_product_detail_v2

    lateinit var verifyPhoneNumberResultLauncher: ActivityResultLauncher<Intent>

    /**
     * registerForActivityResult must be called before the fragment is created, so it is done in
     * the initializer rather than in a lifecycle method. On an OK result it retries buy now, but
     * only if the returned user has a verified phone.
     */
    init {
        verifyPhoneNumberResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    // A missing extra yields null, and the let below then does nothing.
                    val user = it.data?.getParcelableExtra<User>("extra-user-result")
                    user?.let {
                        if (user.phoneVerified) {
                            viewModel.requestBuyNow()
                        }
                    }
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with a transparent status bar; the offset listener set up in
        // initConfigAppBarLayout later sets its colour as the app bar collapses.
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorTransparent)

        initConfigView()
        initConfigAppBarLayout()
        // Must run before preDisplayProduct further down, because it creates the
        // bannersPagerAdapter that displayBanners uses.
        initTabLayout()
        initRecyclerView()
        setEventListener()
        // Observers are registered before any load request below, so the Loading and Success
        // states of that request reach this view.
        registerViewModelObs()
        viewModel.registerStateBookmarkChangeObs()
        viewModel.registerGroupBuyProductChangeObs()

        // A full Product argument wins over a bare id. With a Product the known fields are drawn
        // at once and then refreshed by id; with only an id the screen waits for the load. With
        // neither, or with a null id, the screen closes with a not-found toast.
        when {
            arguments?.getParcelable<Product>(EXTRA_PRODUCT) != null -> {
                val product = arguments?.getParcelable<Product>(EXTRA_PRODUCT)
                product?.let {
                    val productId = product.id
                    // Drawn before the id check, so a Product without an id is shown briefly
                    // before finishNotFound closes the activity.
                    preDisplayProduct(product)
                    if (productId != null) {
                        viewModel.productId = productId
                        viewModel.getProductDetail()
                    } else {
                        finishNotFound()
                    }
                } ?: kotlin.run {
                    finishNotFound()
                }
            }
            arguments?.getString(EXTRA_PRODUCT_ID) != null -> {
                val productId = arguments?.getString(EXTRA_PRODUCT_ID)
                productId?.let {
                    viewModel.productId = productId
                    viewModel.getProductDetail()
                } ?: kotlin.run {
                    finishNotFound()
                }
            }
            else -> {
                finishNotFound()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the stay timer, so timeStayAtScreen counts only from the latest resume, not
        // from creation.
        resumedAtMillis = System.currentTimeMillis()
        viewModel.getBadgeNumberCart()
        // The flag is cleared before the request, so one set of the flag gives exactly one reload.
        if (viewModel.needUpdateProduct) {
            viewModel.needUpdateProduct = false
            viewModel.getProductDetail()
        }
    }

    private fun finishNotFound() {
        // Closes the whole host activity, not just this fragment, after the toast.
        showToast(getString(R.string.product_not_found_please_again))
        activity?.finish()
    }

    private fun initConfigView() {
        val tvBuyNow = requireView().findViewById<TextView>(R.id.tvBuyNow)
        tvBuyNow.applyGradientColorPink()
    }

    private fun initConfigAppBarLayout() {
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
        // Fades the toolbar background and the status bar in as the app bar collapses. The
        // fraction is the absolute offset divided by 297 converted with toPxFloat, capped at 1. If
        // that conversion gives 891, an offset of -445.5 gives 0.5: toolbar alpha 0.5 and status
        // bar alpha 127. The colour is black in dark mode and white otherwise.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val darkColor = if (appPref.darkModeState == "dark") 0 else 255
            val value = Math.abs(verticalOffset.toFloat()) / 297f.toPxFloat(requireContext())
            requireView().findViewById<View>(R.id.viewBackgroundToolbar)?.alpha = min(value, 1f)
            activity?.window?.statusBarColor =
                Color.argb((255.times(min(value, 1f))).toInt(),
                    darkColor,
                    darkColor,
                    darkColor)
        })
    }

    /**
     * Only the banner adapter is made here; the product pages adapter needs a loaded Product and
     * is built in initTabLayoutProductDetailInfo.
     */
    private fun initTabLayout() {
        bannersPagerAdapter = ProductDetailCoverAdapter(this)
    }

    /**
     * Called on every successful load. It builds a new pages adapter for that product and rewires
     * the tab layout to it, so repeated calls must not stack listeners or mediators.
     */
    private fun initTabLayoutProductDetailInfo(product: Product) {
        requireView().findViewById<LinearLayout>(R.id.viewTabLayoutProductInfo).setVisible(true)

        productPagerAdapter = ProductDetailV2PageAdapter(this, product)
        requireView().findViewById<ViewPager2>(R.id.viewPagerProductDetail).adapter =
            productPagerAdapter
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        requireView().findViewById<ViewPager2>(R.id.viewPagerProductDetail).offscreenPageLimit = 2
        // Swiping between pages is off; pages change only through the tabs or code such as
        // getTabAt(1).select().
        requireView().findViewById<ViewPager2>(R.id.viewPagerProductDetail).isUserInputEnabled =
            false
        // Removed before it is added, so the listener stays registered once no matter how many
        // loads run.
        requireView().findViewById<TabLayout>(R.id.tabLayoutProductDetail)
            .removeOnTabSelectedListener(onTabSelectedListener)
        requireView().findViewById<TabLayout>(R.id.tabLayoutProductDetail)
            .addOnTabSelectedListener(onTabSelectedListener)
        // The old mediator is detached first so that only one mediator drives the tabs of the
        // shared ViewPager2.
        productTabMediator?.detach()
        productTabMediator = TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tabLayoutProductDetail),
            requireView().findViewById<ViewPager2>(R.id.viewPagerProductDetail),
            { tab, position ->
                tab.setCustomView(R.layout.view_custom_tab_layout)
                tab.customView?.findViewById<TextView>(R.id.title)?.apply {
                    // Position 0 is product information, 1 is ratings and any other position is
                    // chat. The ratings title includes the count only when there is feedback: 12
                    // feedbacks gives the rating_d text with 12, while 0 gives the plain rating
                    // title.
                    text = when (position) {
                        0 -> {
                            getString(R.string.product_information)
                        }
                        1 -> {
                            if (ProductModel(product).totalFeedback > 0) {
                                getString(
                                    R.string.rating_d, ProductModel(product).totalFeedback
                                )
                            } else {
                                getString(R.string.rating)
                            }
                        }
                        else -> {
                            getString(R.string.chat)
                        }
                    }
                }
            })
        // attach builds the tabs from the adapter and calls the title callback above once for each
        // position.
        productTabMediator?.attach()
    }

    /**
     * The selected tab's title turns colorGrayCod with the lexend semi-bold font, and an
     * unselected one turns colorSilver with lexend regular; re-selecting changes nothing.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.apply {
                val poppinsSemiBold =
                    ResourcesCompat.getFont(requireContext(), R.font.lexend_semi_bold)
                customView?.findViewById<TextView>(R.id.title)?.apply {
                    setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.colorGrayCod)
                    )
                    typeface = poppinsSemiBold
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.apply {
                val poppinsRegular =
                    ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
                customView?.findViewById<TextView>(R.id.title)?.apply {
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorSilver
                        )
                    )
                    typeface = poppinsRegular
                }
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed
     * and registered again by the next onViewCreated.
     */
    private fun registerViewModelObs() {
        viewModel.authenticationObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    // openLogin is inherited from the base fragment; no other authentication state
                    // is handled here.
                    openLogin()
                }

            }
        }
        // Each navigation state maps to one screen or dialog. Review and report pass
        // viewModel.productId, and chat opens the in-app deep link for messages.
        viewModel.navigationScreenObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductDetailV2ViewModel.NavigationScreenState.NavigationCart -> {
                    startActivity(
                        IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java)
                    )
                }
                is ProductDetailV2ViewModel.NavigationScreenState.NavigationReview -> {
                    IntentActivity.getIntent(requireContext(), RatingFragment::class.java)
                        .apply {
                            putExtra("product_id", viewModel.productId)
                        }.run {
                            startActivity(this)
                        }
                }
                is ProductDetailV2ViewModel.NavigationScreenState.NavigationReport -> {
                    // The report dialog goes on the parent fragment manager, while the order
                    // sheets below use the child manager.
                    ReportDialog.newInstance(viewModel.productId, TypeReport.REPORT_PRODUCT.value)
                        .show(parentFragmentManager, ReportDialog::class.java.simpleName)
                }

                is ProductDetailV2ViewModel.NavigationScreenState.NavigationChat -> {
                    val intent = DeepLinkInApp.getIntentDeepLink("messages")
                    startActivity(intent)
                }

                is ProductDetailV2ViewModel.NavigationScreenState.NavigationVerifyPhoneNumber -> {

                    // Asked before payment when the account is not verified. The positive and
                    // negative actions are separate callback objects, and only the positive one
                    // keeps a reference to this fragment.
                    ConfirmDialog(
                        context = requireContext(),
                        title = null,
                        message = getString(R.string.please_verify_your_account_before_payment),
                        icon = null,
                        positiveText = getString(R.string.verify),
                        negativeText = getString(R.string.cancel),
                        action = ProductDetailV2FragmentVerifyPhoneAction(this),
                        cancel = ProductDetailV2FragmentVerifyPhoneCancelAction
                    ).show()
                }
            }
        }
        viewModel.getProductDetailObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductDetailV2ViewModel.GetProductDetailState.Loading -> {
                    // The loading overlay covers the content while the detail request runs and is
                    // hidden on success.
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading).show()
                }
                is ProductDetailV2ViewModel.GetProductDetailState.Success -> {
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading).hide()
                    displayProduct(state.product)
                    // Set after displayProduct, so during that call this field still holds the
                    // previous model, or null on the first load.
                    productModel = ProductModel(state.product)

                    // Join the referred group buy room, if there is one.
                    if(paymentManger.referralGroupBuy != null) {
                        onHandleOpenSuggestBuyGroup(state.product)
                    }
                }
                is ProductDetailV2ViewModel.GetProductDetailState.Failed -> {
                    // The error is shown in a dialog whose callback object wraps this fragment;
                    // the screen stays open until that callback acts.
                    showToastDialogCallback(
                        state.message,
                        ProductDetailV2FragmentLoadFailedFinish(this)
                    )
                }
            }
        }

        // Two bookmark streams exist. This one redraws the bookmark icon and then toasts liked or
        // unlike; the one below only toasts, reading the state from the returned product.
        viewModel.bookmarkProductDetailObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductDetailV2ViewModel.BookmarkProductDetailState.Loading -> {
                    // Nothing.
                }

                is ProductDetailV2ViewModel.BookmarkProductDetailState.Success -> {
                    displayBookmarkState(state.isBookmark)

                    val message = if (state.isBookmark) {
                        getString(R.string.liked)
                    } else {
                        getString(R.string.unlike)
                    }
                    showToast(message)
                }

                is ProductDetailV2ViewModel.BookmarkProductDetailState.Failed -> {
                    showToastDialog(state.message)
                }
            }
        }

        viewModel.bookmarkProductObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductDetailV2ViewModel.BookmarkProductState.Loading -> {
                    // Nothing.
                }

                is ProductDetailV2ViewModel.BookmarkProductState.Success -> {
                    val message = if (state.product.isBookmarked()) {
                        getString(R.string.liked)
                    } else {
                        getString(R.string.unlike)
                    }
                    showToast(message)
                }

                is ProductDetailV2ViewModel.BookmarkProductState.Failed -> {
                    showToastDialog(state.message)
                }
            }
        }

        // The count comes from getBadgeNumberCart, which onResume requests each time the screen
        // returns.
        viewModel.getCartNumberObs.observe(viewLifecycleOwner) { count ->
            displayBadgeCart(count)
        }

        viewModel.openShopExploreObs.observe(viewLifecycleOwner) { shopId ->
            val path = "user/$shopId/commerce"
            val intent = DeepLinkInApp.getIntentDeepLink(path)
            startActivity(intent)
        }

        viewModel.openShopFeedbackObs.observe(viewLifecycleOwner) { shopId ->
            IntentActivity.getIntent(requireContext(), ShopFeedbackFragment::class.java)
                .apply {
                    putExtra("extra_shop_id", shopId)
                }.run {
                    startActivity(this)
                }
        }

        viewModel.createRoomChatObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductDetailV2ViewModel.CreateRoomChatState.Loading -> {
                    showLoading()
                }
                is ProductDetailV2ViewModel.CreateRoomChatState.Success -> {
                    hideLoading()

                    // The metadata is null when the state carries no product, so the chat opens
                    // without a product card. The before-sale price is sent only with a discount:
                    // a discountPercent of 0 sends 0f instead.
                    val messageMetaData = state.product?.run {
                        ProductModel(this).let {
                            MessageProductMetaData(
                                type = "product",
                                productId = it.id,
                                name = it.name,
                                image = it.image,
                                salePriceValue = it.salePriceValue,
                                beforeSalePriceValue = if (it.discountPercent > 0) it.beforeSalePriceValue else 0f,
                                discountPercent = it.discountPercent
                            )
                        }
                    }
                    ChatActivity.startActivity(requireContext(),
                        state.chatRoom.id,
                        RoleUserType.TYPE_BUYER.value,
                        messageMetaData)
                }

                is ProductDetailV2ViewModel.CreateRoomChatState.Failed -> {
                    hideLoading()
                    showToastDialog(state.message)
                }
            }
        }

        // The add-to-cart and buy-now streams are observed with empty bodies; their events change
        // nothing on this screen.
        viewModel.requestShowDialogCheckoutAddToCartObs.observe(viewLifecycleOwner) { }

        viewModel.requestShowDialogCheckoutBuyNowObs.observe(viewLifecycleOwner) { }

        // The state unpacks into product, group and order room. When the group-buy stock is gone
        // only a toast appears. Otherwise the group order sheet opens with the group-buy and
        // buy-now titles and reports back through a result object holding this fragment.
        viewModel.requestShowDialogCheckoutBuyGroupObs.observe(viewLifecycleOwner) { (product, group, orderRoom) ->
            val productModel = ProductModel(product)
            if (productModel.isOutOfStockGroupBuy) {
                showToast(getString(R.string.product_out_of_stock))
            } else {
                val buyAloneBtnTitle = getString(R.string.group_buy)
                val buyNowBtnTitle = getString(R.string.buy_now)

                OrderProductGroupBuyBottomSheetDialog(
                    buyAloneBtnTitle, buyNowBtnTitle,
                    product,
                    null,
                    null,
                    null,
                    group,
                    orderRoom,
                    ProductDetailV2FragmentBuyGroupOrderResult(this)
                ).show(childFragmentManager, OrderProductBottomSheetDialog::class.java.simpleName)
            }
        }

        // Every success state first reports its quantity to tracking and hides the loader. Add to
        // cart then only toasts, while buy now and buy group both open checkout with the checkout
        // parameter under "extra-checkout-param".
        viewModel.checkoutProductToCartObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductDetailV2ViewModel.CheckoutProductState.Loading -> {
                    showLoading()
                }

                is ProductDetailV2ViewModel.CheckoutProductState.Failed -> {
                    showToastDialog(state.message)
                    hideLoading()
                }

                is ProductDetailV2ViewModel.CheckoutProductState.SuccessAddToCart -> {
                    onTrackingAddProductToCart(state.quantity)
                    hideLoading()
                    showToast(R.string.add_product_to_cart_success)
                }

                is ProductDetailV2ViewModel.CheckoutProductState.SuccessBuyNow -> {
                    onTrackingAddProductToCart(state.quantity)
                    hideLoading()
                    val intent = IntentActivity.getIntent(requireContext(), CheckOutFragment::class.java, Bundle().apply {
                        putParcelable("extra-checkout-param", state.checkoutCartParam)
                    })

                    startActivity(intent)
                }

                is ProductDetailV2ViewModel.CheckoutProductState.SuccessBuyGroup -> {
                    onTrackingAddProductToCart(state.quantity)
                    hideLoading()
                    IntentActivity.getIntent(requireContext(), CheckOutFragment::class.java, Bundle().apply {
                        putParcelable("extra-checkout-param", state.checkoutCartParam)
                    }).run {
                        startActivity(this)
                    }
                }
            }
        }

        viewModel.saveVoucherObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductDetailV2ViewModel.SaveVoucherState.Loading -> {
                    showLoading()
                }

                is ProductDetailV2ViewModel.SaveVoucherState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.save_voucher_success))
                }

                is ProductDetailV2ViewModel.SaveVoucherState.Failed -> {
                    hideLoading()
                    // A failed voucher save shows a toast, where most other failures here show a
                    // dialog.
                    showToast(state.message)
                }
            }
        }

        viewModel.getShareLinkObs.observe(viewLifecycleOwner) { state ->
            when(state) {
                is ProductDetailV2ViewModel.GetShareLinkState.Loading -> {
                    showLoading()
                }

                is ProductDetailV2ViewModel.GetShareLinkState.Success -> {
                    hideLoading()
                    ShareUtils.shareText(requireContext(), state.shortLink)
                }

                is ProductDetailV2ViewModel.GetShareLinkState.Failed -> {
                    // A failed share link only removes the loader; nothing is shown to the user.
                    hideLoading()
                }
            }
        }

        // Opens the add-to-cart sheet with the emitted option value already selected. Nothing
        // opens while the view model has no product yet.
        viewModel.openOrderProductBottomSheetDialogObs.observe(viewLifecycleOwner) { optionValue ->
            viewModel.product?.let {
                val buttonName = getString(R.string.add_to_cart)

                OrderProductBottomSheetDialog(
                    buttonName,
                    null,
                    it,
                    null,
                    null,
                    optionValue,
                    ProductDetailV2FragmentAddToCartOrderResult(this)
                ).show(childFragmentManager, OrderProductBottomSheetDialog::class.java.simpleName)
            }
        }
    }

    // Joins the room of the referral group buy when the product allows buying as a group.
    private fun onHandleOpenSuggestBuyGroup(product: Product) {
        // Runs after each successful load while a referral is stored; whether the user may join is
        // decided by isAvailableBuyGroup on the product wrapper.
        val productModel = ProductModel(product)
        val userId = userPref.getUserId()

        if(productModel.isAvailableBuyGroup(userId)) {
            val referralGroupBuy = paymentManger.referralGroupBuy
            referralGroupBuy ?: return

            // Searches the view model's current product, not the argument. When no order room has
            // the referral's orderRoomId, for example because the room is no longer listed, it
            // returns without requesting anything.
            val orderRoomInfo = viewModel.product?.orderRooms?.find {
                it.id == referralGroupBuy.orderRoomId
            }
            orderRoomInfo ?: return

            viewModel.requestBuyGroup(orderRoomInfo)
        }
    }

    /**
     * Runs once per view from onViewCreated. Each tap is handed to the view model or opens a
     * dialog or screen directly; results return through the observers registered in
     * registerViewModelObs.
     */
    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }

        requireView().findViewById<ImageView>(R.id.ivBookmarkProduct).setOnDelayClickListener {
            viewModel.requestBookmarkProductDetail()
        }

        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            viewModel.onNavigationCart()
        }

        requireView().findViewById<ImageView>(R.id.ivShare).setOnDelayClickListener {
            viewModel.getShareLink()
        }

        requireView().findViewById<TextView>(R.id.tvChat).setOnDelayClickListener {
            viewModel.createRoomChat()
        }

        requireView().findViewById<ImageView>(R.id.ivAddToCart).setOnDelayClickListener {
            viewModel.requestAddToCart()
        }

        requireView().findViewById<LinearLayout>(R.id.viewBuyNow).setOnDelayClickListener {
            viewModel.requestBuyNow()
        }

        requireView().findViewById<BadgeImageView>(R.id.ivMenu).setOnDelayClickListener {
            // Only the first option, report product, does anything; options two to four get no-op
            // callbacks.
            SelectBottomSheetFragment(
                title = getString(R.string.option),
                textOption1 = getString(R.string.report_product),
                onOption1Callback = ProductDetailV2FragmentMenuReportProduct(this),
                onOption2Callback = ProductDetailV2FragmentMenuOption2NoOp,
                onOption3Callback = ProductDetailV2FragmentMenuOption3NoOp,
                onOption4Callback = ProductDetailV2FragmentMenuOption4NoOp,
            ).show(childFragmentManager, SelectBottomSheetFragment::class.java.simpleName)
        }

        requireView().findViewById<ImageView>(R.id.ivShowFullScreenImageBanner).setOnDelayClickListener {
            // Opens the full-screen viewer at the page the banner pager shows now;
            // openBannerDetail clamps an index past the end.
            val currentPosition = requireView().findViewById<ViewPager2>(R.id.viewPagerBanner).currentItem
            openBannerDetail(currentPosition)
        }

        requireView().findViewById<ConstraintLayout>(R.id.viewShopInfo).setOnDelayClickListener {
            viewModel.requestOpenShopExplore()
        }

        requireView().findViewById<LinearLayout>(R.id.viewFollowingCount).setOnDelayClickListener {
            viewModel.requestOpenShopFeedback()
        }

        requireView().findViewById<TextView>(R.id.tvRatingCount).setOnDelayClickListener {
            // Tab 1 is the ratings tab, as titled by the mediator. Collapsing the app bar with
            // animation scrolls the tab content into view.
            requireView().findViewById<TabLayout>(R.id.tabLayoutProductDetail)
                .getTabAt(1)?.select()

            requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
                .setExpanded(false, true)
        }

        requireView().findViewById<TextView>(R.id.tvTotalRating).setOnDelayClickListener {
            requireView().findViewById<TabLayout>(R.id.tabLayoutProductDetail)
                .getTabAt(1)?.select()

            requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
                .setExpanded(false, true)
        }

        // When a banner page is selected and the adapter names a variant for it, the variation
        // chips are redrawn with that variant highlighted. Nothing is redrawn before the first
        // load sets productModel, or when the page has no variant.
        requireView().findViewById<ViewPager2>(R.id.viewPagerBanner)
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val variantName = bannersPagerAdapter.getNameVariant(position)
                    variantName?.let {
                        productModel?.apply {
                            displayVariationInfo(this, variantName)
                        }
                    }

                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }
            })

    }

    /**
     * All three lists scroll horizontally. Top ratings are spaced 10 via dpToPx and top products 8
     * via toPx.
     */
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvTopRatingProduct).apply {
            adapter = topRatingProductAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(spacing = 10f.dpToPx(requireContext())))
        }

        requireView().findViewById<RecyclerView>(R.id.rvTopProduct).apply {
            adapter = topProductAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(spacing = 8f.toPx(requireContext())))
        }

        requireView().findViewById<RecyclerView>(R.id.rvRoomOrderGroupBuy).apply {
            adapter = roomOrderPageAdapter
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }

        // Snapping makes each swipe settle on one order room rather than stopping between items.
        PagerSnapHelper().attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rvRoomOrderGroupBuy))
    }

    /**
     * Pre displaying product to fast UI
     */
    private fun preDisplayProduct(product: Product) {
        // Draws only what a passed-in Product can fill without the detail request: banners, tags,
        // basic info and the event sale.
        ProductModel(product).apply {
            // Product Banner info
            displayBanners(this)

            // Tag Authentic Guaranteed
            displayTagAuthenticGuaranteed(product)

            // Product basic info
            displayProductInfo(this)

            // Event Sale Info
            displayEventSale(this)

            // Line at product info
            requireView().findViewById<View>(R.id.viewLineProductInfo)
                .setVisible(false)

            // Hide tab layout
            requireView().findViewById<LinearLayout>(R.id.viewTabLayoutProductInfo)
                .setVisible(false)
        }
    }

    /**
     * Display full information of product detail
     */
    private fun displayProduct(product: Product) {
        // The sections are drawn in order from top to bottom. The tab pages are rebuilt near the
        // end with the raw Product, and the order rooms come last.
        ProductModel(product).apply {
            // Product Banner info
            displayBanners(this)

            // Bookmark Product Info
            displayBookmarkState(bookmarkedState)

            // Tag Authentic Guaranteed
            displayTagAuthenticGuaranteed(product)

            // Product basic info
            displayProductInfo(this)

            // Event Sale Info
            displayEventSale(this)

            // Product rating info (partial to show review)
            displayRatingInfo(this)

            // Shipping info
            displayShippingInfo(this)

            // Variation Info
            displayVariationInfo(this)

            // shopInfo info
            displayShopInfo(this)

            // Display bottom view
            displayBottomBar(this)

            // Tab layout product detail info
            initTabLayoutProductDetailInfo(product)

            // Display order room group buy info
            displayOrderRoomGroupBuy(this)
        }
    }

    /**
     * Display list order room is doing group buy
     */
    private fun displayOrderRoomGroupBuy(productModel: ProductModel) {

        // Both the group-buy section and its divider are shown only when at least one member is
        // joining.
        val totalJoining = productModel.joiningMemberOrderRoomCount

        requireView().findViewById<ConstraintLayout>(R.id.viewGroupBuy)
            .setVisible(totalJoining > 0)

        requireView().findViewById<View>(R.id.viewLineGroupBuy)
            .setVisible(totalJoining > 0)

        if (totalJoining > 0) {
            // Partial to display joining
            requireView().findViewById<TextView>(R.id.tvMemberJoiningGroupBuy).text =
                getString(R.string.number_member_joining, totalJoining.formatToString())

            // Display list order is doing group buy
            roomOrderPageAdapter.setShopId(productModel.shopUserId)
            // The adapter gets shopUserId here, while the dialog below gets shopId.
            roomOrderPageAdapter.updateAdapter(productModel.orderRooms)
        }

        // ivViewMoreRoomGroupBuy
        requireView().findViewById<ImageView>(R.id.ivViewMoreRoomGroupBuy).setOnDelayClickListener {
            RoomGroupBuyDialog(
                context = requireContext(), userId = userPref.getUserId(), shopId = productModel.shopId,
                // OnSelectCallback
                callback = ProductDetailV2FragmentRoomGroupBuyDialogTimeoutNoOp,
                // OnJoinCallback
                onJoinCallback = ProductDetailV2FragmentRoomGroupBuyDialogJoinClick(this),
                // OnShareCallback
                onShareCallback = ProductDetailV2FragmentRoomGroupBuyDialogUserClick(this),
                orderRoomList = productModel.orderRooms
            ).show()
        }
    }

    /**
     * The bar is hidden on the user's own product. While a group buy runs, the single add-to-cart
     * and buy-now buttons give way to the group bar: buy alone, buy group and invite friend.
     */
    private fun displayBottomBar(productModel: ProductModel) {
        requireView().findViewById<LinearLayout>(R.id.viewBottomBar)
            .setVisible(!viewModel.onCheckMyProduct())

        requireView().findViewById<ImageView>(R.id.ivAddToCart)
            .setVisible(!productModel.groupBuyRunning())

        requireView().findViewById<LinearLayout>(R.id.viewBuyNow)
            .setVisible(!productModel.groupBuyRunning())

        requireView().findViewById<LinearLayout>(R.id.viewBuyNowGroup)
            .setVisible(productModel.groupBuyRunning())

        if (productModel.groupBuyRunning()) {
            val orderRoomJoined = productModel.getOrderRoomJoined(userPref.getUserId())
            val groupBuyRefLink = productModel.groupBuyRefLink

            // Product state
            val isAvailableBuyAlone = !productModel.isOutOfStock

            // Show invite friend button
            val diffGroupBuy = (!productModel.isOutOfStockGroupBuy) && (groupBuyRefLink != null) && (orderRoomJoined?.getOrderRoomStatus() == OrderRoom.OrderRoomStatus.RUNNING)

            // Show buy group button
            val isAvailableBuyGroup = (!productModel.isOutOfStockGroupBuy) && ((orderRoomJoined == null) || (orderRoomJoined.getOrderRoomStatus() == OrderRoom.OrderRoomStatus.TIMEOUT))
            // The buy-group button is shown whenever invite is not. Its enabled state and
            // background still come from isAvailableBuyGroup, so with no group stock it appears
            // but is disabled and gray.
            val isAvailableBuyAloneCurrent =  !diffGroupBuy

            // JOIN ROOM
            val isAvailableInviteFriend = diffGroupBuy

            // Group buy
            requireView().findViewById<LinearLayout>(R.id.viewInviteFriend).setVisible(diffGroupBuy)
            requireView().findViewById<LinearLayout>(R.id.viewBuyGroup).setVisible(isAvailableBuyAloneCurrent)

            // Sale Price Buy Alone
            requireView().findViewById<TextView>(R.id.tvSalePriceBuyAlone).text =
                productModel.minSalePrice

            requireView().findViewById<TextView>(R.id.tvDescriptionBuyAlone).text =
                getString(R.string.buy_alone)

            // Sale Price Buy Group
            if (isAvailableBuyAloneCurrent) {
                requireView().findViewById<TextView>(R.id.tvSalePriceBuyGroup).text =
                    productModel.groupBuyMinSalePrice ?: productModel.minSalePrice

                requireView().findViewById<TextView>(R.id.tvSalePriceBuyGroup)
                    .setDrawableCompat()

                requireView().findViewById<TextView>(R.id.tvDescriptionBuyGroup).text =
                    getString(R.string.when_group_buy_s_number,
                        productModel.groupBuyMemberMinPrice?.formatToString())
            }

            // State
            requireView().findViewById<LinearLayout>(R.id.viewBuyAlone).isEnabled = isAvailableBuyAlone
            requireView().findViewById<LinearLayout>(R.id.viewBuyGroup).isEnabled = isAvailableBuyGroup
            requireView().findViewById<LinearLayout>(R.id.viewInviteFriend).isEnabled = isAvailableInviteFriend

            // Background
            requireView().findViewById<LinearLayout>(R.id.viewBuyAlone).setBackgroundResource(
                if (isAvailableBuyAlone) R.drawable.bg_gray_cod_corner_4 else R.drawable.bg_gray_slive_corner_4
            )

            requireView().findViewById<LinearLayout>(R.id.viewBuyGroup).setBackgroundResource(
                if (isAvailableBuyGroup) R.drawable.bg_gradient_0_color_pink_corner_4 else R.drawable.bg_gray_slive_corner_4
            )

            requireView().findViewById<LinearLayout>(R.id.viewInviteFriend).setBackgroundResource(
                if (isAvailableInviteFriend) R.drawable.bg_gradient_0_color_pink_corner_4 else R.drawable.bg_gray_slive_corner_4
            )

            // Click Event
            requireView().findViewById<LinearLayout>(R.id.viewBuyAlone).setOnDelayClickListener {
                viewModel.requestBuyNow()
            }
            requireView().findViewById<LinearLayout>(R.id.viewBuyGroup).setOnDelayClickListener {
                viewModel.requestBuyGroup()
            }

            requireView().findViewById<LinearLayout>(R.id.viewInviteFriend).setOnDelayClickListener {
                // Copy ref link
                requireContext().copyToClipboard(ShareUtils.getShortLinkFromShortenLink(groupBuyRefLink).orEmpty())
                showToast(getString(R.string.copyed_success))
            }
        }
    }

    /**
     * Display group buy event
     */
    private fun displayEventSale(productModel: ProductModel) {
        // Returns at once for products without a group buy, leaving the event section's visibility
        // as it was.
        if (productModel.groupBuy == null) return

        val nowTime = System.currentTimeMillis()
        // A missing start or end time is replaced by now. With no end time the countdown length is
        // 0, so the timer finishes at once and hides the section.
        val startTime = productModel.groupBuyStartTime ?: nowTime
        val endTime = productModel.groupBuyEndTime ?: nowTime

        requireView().findViewById<ImageView>(R.id.ivEventSale)
            .setImageResource(R.drawable.ic_tag_group_buy_border)

        requireView().findViewById<ImageView>(R.id.ivEventSale)
            .setOnDelayClickListener {
                // Open popup group buy
                GroupBuyExplainDialog(requireContext()).show()
            }

        // Shown while a group buy is running or about to start; the branches below pick sold out
        // first, then incoming, then running.
        requireView().findViewById<ConstraintLayout>(R.id.viewEventSale)
            .setVisible(productModel.groupBuyRunning() || productModel.groupBuyInComing())

        requireView().findViewById<View>(R.id.viewLineEventSale)
            .setVisible(productModel.groupBuyRunning() || productModel.groupBuyInComing())

        if (productModel.isOutOfStockGroupBuy) {
            requireView().findViewById<TextView>(R.id.tvEventSaleStatus).show()
            requireView().findViewById<TextView>(R.id.tvEventSaleStatus).text =
                getString(R.string.this_product_has_sold_out)

            requireView().findViewById<TextView>(R.id.tvEventSaleCountdown).hide()
        } else if (productModel.groupBuyInComing()) {
            val startDate =
                startTime.millisecondToDate().toStringFormat("HH'h' , dd.MM.yyyy")

            requireView().findViewById<TextView>(R.id.tvEventSaleStatus).show()
            requireView().findViewById<TextView>(R.id.tvEventSaleCountdown).show()
            requireView().findViewById<TextView>(R.id.tvEventSaleStatus).text =
                getString(R.string.start_at)
            requireView().findViewById<TextView>(R.id.tvEventSaleCountdown).text = startDate
        } else if (productModel.groupBuyRunning()) {
            requireView().findViewById<TextView>(R.id.tvEventSaleStatus).show()
            requireView().findViewById<TextView>(R.id.tvEventSaleStatus).text =
                getString(R.string.end_in)
            requireView().findViewById<TextView>(R.id.tvEventSaleCountdown).show()

            // The previous timer is stopped before a new one is made, since this method runs on
            // both the pre-display and each full display.
            countDownTimer?.apply {
                cancel()
                countDownTimer = null
            }

            countDownTimer =
                object : CountDownTimer((endTime - nowTime), 1000L /* 1 second */) {
                    override fun onTick(millisUntilFinished: Long) {
                        requireView().findViewById<TextView>(R.id.tvEventSaleCountdown).text =
                            DateTimeUtils.getDurationTimeFull(
                                requireContext(), millisUntilFinished
                            )
                    }

                    override fun onFinish() {
                        requireView().findViewById<ConstraintLayout>(R.id.viewEventSale).hide()
                        requireView().findViewById<View>(R.id.viewLineEventSale).hide()
                    }
                }.start()
        }
    }


    private fun displayBookmarkState(isBookmark: Boolean) {
        // The bookmark icon is hidden on the user's own product; otherwise it is pink when
        // bookmarked and black when not.
        requireView().findViewById<ImageView>(R.id.ivBookmarkProduct)
            .setVisible(!viewModel.onCheckMyProduct())

        requireView().findViewById<ImageView>(R.id.ivBookmarkProduct)
            .imageDrawable(if (isBookmark) R.drawable.ic_bookmark_pink else R.drawable.ic_bookmark_black)
    }

    private fun displayTagAuthenticGuaranteed(product: Product) {
        // The tag row appears when any one of the three flags is set, and each tag inside it
        // follows its own flag; biduAir may be null, which getDefault turns into a default value.
        requireView().findViewById<LinearLayout>(R.id.viewTagAuthenticGuaranteed)
            .setVisible(
                product.isGenuineItem || product.isGuaranteedItem || product.biduAir.getDefault()
            )

        requireView().findViewById<TextView>(R.id.tvTagAuthentic)
            .setVisible(product.isGenuineItem)

        requireView().findViewById<TextView>(R.id.tvTagGuaranteed)
            .setVisible(product.isGuaranteedItem)

        requireView().findViewById<ImageView>(R.id.ivTagBiduAir)
            .setVisible(product.biduAir.getDefault())

        requireView().findViewById<TextView>(R.id.tvTagAuthentic)
            .setOnDelayClickListener {
                DescriptionDialog(
                    requireContext(), content = getString(R.string.authentic_goods_description),
                    submitText = getString(R.string.ok)
                ) {

                }.show()
            }

        requireView().findViewById<TextView>(R.id.tvTagGuaranteed)
            .setOnDelayClickListener {
                DescriptionDialog(
                    requireContext(), content = getString(R.string.guaranteed_goods_description),
                    submitText = getString(R.string.ok)
                ) {

                }.show()
            }

        requireView().findViewById<ImageView>(R.id.ivTagBiduAir)
            .setOnDelayClickListener {
            }
    }

    private fun displayShippingInfo(productModel: ProductModel) {
        requireView().findViewById<ConstraintLayout>(R.id.viewShippingInfo).setVisible(true)

        requireView().findViewById<View>(R.id.viewLineShippingInfo).setVisible(true)

        // Cleared first, so that drawing again after the pre-display or a reload does not
        // duplicate carrier rows.
        requireView().findViewById<LinearLayout>(R.id.shippingInfoLinearLayout).removeAllViews()

        productModel.expectedShippingFee.forEach { expectedShippingFee ->

            val shippingInfoItem = requireContext().inflateView(R.layout.item_expected_shipping_info)

            val carrierName = expectedShippingFee.name
            val carrierMinFee =
                PriceUtils.convertLongToPrice(expectedShippingFee.min.getDefault().toLong())
            val carrierMaxFee =
                PriceUtils.convertLongToPrice(expectedShippingFee.max.getDefault().toLong())

            // Each row reads carrier name, the minimum fee, a tilde, then the maximum fee; only
            // the carrier name gets the 12 size, colorGrayCod colour and semi-bold font.
            val text = String.format("%s %s ~ %s", carrierName, carrierMinFee, carrierMaxFee)
            shippingInfoItem.findViewById<TextView>(R.id.tvExpectedShippingInfo).text =
                text.spannableBuilderV2(
                    carrierName,
                    12f.toPx(requireContext()).toFloat(),
                    ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
                    ResourcesCompat.getFont(shippingInfoItem.context,
                        R.font.lexend_semi_bold)
                )

            requireView().findViewById<LinearLayout>(R.id.shippingInfoLinearLayout)
                .addView(shippingInfoItem)
        }


        // The location line is shown only when getLocation returns non-empty text for the current
        // context.
        requireView().findViewById<TextView>(R.id.tvLocationProduct).setVisible(
            !productModel.getLocation(requireContext()).isNullOrEmpty()
        )

        if (!productModel.getLocation(requireContext()).isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvLocationProduct).text = productModel.getLocation(requireContext())
        }

        displayTimePrepareOrders(productModel)
    }

    private fun displayTimePrepareOrders(productModel: ProductModel) {
        val dayTimePrepareOrder = productModel.getDayTimePrepareOrder(requireContext())
        requireView().findViewById<TextView>(R.id.tvAverageTimePreparing).text =
            dayTimePrepareOrder

        // The shipping-time line is hidden when avgTimeDelivery is null.
        requireView().findViewById<TextView>(R.id.tvAverageTimeShipping).setVisible(productModel.avgTimeDelivery != null)

        val avgTimeDelivery = this@ProductDetailV2Fragment.requireContext().getString(R.string.s_day, productModel.avgTimeDelivery)

        requireView().findViewById<TextView>(R.id.tvAverageTimeShipping).text = avgTimeDelivery
    }

    private fun displayShopInfo(productModel: ProductModel) {
        val shop = productModel.shopInfo
        val vendor = shop?.user

        // The shop block and its divider are hidden when the product has no shop user; the rest of
        // the method then draws nothing.
        requireView().findViewById<ConstraintLayout>(R.id.viewShopInfo)
            .setVisible(vendor != null)

        requireView().findViewById<View>(R.id.viewLineShopInfo)
            .setVisible(vendor != null)

        // Shop info
        if (shop != null && vendor != null) {

            requireView().findViewById<CircleImageView>(R.id.ivAvatarShop)
                .loadImageAvatar(shop.avatar ?: "")

            requireView().findViewById<TextView>(R.id.tvNameShop).text =
                vendor.nameOrganizer?.userName ?: ""

            requireView().findViewById<TextView>(R.id.tvAverageRateShop)
                .setVisible(productModel.shopRating > 0f)

            // The rank icon needs both a positive shop rating and a ranking icon resource from the
            // shop's rank policy.
            requireView().findViewById<ImageView>(R.id.ivAverageRateShop)
                .setVisible(productModel.shopRating > 0f && productModel.product.shop?.rankPolicy?.rankingIconRes != null)

            if (productModel.shopRating > 0f && productModel.product.shop?.rankPolicy?.rankingIconRes != null) {
                requireView().findViewById<ImageView>(R.id.ivAverageRateShop)
                    .setImageDrawable(ContextCompat.getDrawable(requireContext(),
                        productModel.product.shop?.rankPolicy?.rankingIconRes!!))
            }

            // The small divider between rating and chat response rate appears only when both
            // values are shown.
            requireView().findViewById<View>(R.id.viewLineSpaceAverageRateShop)
                .setVisible(productModel.shopRating > 0f && productModel.chatResponseRate > 0)

            if (productModel.shopRating > 0f) {
                requireView().findViewById<TextView>(R.id.tvAverageRateShop).text =
                    productModel.shopRating.toString()
            }

            requireView().findViewById<TextView>(R.id.tvChatResponseRate)
                .setVisible(productModel.chatResponseRate > 0)
            if (productModel.chatResponseRate > 0) {
                // The rate gets a percent sign: 95 is shown as "95%" inside the chat_response_rate
                // text.
                requireView().findViewById<TextView>(R.id.tvChatResponseRate).text =
                    getString(R.string.chat_response_rate,
                        productModel.chatResponseRate.toString() + "%")
            }

            // Follower
            requireView().findViewById<TextView>(R.id.tvFollowingCount).text =
                shop.followCount.getDefault().formatToString()

            val productList = shop.products ?: emptyList()
            // A missing product list counts as empty and hides the row; at most the first 5
            // products are passed to the adapter.
            requireView().findViewById<RecyclerView>(R.id.rvTopProduct).setVisible(productList.isNotEmpty())
            if (productList.isNotEmpty()) {
                topProductAdapter.updateAdapter(productList.take(5))
            }

        }
    }

    private fun displayProductInfo(productModel: ProductModel) {
        // The size-match hint needs the logged-in user's body measurement and a product size that
        // isHaveMatchSize accepts.
        val userInfo = userPref.getUserInfo()
        val bodyMeasurement = userInfo?.bodyMeasurement

        requireView().findViewById<LinearLayout>(R.id.viewSuggestMatchSize).setVisible(
            bodyMeasurement != null && productModel.isHaveMatchSize(bodyMeasurement))

        requireView().findViewById<ConstraintLayout>(R.id.viewProductInfo)
            .setVisible(true)

        requireView().findViewById<View>(R.id.viewLineProductInfo)
            .setVisible(true)

        // Price info
        if (productModel.groupBuyRunning()) {
            requireView().findViewById<TextView>(R.id.tvPriceProduct).text =
                productModel.groupBuySalePrice ?: productModel.salePriceDetail

            requireView().findViewById<TextView>(R.id.tvPriceProduct).applyGradientColorPink()

            // Show text number member when group buy price
            requireView().findViewById<TextView>(R.id.tvGroupBuyNumberMember)
                .setVisible(productModel.groupBuyMemberMinPrice != null)

            if (productModel.groupBuyMemberMinPrice != null) {
                requireView().findViewById<TextView>(R.id.tvGroupBuyNumberMember).text =
                    getString(R.string.when_group_buy_s_number2,
                        productModel.groupBuyMemberMinPrice?.formatToString())
            }

            requireView().findViewById<TextView>(R.id.tvBeforeSalePriceProduct)
                .setVisible(true)

            requireView().findViewById<TextView>(R.id.tvBeforeSalePriceProduct).text =
                productModel.salePriceDetail

            // The strike-through flag is ORed into the existing paint flags, so other flags on the
            // view are kept.
            requireView().findViewById<TextView>(R.id.tvBeforeSalePriceProduct).paintFlags =
                requireView().findViewById<TextView>(R.id.tvBeforeSalePriceProduct).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            requireView().findViewById<TextView>(R.id.tvGroupBuyNumberMember)
                .setVisible(false)
            requireView().findViewById<TextView>(R.id.tvPriceProduct).text =
                productModel.salePriceDetail

            requireView().findViewById<TextView>(R.id.tvBeforeSalePriceProduct)
                .setVisible(productModel.isShowBeforeSalePriceDetail)

            if (productModel.isShowBeforeSalePriceDetail) {
                requireView().findViewById<TextView>(R.id.tvBeforeSalePriceProduct).text =
                    productModel.beforeSalePriceDetail

                requireView().findViewById<TextView>(R.id.tvBeforeSalePriceProduct).paintFlags =
                    requireView().findViewById<TextView>(R.id.tvBeforeSalePriceProduct).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        requireView().findViewById<TextView>(R.id.tvNameProduct).text =
            productModel.name

        // A running group buy can still sell, so the out-of-stock label is shown only when no
        // group buy is running.
        val productOutOfStock = productModel.isOutOfStock && !productModel.groupBuyRunning()

        // Is out of stock
        requireView().findViewById<TextView>(R.id.viewLabelOutOfStock)
            .setVisible(productOutOfStock)

        // Discount label
        requireView().findViewById<TextView>(R.id.tvLabelDiscount)
            .setVisible(productModel.isShowDiscountPercent)

        if (productModel.isShowDiscountPercent) {
            requireView().findViewById<TextView>(R.id.tvLabelDiscount).text =
                productModel.discountPercentDisplay
        }

        // Product is new
        requireView().findViewById<TextView>(R.id.tvLabelNew)
            .setVisible(productModel.isShowNewProduct)

        // Sold and rating info
        requireView().findViewById<LinearLayout>(R.id.viewSoldAndRatingInfo)
            .setVisible(productModel.totalSold > 0 || productModel.totalFeedback > 0)

        requireView().findViewById<View>(R.id.viewLineCenterSoldAndRatingInfo)
            .setVisible(productModel.totalSold > 0 && productModel.totalFeedback > 0)

        // Total sold
        requireView().findViewById<TextView>(R.id.tvSoldCount)
            .setVisible(productModel.totalSold > 0)

        if (productModel.totalSold > 0) {
            requireView().findViewById<TextView>(R.id.tvSoldCount).text =
                getString(R.string.sold_s_, productModel.totalSold.formatToString())
        }

        // Total rating
        requireView().findViewById<TextView>(R.id.tvRatingCount)
            .setVisible(productModel.totalFeedback > 0)

        if (productModel.totalFeedback > 0) {
            requireView().findViewById<TextView>(R.id.tvRatingCount).text =
                getString(R.string.total_review_s, productModel.totalFeedback.formatToString())

            // Underlined, as tvTotalRating is, because both open the ratings tab when tapped.
            requireView().findViewById<TextView>(R.id.tvRatingCount).paintFlags =
                requireView().findViewById<TextView>(R.id.tvRatingCount).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // Warning refund
        requireView().findViewById<TextView>(R.id.tvWarningRefund)
            .setVisible(productModel.isShowWarningRefund)

        // The refund link shows the refund period in days and opens the refund conditions in the
        // current app language.
        if (productModel.isShowWarningRefund) {
            requireView().findViewById<TextView>(R.id.tvWarningRefund).paintFlags =
                requireView().findViewById<TextView>(R.id.tvWarningRefund).paintFlags or Paint.UNDERLINE_TEXT_FLAG

            requireView().findViewById<TextView>(R.id.tvWarningRefund).text =
                getString(R.string.return_the_goods_within_d_days, productModel.refundDuration)

            requireView().findViewById<TextView>(R.id.tvWarningRefund).setOnDelayClickListener {
                ConditionRefundDialog(
                    requireContext(), appLanguagePref, productModel.conditionRefundActive
                ).show()
            }
        }
    }

    /**
     * Redraws the variation chips, called from displayProduct without a name and from the banner
     * pager with the variant of the selected page. Only the first option type gets chips; all
     * option types appear in the summary line.
     */
    private fun displayVariationInfo(productModel: ProductModel, variantName: String? = null) {
        val optionTypes = productModel.optionType
        val variations = productModel.variations

        requireView().findViewById<ConstraintLayout>(R.id.viewVariationInfo)
            .setVisible(optionTypes.isNotEmpty())

        requireView().findViewById<View>(R.id.viewLineVariationInfo)
            .setVisible(optionTypes.isNotEmpty())

        if (optionTypes.isNotEmpty()) {
            // All Option type of product
            val optionTypesStr = optionTypes.map {
                // Each option type becomes its value count and localized name, so three colours
                // and four sizes give "3 Color" and "4 Size" before toStringValue joins them into
                // one string.
                String.format("%d %s", it.optionValues?.size, it.name?.getLocalized(
                    getCurrentAppLanguage(appLanguagePref)))
            }.toStringValue()

            val resultOptionTypeText = String.format(
                getString(R.string.select_variation_) + " (%s)", optionTypesStr
            )

            // Only the select_variation prefix is styled, at size 14 in colorGrayCod with the
            // regular font; the counts after it keep the view's default style.
            requireView().findViewById<TextView>(R.id.tvSelectVariation).text =
                resultOptionTypeText.spannableBuilderV2(
                    getString(R.string.select_variation_),
                    14f.toPx(requireContext()).toFloat(),
                    ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
                    ResourcesCompat.getFont(requireContext(), R.font.lexend_regular)
                )

            // Only handle the first of option type
            val firstOptionType = optionTypes.firstOrNull()?.optionValues ?: emptyList()
            // The first value decides the layout for the whole row: if it has an image, every
            // value uses the image layout, even one without an image.
            val isHaveImageOptionValue = firstOptionType.firstOrNull()?.image != null
            requireView().findViewById<LinearLayout>(R.id.viewOptionTypeLinearLayout).removeAllViews()
            firstOptionType.forEachIndexed { index, optionValue ->
                var optionTypeValueView: View? = null

                if (isHaveImageOptionValue) {
                    val optionTypeValueHaveImage = requireContext().inflateView(
                        R.layout.item_option_type_value_image
                    )

                    optionTypeValueHaveImage.findViewById<ImageView>(R.id.ivImageOptionValueHaveImage)
                        .loadImageCommon(optionValue.image ?: "")

                    // Sold out unless a variation of this value still has stock
                    var isSoldOut = true
                    // A variation counts only if its first option value has this name. A null
                    // quantity counts as in stock: variations (Red, S, 0) and (Red, M, 2) keep Red
                    // available, while (Red, S, 0) alone makes it sold out.
                    variations.forEach { variation ->
                        if (variation.optionValues.isNotNullOrEmpty()) {
                            if (variation.optionValues?.get(0)?.name == optionValue.name) {
                                if (variation.quantity == null || variation.quantity != 0) {
                                    isSoldOut = false
                                }
                            }
                        }
                    }

                    if (isSoldOut) {
                        optionTypeValueHaveImage.findViewById<TextView>(R.id.tvNameOptionValueHaveImage).text =
                            getString(R.string.sold_out)
                    } else {
                        optionTypeValueHaveImage.findViewById<TextView>(R.id.tvNameOptionValueHaveImage).text =
                            optionValue.name?.getLocalized(getCurrentAppLanguage(appLanguagePref))
                    }

                    // The value whose name equals variantName gets a solid black label background
                    // and every other value a half-black one, so with no variantName none is
                    // highlighted.
                    if(variantName == optionValue.name) {
                        optionTypeValueHaveImage.findViewById<TextView>(R.id.tvNameOptionValueHaveImage).background = optionTypeValueHaveImage.context.getDrawable(R.color.staticColorBlack)
                    } else {
                        optionTypeValueHaveImage.findViewById<TextView>(R.id.tvNameOptionValueHaveImage).background = optionTypeValueHaveImage.context.getDrawable(R.color.staticColorBlack50)
                    }

                    optionTypeValueView = optionTypeValueHaveImage
                } else {
                    val optionTypeValueNoHaveImage = requireContext().inflateView(
                        R.layout.item_option_type_value
                    )

                    optionTypeValueNoHaveImage.findViewById<TextView>(R.id.tvNameOptionValueNoHaveImage).text =
                        optionValue.name?.getLocalized(getCurrentAppLanguage(appLanguagePref))

                    optionTypeValueView = optionTypeValueNoHaveImage
                }

                requireView().findViewById<LinearLayout>(R.id.viewOptionTypeLinearLayout)
                    .apply {
                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )

                        // The first chip has no left margin and each later chip gets 8 via toPx,
                        // giving even gaps between chips.
                        layoutParams.setMargins(if (index == 0) 0 else 8f.toPx(optionTypeValueView!!.context), 0, 0, 0)
                        optionTypeValueView?.layoutParams = layoutParams
                        // Tapping a chip requests add to cart; in the image layout it also tells
                        // the view model which value was tapped.
                        optionTypeValueView?.setOnDelayClickListener {
                            viewModel.requestAddToCart()
                            if(isHaveImageOptionValue){
                                viewModel.onChangeOptionValue(optionValue)
                            }
                        }
                        addView(optionTypeValueView)
                    }
            }
        }
    }

    private fun displayRatingInfo(productModel: ProductModel) {
        // Without feedback the whole rating block and its divider are hidden and nothing else is
        // set.
        requireView().findViewById<ConstraintLayout>(R.id.viewRatingProduct)
            .setVisible(productModel.totalFeedback > 0)

        requireView().findViewById<View>(R.id.viewLineRatingInfo)
            .setVisible(productModel.totalFeedback > 0)

        if (productModel.totalFeedback > 0) {
            requireView().findViewById<TextView>(R.id.tvTotalRating).text =
                getString(R.string.s_review, productModel.totalFeedback.formatToString())

            requireView().findViewById<TextView>(R.id.tvTotalRating).paintFlags =
                requireView().findViewById<TextView>(R.id.tvTotalRating).paintFlags or Paint.UNDERLINE_TEXT_FLAG

            requireView().findViewById<TextView>(R.id.tvAverageRateProduct).text =
                getString(R.string.rating_average_s, "${productModel.averageFeedback}")

            // The average text is set even when it is 0 but is only shown when above 0.
            requireView().findViewById<TextView>(R.id.tvAverageRateProduct).setVisible(
                productModel.averageFeedback > 0f
            )

            requireView().findViewById<RecyclerView>(R.id.rvTopRatingProduct).apply {
                setVisible(productModel.listFeedback.isNotEmpty())
            }

            if (productModel.listFeedback.isNotEmpty()) {
                topRatingProductAdapter.updateAdapter(productModel.listFeedback)
            }

        }
    }

    private fun displayBanners(productModel: ProductModel) {
        val banners = productModel.banners

        // With one banner or none the page indicator is hidden, since there is nothing to page
        // through.
        bannersPagerAdapter.updateAdapter(banners)

        requireView().findViewById<TabLayout>(R.id.tabLayoutBanner)
            .setVisible(banners.size > 1)
    }

    private fun displayBadgeCart(quantity: Int) {
        // A zero count hides the badge and leaves the old number unchanged.
        requireView().findViewById<BadgeImageView>(R.id.ivCart)
            .setShow(quantity > 0)
        if (quantity > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart)
                .setCount(quantity)
        }
    }

    override fun onClickItemBanner(image: CustomImage) {
        // Banners without a URL are dropped before the search. indexOf gives -1 for a URL that is
        // not in the list, which makes openBannerDetail do nothing.
        val images = bannersPagerAdapter.getItems()
            .mapNotNull { it.url }

        val currentPosition = images.indexOf(image.url)
        openBannerDetail(currentPosition)
    }

    private fun openBannerDetail(currentPosition: Int = 0) {
        val images = bannersPagerAdapter.getItems()
            .mapNotNull { it.url }

        // Does nothing with no images or a -1 index. An index past the end goes to the last image:
        // index 5 with 3 images opens image 2.
        if (images.isEmpty() || currentPosition == -1) return
        var selectedIndex = currentPosition

        if (currentPosition > images.lastIndex) {
            selectedIndex = images.lastIndex
        }

        IntentActivity.getIntent(requireContext(), ViewMediaFragment::class.java)
            .apply {
                // The viewer gets the full URL list and the selected URL, not its index, so it
                // must find the selection by value.
                putExtra("medias", ArrayList(images) as Serializable?)
                putExtra("media_selected", images[selectedIndex])
            }.run {
                startActivity(this)
            }
    }

    override fun onDestroyView() {
        // The timer's callbacks call requireView, which throws once the view is gone, so it has to
        // stop before the view is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Reports time since the last resume each time the screen leaves the front.
        onTrackingTimeStayAtScreen()
    }

    override fun onDestroy() {
        // Reports the close before the timer is cancelled again and the base class tears down.
        onTrackingCloseScreen()

        countDownTimer?.cancel()

        super.onDestroy()
    }

    /**
     * Requesting flags mark which hint is waited for; the showed flags stop repeats.
     * onGlobalLayout only sets the showed flags to true, and guidelineShowed is shared, so once
     * either guideline is scheduled neither guideline block schedules another.
     */
    var shopInfoGuidelineRequesting = false
    var joinRoomGuidelineRequesting = false
    var joinRoomTooltipRequesting = false
    var guidelineShowed = false
    var tooltipShowed = false

    /**
     * On each layout pass it checks whether a requested hint's target is on screen, meaning its
     * top lies between 0 and 100 pixels above the bottom of the display, and then schedules the
     * hint once.
     */
    override fun onGlobalLayout() {
        val heightScreen = Resources.getSystem().displayMetrics.heightPixels

        // Shop Info Target View
        if (shopInfoGuidelineRequesting) {
            // A null target returns from the whole method, so the join-room checks below are
            // skipped on that pass too.
            val shopInfoTargetView = getTargetViewShopInfo() ?: return
            val locationOfViewInWindow = IntArray(2)
            shopInfoTargetView.getLocationOnScreen(locationOfViewInWindow)
            val positionY = locationOfViewInWindow[1]
            // On a 2400 pixel high display a target at y 2350 is past 2300 and waits for later
            // passes, while one at y 1200 triggers the hint.
            val isDisplayed = ((positionY >= 0) && (positionY <= (heightScreen - 100)))
            if (isDisplayed && !guidelineShowed) {
                guidelineShowed = true
                // The hint is posted 300 ms later on the main thread; all three callbacks of the
                // guideline end the request.
                Handler(Looper.getMainLooper()).postDelayed({
                    onShowGuidelineViewShopInfo(shopInfoTargetView,
                        { shopInfoGuidelineRequesting = false },
                        { shopInfoGuidelineRequesting = false },
                        { shopInfoGuidelineRequesting = false })
                }, 300L)
            }
        }

        // Button Join Room Group Buy
        if (joinRoomGuidelineRequesting) {
            // As above, a missing join button ends this layout pass, and the tooltip block below
            // is not checked.
            val buttonJoinRoomTargetView =
                getTargetViewButtonJoinRoomGroupBuy() ?: return
            val locationOfViewInWindow = IntArray(2)
            buttonJoinRoomTargetView.getLocationOnScreen(locationOfViewInWindow)
            val positionY = locationOfViewInWindow[1]
            val isDisplayed = ((positionY >= 0) && (positionY <= (heightScreen - 100)))
            if (isDisplayed && !guidelineShowed) {
                guidelineShowed = true
                Handler(Looper.getMainLooper()).postDelayed({
                    onShowGuidelineJoinRoomBuyGroup(buttonJoinRoomTargetView,
                        { joinRoomGuidelineRequesting = false },
                        { joinRoomGuidelineRequesting = false },
                        { joinRoomGuidelineRequesting = false })
                }, 300L)
            }
        }

        // Tooltip on button Join Room Group Buy
        if (joinRoomTooltipRequesting) {
            val buttonJoinRoomTargetView =
                getTargetViewButtonJoinRoomGroupBuy() ?: return

            val locationOfViewInWindow = IntArray(2)
            buttonJoinRoomTargetView.getLocationOnScreen(locationOfViewInWindow)
            val positionY = locationOfViewInWindow[1]

            Timber.e("/// positionY=${positionY}")
            Timber.e("/// heightScreen=${heightScreen}")

            val isDisplayed = ((positionY >= 0) && (positionY <= (heightScreen - 100)))
            if (isDisplayed && !tooltipShowed) {
                tooltipShowed = true
                Handler(Looper.getMainLooper()).postDelayed({
                    // Both tooltip callbacks end the request, and the second one also taps the
                    // join button for the user.
                    onShowTooltipJoinRoomBuyGroup(buttonJoinRoomTargetView,
                        { joinRoomTooltipRequesting = false },
                        {
                            joinRoomTooltipRequesting = false
                            buttonJoinRoomTargetView.performClick()
                        })
                }, 300L)
            }
        }
    }

    /**
     * Argument keys read in onViewCreated: a Parcelable Product under the first key, or a String
     * id under the second.
     */
    companion object {
        const val EXTRA_PRODUCT = "extra-product"
        const val EXTRA_PRODUCT_ID = "extra-product-id"
    }
}
