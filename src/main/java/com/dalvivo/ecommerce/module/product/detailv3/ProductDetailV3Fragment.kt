/*
 * Shows one product's detail screen and turns user taps into requests on the activity-scoped
 * ProductDetailV2ViewModel. onViewCreated draws a first pass from a Product found in the
 * arguments, or uses just its id, and then asks the view model to load the full detail. LiveData
 * observers registered in registerViewModelObs react to each result: they redraw every section,
 * open order bottom sheets, and start checkout, chat, cart, report and review screens. Fields such
 * as isPageGroupBuy, isBookmarkedProduct, productModel, beforeSalePrice and discountPercent are
 * written by the display methods and read later by click handlers and order sheets. initTabLayout
 * and initRecyclerView must run before any display method, because those methods feed the adapters
 * they create.
 */
package com.dalvivo.ecommerce.module.product.detailv3

import java.io.Serializable
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.smarteist.autoimageslider.SliderView
import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.pojo.model.UserModel
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.getParcelableExtra
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.loadImageWithPlaceHolder
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setTint
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.applyStrikeThrough
import com.dalvivo.common.ext.capitalizeAllWords
import com.dalvivo.common.ext.capitalizeFirstLetter
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.normalizeNFKC
import com.dalvivo.common.ext.spannableBuilderV2
import com.dalvivo.common.ext.toStringValue
import com.dalvivo.common.ext.dpToPx
import com.dalvivo.common.ext.formatToString
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.toPxFloat
import com.dalvivo.common.localized.getLocalized
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.utils.PriceUtils
import com.dalvivo.common.utils.ShareUtils
import com.dalvivo.common.utils.applyGradientColorPink
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.CircleImageView
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.DescriptionDialog
import com.dalvivo.common.widgets.NoticeRadiusDialog
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainV2Dialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.chat.ChatActivity
import com.dalvivo.ecommerce.module.chat.RoleUserType
import com.dalvivo.ecommerce.module.checkout.CheckOutFragment
import com.dalvivo.ecommerce.module.media.ViewMediaFragment
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.detailv2.ProductDetailV2PageAdapter
import com.dalvivo.ecommerce.module.product.detailv2.ProductDetailV2ViewModel
import com.dalvivo.ecommerce.module.product.detailv2.TopProductOfShopAdapter
import com.dalvivo.ecommerce.module.product.detailv2.TopRatingProductAdapter
import com.dalvivo.ecommerce.module.product.detailv2.banner.ProductBannerListener
import com.dalvivo.ecommerce.module.product.detailv2.banner.ProductDetailCoverAdapter
import com.dalvivo.ecommerce.module.product.detailv2.orderroom.PageRoomOrderAdapter
import com.dalvivo.ecommerce.module.product.detailv2.popup.RoomGroupBuyDialog
import com.dalvivo.ecommerce.module.product.detailv2.review.ReviewOfProductFragment
import com.dalvivo.ecommerce.module.product.detailv2.shipping.ShippingMethodBottomSheet
import com.dalvivo.ecommerce.module.product.detailv3.voucher.ProductVoucherPreviewAdapter
import com.dalvivo.ecommerce.module.product.order.OrderProductBottomSheetDialog
import com.dalvivo.ecommerce.module.product.order.group_buy.OrderProductGroupBuyBottomSheetDialog
import com.dalvivo.ecommerce.module.report.ReportDialog
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.ecommerce.module.shared.widget.TimeCountDownView
import com.dalvivo.ecommerce.module.shop.feedback.ShopFeedbackFragment
import com.dalvivo.ecommerce.pojo.model.BestVoucher
import com.dalvivo.ecommerce.pojo.model.CustomImage
import com.dalvivo.ecommerce.pojo.model.MessageProductMetaData
import com.dalvivo.ecommerce.pojo.model.OptionType
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Variation
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.model.isNotEmpty
import com.dalvivo.ecommerce.pojo.repository.TypeReport
import com.dalvivo.ecommerce.usecase.user.FollowUserState
import com.dalvivo.shared.AppPref
import com.dalvivo.shared.PaymentManager
import com.dalvivo.shared.StorageDirProvider
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.trackings.impl.BlookTrackingInfo
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.min

@AndroidEntryPoint
class ProductDetailV3Fragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment(), ProductBannerListener {

    @Inject
    lateinit var appLanguagePref: LanguagePref

    @Inject
    lateinit var appPref: AppPref

    @Inject
    lateinit var storageDirProvider: StorageDirProvider

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Its referralGroupBuy is checked after every successful product load to decide whether to
     * offer joining the referred group-buy room right away.
     */
    @Inject
    lateinit var paymentManger: PaymentManager

    /**
     * Cancelled in onDestroy if it is set; nothing in this fragment assigns it.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Scoped to the host activity rather than this fragment, so the same instance lives as long as
     * the activity and can be reached by other fragments in it. Flags such as needUpdateProduct
     * and fields such as product and productId live there.
     */
    val viewModel: ProductDetailV2ViewModel by activityViewModels()

    /**
     * Stops the chat button from asking for a new chat room more than once per visit; onResume
     * sets it back to true so coming back to the screen allows one more request.
     */
    private var isFirstCreateRoomChat = true

    /**
     * Created in initTabLayout; displayProductCover, the banner page listener and the banner
     * detail methods all use it, so it must exist before preDisplayProduct runs.
     */
    private lateinit var productDetailCoverAdapter: ProductDetailCoverAdapter

    /**
     * Built on first use in initRecyclerView; a tap on any review item ignores which item it was
     * and asks the view model to open the full review screen.
     */
    private val topRatingProductAdapter: TopRatingProductAdapter by lazy {
        TopRatingProductAdapter { _ ->
            viewModel.onNavigationReview()
        }
    }

    /**
     * Index of the last selected product tab other than index 2; the tab listener uses it to move
     * the selection back when index 2 is chosen.
     */
    var currentPositionTab = 0

    private val topProductAdapter: TopProductOfShopAdapter by lazy {
        TopProductOfShopAdapter(TopProductOpenDetail(this))
    }

    /**
     * The current user id is read once, when initRecyclerView first touches this lazy adapter, and
     * stays fixed for this adapter instance; the first callback ignores its argument.
     */
    private val roomOrderPageAdapter: PageRoomOrderAdapter by lazy {
        PageRoomOrderAdapter(
            userPref.getUserId(),
            { _ -> },
            RoomOrderPageBuyGroup(this),
            RoomOrderPageUserDeepLink(this)
        )
    }
    /**
     * Restyles the custom tab titles: the selected title turns dark gray, the unselected one
     * silver, and both keep the same font, so only the color marks the selection. Selecting tab
     * index 2 is undone one second later by selecting the remembered tab again.
     */
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(selectedTab: TabLayout.Tab) {
            val font =
                ResourcesCompat.getFont(requireContext(), R.font.lexend_medium_new)
            selectedTab.customView?.findViewById<TextView>(R.id.title)?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorGrayCod
                    )
                )
                typeface = font
            }
            // Example: the user is on tab 0 and taps tab 2; tab 2 shows, and after 1000 ms tab 0
            // is selected again while currentPositionTab stays 0.
            if(selectedTab.position==2){
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    // The posted block can run after the view is gone; this check returns early
                    // then, since requireView would throw IllegalStateException without a view.
                    if (view?.findViewById<TabLayout>(R.id.tabLayoutProductDetail)==null){
                        return@postDelayed
                    }
                    requireView().findViewById<TabLayout>(R.id.tabLayoutProductDetail)?.let{
                        it.selectTab(
                            requireView().findViewById<TabLayout>(R.id.tabLayoutProductDetail).getTabAt(
                                currentPositionTab
                            )
                        )
                    }
                },1000L)
            }else{
                // Any tab other than index 2 becomes the one to return to.
                currentPositionTab=selectedTab.position
            }
        }

        override fun onTabUnselected(unselectedTab: TabLayout.Tab) {
            val font =
                ResourcesCompat.getFont(requireContext(), R.font.lexend_medium_new)
            unselectedTab.customView?.findViewById<TextView>(R.id.title)?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorSilver
                    )
                )
                typeface = font
            }

        }

        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }

    /**
     * Built lazily on first use in initVoucherRecyclerView; a save tap goes straight to the view
     * model, whose SaveVoucherState reply comes back through saveVoucherObs.
     */
    private val productVoucherPreviewAdapter: ProductVoucherPreviewAdapter by lazy {
        ProductVoucherPreviewAdapter(
            ProductDetailV3FragmentProductVoucherPreviewAdapterOpenVoucherDetail(this),
            { voucher -> viewModel.onSaveVoucher(voucher) }
        )
    }

    /**
     * Registered while the fragment is being constructed, which the Activity Result API requires
     * before the fragment starts. It is internal so that other code in the module can launch it.
     */
    internal val verifyPhoneNumberResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The verification screen returns the updated user under this key; only a user whose
            // phoneVerified is true retries the buy-now request, so a cancelled or failed
            // verification does nothing.
            val user = result.data?.getParcelableExtra<User>("extra-user-result")
            if (user?.phoneVerified == true) {
                viewModel.requestBuyNow()
            }
        }
    }

    /**
     * Seeded from the argument product, then overwritten after each successful load and each
     * bookmark toggle; setAppBarBackground reads it to choose the heart icon.
     */
    private var isBookmarkedProduct = false

    /**
     * True when the loaded product has a groupBuy, or after the user taps the event-sale view. It
     * sends the buy button and option-value taps down the group-buy path instead of the buy-now
     * path, and also turns on the tag row.
     */
    private var isPageGroupBuy = false

    /**
     * Set only after a successful load, and only after displayProduct has finished; the banner
     * page listener uses it to redraw the variation chips.
     */
    var productModel: ProductModel? = null

    /**
     * Written by displayProductInfo and handed to each OrderProductBottomSheetDialog as the
     * struck-through reference price.
     */
    internal var beforeSalePrice: String? = null

    /**
     * Written by displayProductInfo when a discount label is shown and handed to the order sheets
     * as percentPromotion; null when no discount is shown.
     */
    internal var discountPercent: String? = null

    /**
     * Replaced by a new adapter on every successful load in initTabLayoutProductDetailInfo.
     */
    private lateinit var productPagerAdapter : ProductDetailV2PageAdapter

    /**
     * Kept so the previous mediator can be detached before a reload attaches a new one to the same
     * TabLayout and ViewPager2.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null


    /**
     * Read from the arguments on each access and passed along unchanged in the checkout bundle, so
     * checkout receives the same tracking info this screen was opened with.
     */
    val blookTrackingInfo: BlookTrackingInfo?
        get() = arguments?.getParcelableExtra(
            "EXTRA_OPEN_FROM_BLOOK",
            BlookTrackingInfo::class.java
        )

    /**
     * When the screen last came to the front; timeStayAtScreen is the time since then, in
     * milliseconds.
     */
    private var resumedAtMillis = System.currentTimeMillis()

    internal val timeStayAtScreen: Long
        get() = System.currentTimeMillis() - resumedAtMillis

    /**
     * The base fragment inflates this layout; every findViewById in this class expects its ids.
     */
    override fun layoutId(): Int = R.layout.fragment_product_detail_v3

    /**
     * Setup order matters: the adapters and click listeners are in place before the first draw,
     * and the load starts only after the observers are registered on the view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.colorTransparent)
        initTabLayout()
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        viewModel.registerStateBookmarkChangeObs()
        viewModel.registerStateUserFollowChangeObs()
        viewModel.registerGroupBuyProductChangeObs()
        viewModel.registerRequestReloadSizeChartObs()
        viewModel.getKeywordTrendingSearch()
        // A Product in the arguments wins over a bare id; with neither, the screen shows a toast
        // and closes.
        val product = arguments?.getParcelableExtra(EXTRA_PRODUCT, Product::class.java)
        val productId = arguments?.getString(EXTRA_PRODUCT_ID)
        if (product != null) {
            // Drawing the passed copy right away fills the screen while the full detail loads;
            // preDisplayProduct keeps the info tabs hidden until the real data arrives.
            isBookmarkedProduct = product.isBookmarked()
            preDisplayProduct(product)
                if (product.id != null) {
                viewModel.productId = product.id ?: ""
                viewModel.getProductDetail()
            } else {
                // A passed product without an id cannot be reloaded, so it is treated like a
                // missing product.
                finishNotFound()
            }
        } else {
            if (productId != null) {
                viewModel.productId = productId
                viewModel.getProductDetail()
            } else {
                finishNotFound()
            }
        }
        // Attached last, once the toolbar views have been set up by the earlier calls.
        initConfigAppBarLayout()
    }

    /**
     * Runs on the first show and on every return to the screen: it restarts the stay timer,
     * refreshes the cart badge, and reloads the product once if the view model's needUpdateProduct
     * flag was set.
     */
    override fun onResume() {
        super.onResume()
        resumedAtMillis = System.currentTimeMillis()
        viewModel.getBadgeNumberCart()
        if (viewModel.needUpdateProduct) {
            // The flag is cleared before the reload starts, so each request causes one reload, not
            // one per later resume.
            viewModel.needUpdateProduct = false
            viewModel.getProductDetail()
        }
        isFirstCreateRoomChat = true
    }


    /**
     * Shows a not-found toast and closes the whole host activity, not just this fragment.
     */
    private fun finishNotFound() {
        showToast(getString(R.string.product_not_found_please_again))
        activity?.finish()
    }

    /**
     * Fades the toolbar in as the app bar collapses. verticalOffset grows more negative as the
     * header scrolls away, and alpha is its size divided by 297 dp in pixels, capped at 1 where it
     * is used. The status bar gets the same alpha over black in dark mode (channel 0) or over
     * white (0xFF) otherwise.
     */
    private fun initConfigAppBarLayout() {
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val color = if (appPref.darkModeState == "dark") 0 else 0xFF
            // Example: at density 3, 297 dp is 891 px; an offset of -445 gives alpha ≈ 0.4995, so
            // the icons are still tinted white and the search field stays disabled.
            val alpha = abs(verticalOffset.toFloat()) / (297f.toPxFloat(requireContext()))
            requireView().findViewById<View>(R.id.viewBackgroundToolbar)?.alpha = min(alpha, 1f)
            activity?.window?.statusBarColor =
                Color.argb((min(alpha, 1f) * 255).toInt(), color, color, color)
            // Below half opacity the icons are white to stand out on the cover image; from 0.5
            // upward they switch to dark gray to show on the toolbar.
            if (alpha < 0.5) {
                setAppBarBackground(R.color.colorWhite)
            } else setAppBarBackground(R.color.colorGrayCod)
            requireView().findViewById<AppCompatTextView>(R.id.tvSearch)?.alpha = min(alpha, 1f)
            // The search field is made clickable only once it is more than half visible.
            requireView().findViewById<AppCompatTextView>(R.id.tvSearch)?.isEnabled = alpha > 0.5f
        })

    }

    /**
     * Tints the toolbar icons with the given color. When the product is bookmarked, the pink heart
     * goes through setTint() with no color instead of the toolbar color, so only the empty heart
     * follows the scroll tint.
     */
    private fun setAppBarBackground(@ColorRes color: Int) {
        requireView().findViewById<BadgeImageView>(R.id.ivCart)?.setTint(color)
        requireView().findViewById<BadgeImageView>(R.id.ivShare)?.setTint(color)
        requireView().findViewById<ImageView>(R.id.ivBack)?.setTint(color)
        if (isBookmarkedProduct) {
            requireView().findViewById<ImageView>(R.id.ivBookmarkProduct)
                ?.setImageResource(R.drawable.ic_heart_pink)
            requireView().findViewById<ImageView>(R.id.ivBookmarkProduct)?.setTint()
        } else {
            requireView().findViewById<ImageView>(R.id.ivBookmarkProduct)
                ?.setImageResource(R.drawable.ic_heart_transparent)
            requireView().findViewById<ImageView>(R.id.ivBookmarkProduct)?.setTint(color)
        }
    }

    /**
     * Called on each successful load. It shows the info tab area and builds a new pager adapter
     * for this product. Swiping is turned off, so pages change only through the tabs.
     */
    private fun initTabLayoutProductDetailInfo(product: Product) {
        // show tab layout
        requireView().findViewById<LinearLayout>(R.id.viewTabLayoutProductInfo).setVisible(true)
        // init view pager
        productPagerAdapter = ProductDetailV2PageAdapter(this, product)
        requireView().findViewById<ViewPager2>(R.id.viewPagerProductDetail).adapter =
            productPagerAdapter
        // Keeps one page on each side of the current one alive in ViewPager2.
        requireView().findViewById<ViewPager2>(R.id.viewPagerProductDetail).offscreenPageLimit =
            1
        requireView().findViewById<ViewPager2>(R.id.viewPagerProductDetail).isUserInputEnabled =
            false

        // tab layout
        requireView().findViewById<TabLayout>(R.id.tabLayoutProductDetail)
            .removeOnTabSelectedListener(onTabSelectedListener)
        // The listener is removed before it is added so that repeated loads do not register it
        // twice and restyle or snap back twice per tap.
        requireView().findViewById<TabLayout>(R.id.tabLayoutProductDetail)
            .addOnTabSelectedListener(onTabSelectedListener)
        // The old mediator must be detached before a new one is attached, or both would keep
        // syncing the same TabLayout and ViewPager2.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tabLayoutProductDetail),
            requireView().findViewById<ViewPager2>(R.id.viewPagerProductDetail)
        ) { tabItem, position ->
            tabItem.setCustomView(R.layout.view_custom_tab_layout)
            val tvTitleTab = tabItem.customView?.findViewById<TextView>(R.id.title)
            val font =
                ResourcesCompat.getFont(requireContext(), R.font.lexend_medium_new)
            tvTitleTab?.apply {
                typeface = font
                textSize = 14f
                // Tab 0 reads as info. Every later tab shows the rating count when there is
                // feedback, capitalized word by word, and the plain review label otherwise.
                // Example: a totalFeedback of 12 gives rating_d formatted with 12.
                text = if (position == 0) {
                    getString(R.string.info)
                } else {
                    val review = if (ProductModel(product).totalFeedback > 0) {
                        capitalizeAllWords(
                            getString(
                                R.string.rating_d,
                                ProductModel(product).totalFeedback
                            )
                        )
                    } else {
                        getString(R.string.review)
                    }
                    review
                }
            }
        }
        tabLayoutMediator?.attach()

    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are not registered twice when the view is recreated.
     */
    private fun registerViewModelObs() {
        // Any view-model action that needs a signed-in user ends here with a request to open the
        // login screen.
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            when (it) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> openLogin()
            }
        }
        viewModel.navigationScreenObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductDetailV2ViewModel.NavigationScreenState.NavigationCart -> {
                    startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
                }
                is ProductDetailV2ViewModel.NavigationScreenState.NavigationReview -> {
                    val intent = IntentActivity.getIntent(requireContext(), ReviewOfProductFragment::class.java)
                    intent.putExtra(EXTRA_PRODUCT_ID, viewModel.productId)
                    startActivity(intent)
                }
                is ProductDetailV2ViewModel.NavigationScreenState.NavigationReport -> {
                    // The report dialog is shown on the parent fragment manager with the product
                    // id and the product report type.
                    ReportDialog.newInstance(viewModel.productId, TypeReport.REPORT_PRODUCT.value)
                        .show(parentFragmentManager, ReportDialog::class.simpleName)
                }
                is ProductDetailV2ViewModel.NavigationScreenState.NavigationChat -> {
                    startActivity(DeepLinkInApp.getIntentDeepLink("messages"))
                }
                is ProductDetailV2ViewModel.NavigationScreenState.NavigationVerifyPhoneNumber -> {
                    // The button texts are passed crosswise, with negativeText set to Verify and
                    // positiveText set to Cancel, and the action callback is empty, so any
                    // follow-up comes only from the cancel callback helper built with this
                    // fragment.
                    ConfirmDialog(
                        context = requireContext(),
                        message = getString(R.string.please_verify_your_account_before_payment),
                        negativeText = getString(R.string.verify),
                        positiveText = getString(R.string.cancel),
                        cancel = ProductDetailV3FragmentRegisterViewModelObsVerifyPhoneNumber(this),
                        action = {}
                    ).show()
                }
            }
        }

        // Loading shows the full-screen overlay. On Success the bookmark and group-buy flags are
        // set before displayProduct, which reads isPageGroupBuy for the tag row. The productModel
        // field is updated only after the draw.
        viewModel.getProductDetailObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductDetailV2ViewModel.GetProductDetailState.Loading -> {
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading).show()
                }
                is ProductDetailV2ViewModel.GetProductDetailState.Success -> {
                    requireView().findViewById<ConstraintLayout>(R.id.viewLoading).hide()
                    onTrackingViewProduct()
                    isBookmarkedProduct = it.product.isBookmarked()
                    isPageGroupBuy = it.product.groupBuy!=null
                    displayProduct(it.product)
                    productModel= ProductModel(it.product)
                    // When a group-buy referral is pending, each successful load checks whether
                    // the user can join the referred room.
                    if(paymentManger.referralGroupBuy!=null){
                        onHandleOpenSuggestBuyGroup(it.product)
                    }
                }
                is ProductDetailV2ViewModel.GetProductDetailState.Failed -> {
                    // A failed load shows the message and closes the activity through the dialog
                    // callback.
                    showToastDialogCallback(it.message) { activity?.finish() }
                }
            }
        }
        viewModel.bookmarkProductDetailObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductDetailV2ViewModel.BookmarkProductDetailState.Loading -> {

                }
                is ProductDetailV2ViewModel.BookmarkProductDetailState.Success -> {
                    displayBookmarkState(it.isBookmark)
                    isBookmarkedProduct = it.isBookmark
                    showToast(
                        getString(
                            if (it.isBookmark) R.string.liked
                            else R.string.unlike
                        )
                    )
                }
                is ProductDetailV2ViewModel.BookmarkProductDetailState.Failed -> {
                    showToastDialog(it.message)
                }
            }
        }
        viewModel.getCartNumberObs.observe(viewLifecycleOwner) {
            displayBadgeCart(it)
        }
        viewModel.openShopExploreObs.observe(viewLifecycleOwner) {
            startActivity(DeepLinkInApp.getIntentDeepLink("user/$it/commerce"))
        }
        viewModel.openShopFeedbackObs.observe(viewLifecycleOwner) {
            val intent = IntentActivity.getIntent(requireContext(), ShopFeedbackFragment::class.java)
            intent.putExtra("extra_shop_id", it)
            startActivity(intent)
        }
        viewModel.createRoomChatObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductDetailV2ViewModel.CreateRoomChatState.Loading -> {
                    showLoading()
                }
                is ProductDetailV2ViewModel.CreateRoomChatState.Success -> {
                    hideLoading()
                    // Product metadata is attached to the chat only when the response carries a
                    // product. The before-sale value is sent only when there is a discount.
                    // Example: a discountPercent of 0 sends 0f in place of beforeSalePriceValue.
                    val metaData = it.product?.let { p ->
                        val productModel = ProductModel(p)
                        MessageProductMetaData(
                            "product",
                            productModel.id,
                            productModel.name,
                            productModel.image,
                            productModel.salePriceValue,
                            if (productModel.discountPercent > 0) productModel.beforeSalePriceValue else 0f,
                            productModel.discountPercent,
                            productModel.beforeSalePriceDetail,
                            productModel.salePriceDetail
                        )
                    }
                    ChatActivity.startActivity(
                        requireContext(),
                        chatRoomId = it.chatRoom.id,
                        roleUser = RoleUserType.TYPE_BUYER.value,
                        productMetaData = metaData
                    )
                }
                is ProductDetailV2ViewModel.CreateRoomChatState.Failed -> {
                    hideLoading()
                    showToastDialog(it.message)
                }
            }
        }

        // Add-to-cart checks run in this order: missing product, out of stock, shop offline for
        // seven days, then options. The first check that matches returns, so an out-of-stock
        // product never reaches the offline notice.
        viewModel.requestShowDialogCheckoutAddToCartObs.observe(viewLifecycleOwner) {
            if (it.product == null) {
                showToast(getString(R.string.error_data))
                return@observe
            }
            if (ProductModel(it.product!!).isOutOfStock) {
                showToast(getString(R.string.product_out_of_stock))
                return@observe
            }
            if (it.product?.isOffline7Day.getDefault()) {
                // For an offline shop the notice comes first. The order sheet opens from the
                // notice's dismiss callback, and it opens even when the product has no option
                // types.
                displayNoticeShopOffline(
                    shopName = it.product?.user?.nameOrganizer?.userName ?: "",
                    doNext = {
                        OrderProductBottomSheetDialog(
                            title = getString(R.string.add_to_cart),
                            product = it.product,
                            onResultOrder = { quantity, variation, _ ->
                                viewModel.onAddToCart(quantity, variation)
                            },
                            beforePrice = beforeSalePrice,
                            percentPromotion = discountPercent
                        ).show(childFragmentManager, "OrderProductBottomSheetDialog")
                    }
                )
                return@observe
            }

            // A product with no option types is added straight away with quantity 1 and no sheet;
            // otherwise the sheet lets the user pick a variation and quantity.
            if (it.product?.optionTypes.isNullOrEmpty()) {
                viewModel.onAddToCart(1)
            } else {
                OrderProductBottomSheetDialog(
                    title = getString(R.string.add_to_cart),
                    product = it.product,
                    button = null,
                    quantityValue = null,
                    optionValue = null,
                    variationValue = null,
                    onResultOrder = { quantity, variation, _ ->
                        viewModel.onAddToCart(quantity, variation)
                    },
                    beforePrice = beforeSalePrice,
                    percentPromotion = discountPercent
                ).show(childFragmentManager, "OrderProductBottomSheetDialog")
            }

        }

        // Buy-now uses the same checks as add-to-cart, but the order sheet is shown even when the
        // product has no options. The offline case continues through a helper that holds this
        // fragment and the request.
        viewModel.requestShowDialogCheckoutBuyNowObs.observe(viewLifecycleOwner) {
            if (it.product == null) {
                showToast(getString(R.string.error_data))
                return@observe
            }
            if (ProductModel(it.product!!).isOutOfStock) {
                showToast(getString(R.string.product_out_of_stock))
                return@observe
            }
            if (it.product?.isOffline7Day.getDefault()) {
                displayNoticeShopOffline(
                    it.product?.user?.nameOrganizer?.userName ?: "",
                    ProductDetailV3FragmentRegisterViewModelObsBuyNowAfterShopOffline(this, it)
                )
                return@observe
            }
            OrderProductBottomSheetDialog(
                title = getString(R.string.buy_now),
                product = it.product,
                button = null,
                quantityValue = null,
                optionValue = null,
                variationValue = null,
                onResultOrder = ProductDetailV3FragmentRegisterViewModelObsBuyNowOrderResult(this),
                beforePrice = beforeSalePrice,
                percentPromotion = discountPercent
            ).show(childFragmentManager, "OrderProductBottomSheetDialog")
        }

        // The Triple carries the product, the chosen group and the order room. Stock is checked
        // with the group-buy rule rather than the regular one.
        viewModel.requestShowDialogCheckoutBuyGroupObs.observe(viewLifecycleOwner) {
            val product = it.first
            val group = it.second
            val orderRoom = it.third
            if (ProductModel(product).isOutOfStockGroupBuy) {
                showToast(getString(R.string.product_out_of_stock))
                return@observe
            }
            if (product.isOffline7Day.getDefault()) {
                displayNoticeShopOffline(
                    product.user?.nameOrganizer?.userName ?: ""
                ) {
                    OrderProductGroupBuyBottomSheetDialog(
                        title = getString(R.string.group_buy),
                        button = getString(R.string.buy_now),
                        product = product,
                        group = group,
                        orderRoom = orderRoom,
                        onResultOrder = { quantity, variationGroup, selectedGroup, selectedRoom ->
                            viewModel.onBuyGroup(quantity, variationGroup, selectedGroup, selectedRoom)
                        }
                    ).show(childFragmentManager, "OrderProductGroupBuyBottomSheetDialog")
                }
                return@observe
            }
            OrderProductGroupBuyBottomSheetDialog(
                title = getString(R.string.group_buy),
                button = getString(R.string.buy_now),
                product = product,
                quantityValue = null,
                variationValue = null,
                group = group,
                orderRoom = orderRoom,
                onResultOrder = { quantity, variationGroup, selectedGroup, selectedRoom ->
                    viewModel.onBuyGroup(quantity, variationGroup, selectedGroup, selectedRoom)
                }
            ).show(
                childFragmentManager,
                "OrderProductGroupBuyBottomSheetDialog"
            )

        }

        // Both buy-now and group-buy successes open checkout with the checkout parameters and the
        // same tracking info. All success cases record the quantity before hiding the loader.
        viewModel.checkoutProductToCartObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductDetailV2ViewModel.CheckoutProductState.Loading -> showLoading()
                is ProductDetailV2ViewModel.CheckoutProductState.Failed -> {
                    showToastDialog(it.message)
                    hideLoading()
                }
                is ProductDetailV2ViewModel.CheckoutProductState.SuccessAddToCart -> {
                    onTrackingAddProductToCart(it.quantity)
                    hideLoading()
                    showToast(R.string.add_product_to_cart_success)
                }
                is ProductDetailV2ViewModel.CheckoutProductState.SuccessBuyNow -> {
                    onTrackingAddProductToCart(it.quantity)
                    hideLoading()
                    val bundle = Bundle()
                    bundle.putParcelable("extra-checkout-param", it.checkoutCartParam)
                    bundle.putParcelable("EXTRA_OPEN_FROM_BLOOK", blookTrackingInfo)
                    val intent =
                        IntentActivity.getIntent(requireContext(), CheckOutFragment::class.java, bundle)
                    startActivity(intent)
                }
                is ProductDetailV2ViewModel.CheckoutProductState.SuccessBuyGroup -> {
                    onTrackingAddProductToCart(it.quantity)
                    hideLoading()
                    val bundle = Bundle()
                    bundle.putParcelable("extra-checkout-param", it.checkoutCartParam)
                    bundle.putParcelable("EXTRA_OPEN_FROM_BLOOK", blookTrackingInfo)
                    val intent =
                        IntentActivity.getIntent(requireContext(), CheckOutFragment::class.java, bundle)
                    startActivity(intent)
                }
            }
        }

        viewModel.saveVoucherObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductDetailV2ViewModel.SaveVoucherState.Loading -> {
                    showLoading()
                }
                is ProductDetailV2ViewModel.SaveVoucherState.Success -> {
                    hideLoading()
                    showToast(getString(R.string.save_voucher_success))
                    // Only the saved voucher's state in the preview list is flipped; the rest of
                    // the list is left as it is.
                    updateSaveVoucherState(it.voucher, true)
                }
                is ProductDetailV2ViewModel.SaveVoucherState.Failed -> {
                    hideLoading()
                    showToast(it.message)
                }

            }
        }

        viewModel.getShareLinkObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductDetailV2ViewModel.GetShareLinkState.Loading -> showLoading()
                is ProductDetailV2ViewModel.GetShareLinkState.Success -> {
                    hideLoading()
                    // The share sheet gets the short link as its text together with the product
                    // image and title; a failure just hides the loader.
                    ShareUtils.shareImageBitmap(
                        context = requireContext(),
                        content = it.shortLink,
                        imageUrl = it.image,
                        title = it.title
                    )
                }
                is ProductDetailV2ViewModel.GetShareLinkState.Failed -> {
                    hideLoading()
                }
            }
        }
        // Opened when an option chip is tapped outside group-buy mode. The tapped option value
        // comes in as it and is preselected in the sheet. Nothing opens if the view model has no
        // product yet.
        viewModel.openOrderProductBottomSheetDialogObs.observe(viewLifecycleOwner) {
            viewModel.product?.let { product ->
                OrderProductBottomSheetDialog(
                    title = getString(R.string.buy_now),
                    product = product,
                    button = null,
                    quantityValue = null,
                    optionValue = it,
                    variationValue = null,
                    onResultOrder = ProductDetailV3FragmentRegisterViewModelObsOpenOrderProductOrderResult(this),
                    beforePrice = beforeSalePrice,
                    percentPromotion = discountPercent
                ).show(
                    childFragmentManager,
                    "OrderProductBottomSheetDialog"
                )
            }
        }

        // The group-buy counterpart of the observer above; the tapped option value is preselected
        // in the group-buy sheet.
        viewModel.openOrderProductGroupBuyBottomSheetDialogObs.observe(viewLifecycleOwner) {
            viewModel.product?.let { product ->
                OrderProductGroupBuyBottomSheetDialog(
                    title = getString(R.string.group_buy),
                    button = getString(R.string.buy_now),
                    product = product,
                    quantityValue = null,
                    variationValue = null,
                    optionValue = it,
                    onResultOrder = { quantity, variationGroup, group, orderRoom ->
                        viewModel.onBuyGroup(quantity, variationGroup, group, orderRoom)
                    }
                ).show(
                    childFragmentManager,
                    "OrderProductBottomSheetDialog"
                )
            }
        }

        viewModel.onFollowUserObs.observe(viewLifecycleOwner) {
            when (it) {
                is FollowUserState.Success -> {
                    // The follow icon is updated on every success, but a toast appears only when
                    // the state asks for a message.
                    displayFollowStatus(it.isFollow)
                    if (it.showMessage) {
                        showToast(
                            getString(
                                if (it.isFollow) R.string.follow_success
                                else R.string.un_follow_success
                            )
                        )
                    }
                }
                is FollowUserState.Failed -> {
                    showToast(it.message)
                }
            }
        }

        // The keyword name is picked for the current app language; an empty or missing name leaves
        // the search field text as it was.
        viewModel.getTrendingSearchKeywordObs.observe(viewLifecycleOwner) {
            val name = it.getNameByLocalized(appLanguagePref.getCurrentAppLanguage())
            if (name.isNullOrEmpty()) {
                return@observe
            }
            requireView().findViewById<AppCompatTextView>(R.id.tvSearch).text = name
        }
    }

    /**
     * Runs after a successful load. It returns unless the product allows group buying for the
     * current user and a referral is still pending. It then looks up, in the view model's product,
     * the order room whose id matches the referral's orderRoomId. A match starts the group-buy
     * flow for that room; no match does nothing.
     */
    private fun onHandleOpenSuggestBuyGroup(product: Product){
        if(!ProductModel(product).isAvailableBuyGroup(userPref.getUserId()) || paymentManger.referralGroupBuy==null){
            return
        }
        var orderGroupBuy = viewModel.product?.orderRooms?.firstOrNull(){ it->it.id==paymentManger.referralGroupBuy?.orderRoomId}
        orderGroupBuy?.let {
            viewModel.requestBuyGroup(it)
        }
    }


    /**
     * Wires every static tap target once per view. Taps on these views use setOnDelayClickListener
     * instead of a plain click listener.
     */
    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.finish()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvSearch).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    InputSearchProductV2Fragment::class.java
                )
            )
        }
        requireView().findViewById<ImageView>(R.id.ivBookmarkProduct).setOnDelayClickListener {
            viewModel.requestBookmarkProductDetail()
        }
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            viewModel.onNavigationCart()
        }
        requireView().findViewById<BadgeImageView>(R.id.ivShare).setOnDelayClickListener {
            viewModel.getShareLink()
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivAddToCart).setOnDelayClickListener {
            viewModel.requestAddToCart()
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivChat).setOnDelayClickListener {
            // Only the first tap per visit asks for a chat room; later taps do nothing until
            // onResume clears the guard.
            if (isFirstCreateRoomChat) {
                viewModel.createRoomChat()
                isFirstCreateRoomChat = false
            }
        }
        // The main button follows the page mode: group-buy mode asks to buy into a group, and any
        // other mode asks to buy now.
        requireView().findViewById<TextView>(R.id.tvDescriptionBuyGroup).setOnDelayClickListener {
            if(isPageGroupBuy){
                viewModel.requestBuyGroup()
                return@setOnDelayClickListener
            }
            viewModel.requestBuyNow()
        }
        requireView().findViewById<ImageView>(R.id.ivShowFullScreenImageBanner)
            .setOnDelayClickListener {
                // Opens the full-screen viewer at the slider's current page.
                openBannerDetail(requireView().findViewById<SliderView>(R.id.svBanner).currentPagePosition)
            }
        requireView().findViewById<ConstraintLayout>(R.id.clInfo).setOnDelayClickListener {
            viewModel.requestOpenShopExplore()
        }
        // Tapping the review count jumps to tab 1 and collapses the app bar with animation so the
        // tab content is in view.
        requireView().findViewById<TextView>(R.id.tvTotalRating).setOnDelayClickListener {
            val tabItem=requireView().findViewById<TabLayout>(R.id.tabLayoutProductDetail).getTabAt(1)
            tabItem?.apply {
                select()
            }
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false,true)
        }
        // Each slider page change moves the dot indicator. When the page belongs to a named
        // variant and the product has loaded, the option chips are redrawn with that variant
        // highlighted.
        requireView().findViewById<SliderView>(R.id.svBanner)
            .setCurrentPageListener { position ->
                val name = productDetailCoverAdapter.getNameVariant(position)
                if (name != null) {
                    productModel?.let {
                        displayVariationInfo(it, name)
                    }
                }
                requireView().findViewById<TabLayout>(R.id.tabLayoutBanner)
                    .setScrollPosition(position, 0f, true)
            }

        // Switches the page into group-buy mode from the event-sale banner; no model is passed, so
        // the joined-room check and the group section visibility in updatePageGroupBuy are
        // skipped.
        requireView().findViewById<ConstraintLayout>(R.id.viewEventSale).setOnDelayClickListener{
            isPageGroupBuy=true
            updatePageGroupBuy(true)
        }
        requireView().findViewById<ImageView>(R.id.ivViewInfoGroupBuy).setOnDelayClickListener{
            GroupBuyExplainV2Dialog(requireContext()).show()
        }
        requireView().findViewById<ConstraintLayout>(R.id.clShippingMethod)
            .setOnDelayClickListener {
            // The sheet is built for the product held when the tap happened, and its callback
            // redraws the shipping row from that same product.
            viewModel.product?.let { product ->
                ShippingMethodBottomSheet(
                    product
                ) { _ ->
                    displayShippingInfoV2(ProductModel(product))
                }.show(childFragmentManager, ShippingMethodBottomSheet::class.java.simpleName)
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.viewGroupBuy)
            .setOnDelayClickListener {
                val bundle = Bundle()
                bundle.putString(EXTRA_PRODUCT_ID, productModel?.product?.id)
                val intent =
                    IntentActivity.getIntent(requireContext(), GroupOrderGroupBuyFragment::class.java, bundle)
                startActivity(intent)
            }


    }

    /**
     * Hides the event-sale banner and restyles the page for group-buy or regular mode: button
     * label, price color and group-buy tag and info icon. With a model, the buy button is disabled
     * when the current user has already joined any order room. The group section is shown only in
     * group-buy mode with at least one joining member.
     */
    private fun updatePageGroupBuy(isPageGroupBuy: Boolean, productModel: ProductModel? = null) {
            requireView().findViewById<ConstraintLayout>(R.id.viewEventSale).setVisible(false)
            requireView().findViewById<TextView>(R.id.tvDescriptionBuyGroup).text = if (!isPageGroupBuy)  capitalizeAllWords( getString(R.string.buy_now))
                                                                               else capitalizeAllWords(getString(R.string.create_new_group))
            if(isPageGroupBuy && productModel!=null ){
                productModel.orderRooms?.forEach { it->
                    if(it.isJoined(userPref.getUserId())){
                        disableBuyButton()
                    }
                }
            }
            requireView().findViewById<TextView>(R.id.tvPriceProduct).setTextColor(
                if (!isPageGroupBuy) ContextCompat.getColor(
                    requireContext(),
                    R.color.colorGrayCod
                ) else ContextCompat.getColor(
                    requireContext(),
                    R.color.colorRoseViolet
                )
            )
            // In group-buy mode the tag row is forced visible; in the other mode it is left as
            // displayTagAuthenticGuaranteed set it.
            if(isPageGroupBuy){
                requireView().findViewById<FlexboxLayout>(R.id.viewTagAuthenticGuaranteed).show()
            }
            requireView().findViewById<LinearLayout>(R.id.tvTagGroupBuy).setVisible(isPageGroupBuy)
            requireView().findViewById<ImageView>(R.id.ivViewInfoGroupBuy).setVisible(isPageGroupBuy)

            productModel?.let {
                requireView().findViewById<ConstraintLayout>(R.id.viewGroupBuy)
                    .setVisible(isPageGroupBuy && it.joiningMemberOrderRoomCount > 0)
            }

    }

    /**
     * Creates the cover adapter and sets it on the banner slider; this has to happen before any
     * cover data is drawn.
     */
    private fun initTabLayout() {
        productDetailCoverAdapter = ProductDetailCoverAdapter(this)
        requireView().findViewById<SliderView>(R.id.svBanner).apply {
            setSliderAdapter(productDetailCoverAdapter)
        }
    }

    /**
     * Sets up the horizontal lists: top reviews with 16 dp spacing and order rooms with a
     * PagerSnapHelper, so each fling settles on one room card. The voucher list is set up at the
     * end.
     */
    private fun initRecyclerView() {

        requireView().findViewById<RecyclerView>(R.id.rvTopRatingProduct).apply {
            adapter = topRatingProductAdapter
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(16f.dpToPx(requireContext())))
        }

        // orderRoom
        requireView().findViewById<RecyclerView>(R.id.rvRoomOrderGroupBuy).apply {
            adapter = roomOrderPageAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }
        // snap recyclerview
        val adapterSnap = PagerSnapHelper()
        adapterSnap.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rvRoomOrderGroupBuy))
        initVoucherRecyclerView()
    }

    /**
     * Draws only what the passed product can show before the full load: cover, tags, price and
     * name, shop and event sale. Bookmark, ratings, shipping, variations, vouchers and rooms wait
     * for displayProduct.
     */
    private fun preDisplayProduct(product: Product) {
        val productModel = ProductModel(product)
        displayProductCover(productModel)
        displayTagAuthenticGuaranteed(product)
        displayProductInfo(productModel)
        displayShopInfo(productModel)
        displayEventSale(productModel)
        //hide tab
        requireView().findViewById<LinearLayout>(R.id.viewTabLayoutProductInfo).setVisible(false)
    }

    /**
     * Draws every section from a freshly loaded product. displayProductInfo runs before
     * updatePageGroupBuy, and either may disable the buy button. Page mode here follows whether
     * the group buy is currently running, while the isPageGroupBuy field was set from whether a
     * groupBuy exists at all.
     */
    private fun displayProduct(product: Product) {
        val productModel = ProductModel(product)
        displayProductCover(productModel)
        displayBookmarkState(productModel.bookmarkedState)
        displayTagAuthenticGuaranteed(product)
        displayProductInfo(productModel)
        displayEventSale(productModel)
        displayEventSaleJoiningGroupBuy(productModel)
        displayRatingInfo(productModel)
        displayShippingInfoV2(productModel)
        displayVariationInfo(productModel)
        displayShopInfo(productModel)
        initTabLayoutProductDetailInfo(product)
        displayVoucher(productModel.bestVoucher)
        updatePageGroupBuy(productModel.groupBuyRunning(), productModel)
        displayOrderRoomGroupBuy(productModel)
        // The buy bar is hidden when the view model reports that the product belongs to the
        // current user.
        requireView().findViewById<LinearLayout>(R.id.viewBottomBar)
            .setVisible(!viewModel.onCheckMyProduct())
    }

    /**
     * The group-buy section shows when anyone is in a room or the group buy is coming soon. Room
     * data is pushed to the adapter only when someone is joining. The coming-soon label replaces
     * the member count and the arrow; the arrow, when shown, opens a dialog listing every order
     * room.
     */
    private fun displayOrderRoomGroupBuy(productModel: ProductModel) {
        val existRoomJoining = productModel.joiningMemberOrderRoomCount > 0
        val visibleViewOrderRoom =
            existRoomJoining || productModel.groupBuyStatus == ProductModel.GroupBuyStatus.COMING_SOON
        requireView().findViewById<ConstraintLayout>(R.id.viewGroupBuy)
            .setVisible(visibleViewOrderRoom)
        requireView().findViewById<View>(R.id.viewLineGroupBuy)
            .setVisible(productModel.joiningMemberOrderRoomCount > 0)
        if (productModel.joiningMemberOrderRoomCount > 0) {
            requireView().findViewById<TextView>(R.id.tvMemberJoiningGroupBuy).text =
                getString(
                    R.string.number_member_joining,
                    productModel.joiningMemberOrderRoomCount.formatToString()
                )
            roomOrderPageAdapter.setShopId(productModel.shopUserId)
            roomOrderPageAdapter.updateAdapter(productModel.orderRooms)
        }
        val comingSoon = productModel.groupBuyStatus == ProductModel.GroupBuyStatus.COMING_SOON
        requireView().findViewById<TextView>(R.id.tvGroupBuyNearlyStart).setVisible(comingSoon)
        requireView().findViewById<TextView>(R.id.tvMemberJoiningGroupBuy)
            .setVisible(!comingSoon)
        requireView().findViewById<ImageView>(R.id.ivNextJoinGroup).setVisible(!comingSoon)
        // The listener is set again on every load so that the dialog gets this load's productModel
        // and its rooms.
        requireView().findViewById<ImageView>(R.id.ivNextJoinGroup).setOnDelayClickListener {
            RoomGroupBuyDialog(
                requireContext(),
                userPref.getUserId(),
                productModel.shopId,
                { _ -> },
                ProductDetailV3FragmentDisplayOrderRoomGroupBuyJoin(this),
                ProductDetailV3FragmentDisplayOrderRoomGroupBuyUserDeepLink(this),
                productModel.orderRooms
            ).show()
        }


    }

    /**
     * Event sale
     **/
    private fun displayEventSale(productModel: ProductModel) {

        // Nothing is drawn when the product has no group buy. A missing start or end time defaults
        // to now, which makes the matching countdown zero.
        if(productModel.groupBuy==null) return
        val currentTimeMillis = System.currentTimeMillis()
        val startTime = productModel.groupBuyStartTime ?: currentTimeMillis
        val endTime = productModel.groupBuyEndTime ?: currentTimeMillis

        /**
         * Info GroupBuy
         **/
        requireView().findViewById<ConstraintLayout>(R.id.viewEventSale).setVisible(false)
        requireView().findViewById<View>(R.id.viewLineEventSale).setVisible(
            productModel.groupBuyRunning() ||
                productModel.groupBuyInComing()
        )
        requireView().findViewById<TimeCountDownView>(R.id.timeCountDown)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRoseViolet))
        // A running group buy counts down to its end, and any other state counts down to its
        // start. Example: running with the end 90,000 ms away gives a 90-second countdown.
        if (productModel.groupBuyRunning()) {
            requireView().findViewById<TimeCountDownView>(R.id.timeCountDown)
                .startCountDown(endTime - currentTimeMillis)
        } else {
            requireView().findViewById<TimeCountDownView>(R.id.timeCountDown)
                .startCountDown(startTime - currentTimeMillis)
        }

    }

    /**
     * The same timing rules as displayEventSale, applied to the countdown in the joining-group
     * section, without changing its text color.
     */
    private fun displayEventSaleJoiningGroupBuy(productModel: ProductModel) {

        if(productModel.groupBuy==null) return
        val currentTimeMillis = System.currentTimeMillis()
        val startTime = productModel.groupBuyStartTime ?: currentTimeMillis
        val endTime = productModel.groupBuyEndTime ?: currentTimeMillis

        /**
         * Info GroupBuy
         **/
        requireView().findViewById<ConstraintLayout>(R.id.viewEventSale).setVisible(false)
        requireView().findViewById<View>(R.id.viewLineEventSale).setVisible(
            productModel.groupBuyRunning() ||
                productModel.groupBuyInComing()
        )
        if (productModel.groupBuyRunning()) {
            requireView().findViewById<TimeCountDownView>(R.id.timeCountDownJoinGroup)
                .startCountDown(endTime - currentTimeMillis)
        } else {
            requireView().findViewById<TimeCountDownView>(R.id.timeCountDownJoinGroup)
                .startCountDown(startTime - currentTimeMillis)
        }

    }

    /**
     * The heart is hidden on the user's own product; otherwise it shows the filled or empty icon.
     */
    private fun displayBookmarkState(isBookmark: Boolean) {
        requireView().findViewById<ImageView>(R.id.ivBookmarkProduct)
            .setVisible(!viewModel.onCheckMyProduct())
        requireView().findViewById<ImageView>(R.id.ivBookmarkProduct).imageDrawable(
            if (isBookmark) R.drawable.ic_heart_pink else
                R.drawable.ic_heart_transparent
        )
    }

    /**
     * The tag row shows when any single tag applies, group-buy page mode included. Each tag's own
     * view follows its flag, and the authentic and guaranteed tags open an explanation dialog when
     * tapped.
     */
    private fun displayTagAuthenticGuaranteed(product: Product) {
        requireView().findViewById<FlexboxLayout>(R.id.viewTagAuthenticGuaranteed).setVisible(
            product.isGenuineItem ||
                    product.isGuaranteedItem ||
                    product.biduAir || isPageGroupBuy ||
                    product.hasVoucher ||
                    product.hasFreeship || ProductModel(product).isShowNewProduct
        )
        requireView().findViewById<TextView>(R.id.tvTagNew)
            .setVisible(ProductModel(product).isShowNewProduct)
        requireView().findViewById<TextView>(R.id.tvTagAuthentic)
            .setVisible(product.isGenuineItem)
        requireView().findViewById<TextView>(R.id.tvTagGuaranteed)
            .setVisible(product.isGuaranteedItem)
        requireView().findViewById<ImageView>(R.id.ivTagBiduAir)
            .setVisible(product.biduAir)

        requireView().findViewById<AppCompatImageView>(R.id.tvTagFreeship)
            .setVisible(product.hasFreeship)

        requireView().findViewById<TextView>(R.id.tvTagVoucher)
            .setVisible(product.hasVoucher)
        requireView().findViewById<TextView>(R.id.tvTagVoucher).applyGradientColorPink()


        requireView().findViewById<TextView>(R.id.tvTagAuthentic).setOnDelayClickListener {
            DescriptionDialog(
                requireContext(),
                content = getString(R.string.authentic_goods_description),
                submitText = getString(R.string.ok),
                onSubmitCallback = {}
            ).show()
        }
        requireView().findViewById<TextView>(R.id.tvTagGuaranteed).setOnDelayClickListener {
            DescriptionDialog(
                requireContext(),
                content = getString(R.string.guaranteed_goods_description),
                submitText = getString(R.string.ok),
                onSubmitCallback = {}
            ).show()
        }
    }

    /**
     * Uses only the first expected shipping fee. A missing fee leaves an empty method name and
     * converts the default min and max through getDefault before formatting them as a "from ~ to"
     * range. Also called from the shipping sheet callback after the user picks a method.
     */
    fun displayShippingInfoV2(productModel: ProductModel) {
        val expectedShippingFee = productModel.expectedShippingFee.firstOrNull()
        val shippingMethodName = expectedShippingFee?.name ?: ""
        val shippingFeeFrom = PriceUtils.convertLongToPrice(expectedShippingFee?.min.getDefault().toLong())
        val shippingFeeTo = PriceUtils.convertLongToPrice(expectedShippingFee?.max.getDefault().toLong())

        requireView().findViewById<TextView>(R.id.tvShippingMethodName).text = shippingMethodName

        requireView().findViewById<TextView>(R.id.tvShippingPrice).text =
            String.format("%s ~ %s", shippingFeeFrom, shippingFeeTo)
        requireView().findViewById<TextView>(R.id.tvTimePrepare).text =
            productModel.getDayTimePrepareOrder(requireContext())
        requireView().findViewById<TextView>(R.id.tvDelivery).text =
            productModel.getTimeDelivery("dd-MM-yyyy")
    }

    private fun displayTimePrepareOrders(productModel: ProductModel) {
        val dayPrepareOrder = productModel.getDayTimePrepareOrder(requireContext())
        requireView().findViewById<TextView>(R.id.tvAverageTimePreparing).text = dayPrepareOrder
        requireView().findViewById<TextView>(R.id.tvAverageTimeShipping)
            .setVisible(productModel.avgTimeDelivery != null)
        requireView().findViewById<TextView>(R.id.tvAverageTimeShipping).text =
            requireContext().getString(R.string.s_day, productModel.avgTimeDelivery)

    }

    /**
     * The follow icon gets 1 dp of translationZ while not followed and none once followed, along
     * with the matching drawable.
     */
    private fun displayFollowStatus(isFollow: Boolean) {
        requireView().findViewById<ImageView>(R.id.ivFollow).translationZ =
            if (isFollow) 0f else 1f.toPxFloat(requireContext())
        requireView().findViewById<ImageView>(R.id.ivFollow).imageDrawable(
            if (isFollow) R.drawable.ic_followed_user
            else R.drawable.ic_plus_follow_feed
        )
    }

    /**
     * The shop block is hidden, and the method returns, when there is no shop user. The follow tap
     * sends the view model's current follow state so it can toggle it. The location text is shown
     * only when the user's address has a state.
     */
    private fun displayShopInfo(productModel: ProductModel) {
        val shopInfo = productModel.shopInfo
        requireView().findViewById<ConstraintLayout>(R.id.clInfo)
            .setVisible(shopInfo?.user != null)
        val user = shopInfo?.user ?: return
        val location = productModel.getLocationStringOrEmpty(requireContext())
        val userModel = UserModel(user)
        requireView().findViewById<CircleImageView>(R.id.ivAvatar).loadImageWithPlaceHolder(
            shopInfo.avatar ?: "",
            R.drawable.ic_thumb
        ) {
            requireView().findViewById<CircleImageView>(R.id.ivAvatar)
                .setBorderColorResource(R.color.colorWhite)
        }
        requireView().findViewById<FrameLayout>(R.id.flFollow).show()
        displayFollowStatus(productModel.isFollowShop())
        requireView().findViewById<FrameLayout>(R.id.flFollow).setOnDelayClickListener {
            viewModel.followUser(productModel.shopUserId.orEmpty(), viewModel.isFollowUser.getDefault())
        }
        requireView().findViewById<TextView>(R.id.tvUserName).text = shopInfo.user?.nameOrganizer?.userName ?: ""
        requireView().findViewById<TextView>(R.id.tvFollowingCountNew).text =
            shopInfo.user?.followingCount.getDefault().formatToString()
        requireView().findViewById<TextView>(R.id.tvFollowerCount).text =
            shopInfo.user?.followCount.getDefault().formatToString()
        requireView().findViewById<AppCompatImageView>(R.id.ivBestBrand)
            .setVisible(shopInfo.isBestSeller == true)
        requireView().findViewById<AppCompatTextView>(R.id.tvOfficial)
            .setVisible(shopInfo.isOfficial == true)
        requireView().findViewById<AppCompatTextView>(R.id.tvLocation).text = location
        requireView().findViewById<AppCompatTextView>(R.id.tvLocation)
            .setVisible(userModel.user.address?.state != null)

    }

    /**
     * The size hint appears only when the signed-in user has body measurements and the product
     * reports a matching size for them.
     */
    private fun displayProductInfo(productModel: ProductModel) {

        val myAccount = userPref.getUserInfo()
        val bodyMeasurement = myAccount?.bodyMeasurement
        requireView().findViewById<LinearLayout>(R.id.viewSuggestMatchSize).setVisible(
            bodyMeasurement != null &&
                productModel.isHaveMatchSize(bodyMeasurement)
        )
        // While a group buy runs, the main price is the group-buy price, falling back to the sale
        // price when that is null. The regular sale price is shown struck through as the
        // reference. `beforeSalePrice` and `discountPercent` are cleared here and written only
        // when shown. The order sheets receive whatever value was last written.
        beforeSalePrice = null
        if (productModel.groupBuyRunning()) {
            requireView().findViewById<TextView>(R.id.tvPriceProduct).text =
                productModel.groupBuySalePrice ?: productModel.salePriceDetail
            requireView().findViewById<TextView>(R.id.tvBeforeSalePriceProduct)
                .setVisible(true)
            requireView().findViewById<TextView>(R.id.tvBeforeSalePriceProduct)
                .applyStrikeThrough(productModel.salePriceDetail)
        } else {
            requireView().findViewById<TextView>(R.id.tvPriceProduct).text =
                productModel.salePriceDetail
            requireView().findViewById<TextView>(R.id.tvBeforeSalePriceProduct)
                .setVisible(productModel.isShowBeforeSalePricePreview)
            if (productModel.isShowBeforeSalePricePreview) {
                requireView().findViewById<TextView>(R.id.tvBeforeSalePriceProduct)
                    .applyStrikeThrough(productModel.beforeSalePriceDetail)
                beforeSalePrice = productModel.beforeSalePriceDetail

            }
        }

        requireView().findViewById<TextView>(R.id.tvNameProduct).text =
            productModel.name.normalizeNFKC()
        // The out-of-stock label and the disabled button apply only outside a running group buy,
        // since group-buy stock is checked separately when buying.
        val isOutOfStock = productModel.isOutOfStock && !productModel.groupBuyRunning()
        requireView().findViewById<TextView>(R.id.viewLabelOutOfStock).setVisible(isOutOfStock)
        if (isOutOfStock) {
            disableBuyButton()
        }
        requireView().findViewById<TextView>(R.id.tvLabelDiscount)
            .setVisible(productModel.isShowDiscountPercent)
        // Cleared on each draw so that a product without a shown discount does not pass an old
        // percentage to the order sheets.
        discountPercent = null
        if (productModel.isShowDiscountPercent) {
            requireView().findViewById<TextView>(R.id.tvLabelDiscount).text =
                productModel.discountPercentDisplay
            discountPercent=productModel.discountPercentDisplay
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvSoldCount)
            .setVisible(productModel.soldNumber > 0)
        // The sold count string is parsed as HTML in compact mode and then given the pink
        // gradient; it is hidden when nothing has sold.
        requireView().findViewById<AppCompatTextView>(R.id.tvSoldCount).text =
            HtmlCompat.fromHtml(
                getString(R.string.sold_s_u, productModel.soldNumber.formatToString()),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        requireView().findViewById<AppCompatTextView>(R.id.tvSoldCount).applyGradientColorPink()


        requireView().findViewById<LinearLayout>(R.id.viewBottomBar)
            .setVisible(!viewModel.onCheckMyProduct())
    }

    /**
     * Greys out the main button, turns it off, and fades the add-to-cart icon to 25% opacity. No
     * code in this fragment sets these back, so the state lasts for the rest of this view.
     */
    private fun disableBuyButton() {
        requireView().findViewById<TextView>(R.id.tvDescriptionBuyGroup).apply {
            setBackgroundResource(R.drawable.bg_static_gray_light_corner_4)
            setTextColor(ContextCompat.getColor(requireContext(),R.color.staticColorGrayDusty))
            isEnabled=false
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivAddToCart).alpha = 0.25f
    }


    /**
     * Builds the variation section. The hint lists each option type with its value count, and the
     * chips show the values of the first option type only. variantName marks which chip gets the
     * darker highlight, and it is set by the banner page listener.
     */
    private fun displayVariationInfo(
        productModel: ProductModel,
        variantName: String? = null
    ) {

        val optionType: List<OptionType>? = productModel.optionType
        val variations: List<Variation>? = productModel.variations

        requireView().findViewById<ConstraintLayout>(R.id.viewVariationInfo).setVisible(
            !optionType.orEmpty().isEmpty()
        )
        requireView().findViewById<View>(R.id.viewLineTopVariation).setVisible(
            !optionType.orEmpty().isEmpty()
        )
        if (!optionType.orEmpty().isNullOrEmpty()) {
            // hint select info
            val nameVariation = optionType.orEmpty().map {
                // Example: types Color with 3 values and Size with 4 give " 3 Color" and " 4
                // Size", joined by toStringValue.
                String.format(
                    " %d %s",
                    it.optionValues?.size,
                    it.name?.getLocalized(appLanguagePref.getCurrentAppLanguage())
                        ?.capitalizeFirstLetter()
                )
            }.toStringValue()
            val selectVariationInfo = String.format("${getString(R.string.select_variation_)} (%s)", nameVariation)
            requireView().findViewById<TextView>(R.id.tvSelectVariation).apply {
                text = selectVariationInfo.spannableBuilderV2(
                    highLight = getString(R.string.select_variation_),
                    textSize = 12f.toPx(requireContext()).toFloat(),
                    color = ContextCompat.getColor(requireContext(), R.color.colorGrayCod),
                    typeface = ResourcesCompat.getFont(
                        requireContext(),
                        R.font.lexend_regular_new
                    )
                )
            }
            //option type view
            val isItemHaveImage =
                optionType.orEmpty().firstOrNull()?.optionValues?.firstOrNull()?.image != null

            // Chips are cleared before they are rebuilt, since this method runs on each load and
            // each banner page change.
            requireView().findViewById<LinearLayout>(R.id.viewOptionTypeLinearLayout)
                .removeAllViews()
            (optionType.orEmpty().firstOrNull()?.optionValues ?: emptyList()).forEachIndexed { index, it ->
                var isSoldOut = true
                val view =
                    if (isItemHaveImage) {
                        requireContext().inflateView(
                            R.layout.item_option_type_value_image,
                            null
                        ).apply {
                            this.findViewById<ImageView>(R.id.ivImageOptionValueHaveImage)
                                .loadImageAvatar(it.image ?: "")
                            (variations ?: emptyList()).forEach { variation ->
                                if (variation.optionValues.isNotNullOrEmpty() &&
                                    variation.optionValues?.firstOrNull()?.name == it.name
                                ) {
                                    if (variation.quantity != 0) {
                                        isSoldOut = false
                                    }
                                }
                            }
                            if (isSoldOut) {
                                this.findViewById<TextView>(R.id.tvNameOptionValueHaveImage).text=getString(R.string.sold_out)
                            } else {
                                this.findViewById<TextView>(R.id.tvNameOptionValueHaveImage).text =
                                    it.name?.getLocalized(
                                        appLanguagePref.getCurrentAppLanguage()
                                    )
                            }
                            // The chip whose name equals variantName gets a solid black label
                            // background, and the others get the 50% black one.
                            if (variantName == it.name) {
                                this.findViewById<TextView>(R.id.tvNameOptionValueHaveImage).background =
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.color.staticColorBlack
                                    )
                            } else {
                                this.findViewById<TextView>(R.id.tvNameOptionValueHaveImage).background =
                                    ContextCompat.getDrawable(
                                        requireContext(),
                                        R.color.staticColorBlack50
                                    )
                            }

                        }
                    } else {
                        requireContext().inflateView(
                            R.layout.item_option_type_value,
                            null
                        ).apply {
                            this.findViewById<TextView>(R.id.tvNameOptionValueNoHaveImage).text =
                                it.name?.getLocalized(appLanguagePref.getCurrentAppLanguage())


                        }
                    }
                requireView().findViewById<LinearLayout>(R.id.viewOptionTypeLinearLayout)
                    .addView(view)
                val widthWrapContent: Int = LinearLayout.LayoutParams.WRAP_CONTENT

                val typeValueParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    widthWrapContent,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
                // every value after the first is spaced from the previous one
                val topMargin = 0
                // Every chip after the first is spaced 8 dp from the one before it.
                val leftMargin = if (index != 0) 8f.toPx(view.context) else 0
                val bottomMargin = 0
                val rightMargin = 0
                typeValueParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                view.layoutParams = typeValueParams

                (view).setOnDelayClickListener {
                    // Taps are ignored on the user's own product; otherwise the option value is
                    // sent to the view model first, and then the group-buy or regular order sheet
                    // is requested based on page mode.
                    if (viewModel.onCheckMyProduct()) return@setOnDelayClickListener
                    viewModel.onChangeOptionValue(it)
                    isPageGroupBuy?.let { value->
                        if(value) {
                            viewModel.openOrderGroupBuyBottomSheetDialog()
                            return@setOnDelayClickListener
                        }
                        viewModel.openOrderProductBottomSheetDialog()
                    }
                }

            }
        }
    }

    /**
     * The voucher strip scrolls horizontally with 12 dp between items.
     */
    private fun initVoucherRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvBestVoucher).apply {
            adapter = productVoucherPreviewAdapter
            layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(12f.toPx(requireContext())))
        }

    }

    /**
     * The strip and its divider are hidden when there is no best voucher; the adapter is updated
     * only for a non-null value.
     */
    private fun displayVoucher(bestVoucher: BestVoucher?) {
        requireView().findViewById<RecyclerView>(R.id.rvBestVoucher)
            .setVisible(bestVoucher.isNotEmpty())
        requireView().findViewById<View>(R.id.viewLineTopVoucher)
            .setVisible(bestVoucher.isNotEmpty())
        bestVoucher?.let { productVoucherPreviewAdapter.updateData(it) }
    }

    private fun updateSaveVoucherState(voucher: Voucher, isSaved: Boolean) {
        productVoucherPreviewAdapter.updateSaveState(voucher, isSaved)
    }

    /**
     * The rating block shows only with feedback. The count is underlined through an HTML u tag,
     * the average shows only when it is above zero, and the top-review list is filled only when
     * feedback items exist.
     */
    private fun displayRatingInfo(productModel: ProductModel) {
        requireView().findViewById<ConstraintLayout>(R.id.viewRatingProduct)
            .setVisible(productModel.totalFeedback > 0)
        requireView().findViewById<View>(R.id.viewLineTopReviewProduct)
            .setVisible(productModel.totalFeedback > 0)
        if (productModel.totalFeedback > 0) {
            val text = "<u>" + getString(
                R.string.s_review, productModel.totalFeedback.formatToString()
            ) + "</u>"
            requireView().findViewById<TextView>(R.id.tvTotalRating).text =
                HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
            requireView().findViewById<TextView>(R.id.tvAverageRateProduct).text =
                productModel.averageFeedback.toString()
            requireView().findViewById<TextView>(R.id.tvAverageRateProduct)
                .setVisible(productModel.averageFeedback > 0f)
            requireView().findViewById<RecyclerView>(R.id.rvTopRatingProduct)
                .setVisible(productModel.listFeedback.isNotEmpty())

            if (productModel.listFeedback.isNotEmpty()) {
                topRatingProductAdapter.updateAdapter(productModel.listFeedback)
            }
        }
    }

    /**
     * Adds one indicator tab per banner after clearing the old ones, and hides the indicator when
     * there is at most one image.
     */
    private fun displayProductCover(productModel: ProductModel) {
        val items = productModel.banners
        productDetailCoverAdapter.updateAdapter(items)
        requireView().findViewById<TabLayout>(R.id.tabLayoutBanner).setVisible(items.size > 1)

        requireView().findViewById<TabLayout>(R.id.tabLayoutBanner).removeAllTabs()
        for (image in items) {
            requireView().findViewById<TabLayout>(R.id.tabLayoutBanner).addTab(
                requireView().findViewById<TabLayout>(R.id.tabLayoutBanner).newTab()
            )
        }
    }

    /**
     * The badge is hidden for a count of zero or less, and the count is written only when it is
     * positive.
     */
    private fun displayBadgeCart(count: Int) {
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(count > 0)
        if (count > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(count)
        }
    }

    /**
     * Finds the tapped image by URL among the cover items that have one; an image that is not
     * found gives -1, which openBannerDetail ignores.
     */
    override fun onClickItemBanner(image: CustomImage) {
        val medias = productDetailCoverAdapter.getItems().mapNotNull { it.url }
        val position = medias.indexOf(image.url)
        openBannerDetail(position)
    }

    /**
     * Opens the media viewer with every cover URL and the selected one. Items without a URL are
     * left out, an empty list or an index of -1 opens nothing, and an index past the end is
     * clamped to the last item. Example: 3 URLs and index 5 select the third.
     */
    private fun openBannerDetail(currentIndex: Int = 0) {
        val medias = productDetailCoverAdapter.getItems().mapNotNull { it.url }
        if (medias.isEmpty() || currentIndex == -1) return
        var jIndex = currentIndex
        if (currentIndex > medias.lastIndex) {
            jIndex = medias.lastIndex
        }
        val intent =
            IntentActivity.getIntent(requireContext(), ViewMediaFragment::class.java)
        intent.putExtra("medias", ArrayList(medias) as Serializable?)
        intent.putExtra("media_selected", medias[jIndex])
        startActivity(intent)
    }

    /**
     * The stay-time tracking runs after super.onPause, measured from the last onResume.
     */
    override fun onPause() {
        requireView().findViewById<SliderView>(R.id.svBanner).children.forEach {
        }
        super.onPause()
        onTrackingTimeStayAtScreen()
    }

    /**
     * Close tracking runs before the timer is cancelled and before the base class tears down.
     */
    override fun onDestroy() {
        onTrackingCloseScreen()
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Warns that the shop has been offline. doNext is wired to the dialog's dismiss callback, not
     * to the start button, and the end button opens a chat with the shop.
     */
    private fun displayNoticeShopOffline(shopName: String, doNext: () -> Unit) {
        NoticeRadiusDialog(
            context = requireContext(),
            content = getString(R.string.text_notice_shop_offline, shopName),
            startButtonText = getString(R.string.next_capital),
            endButtonText = getString(R.string.chat),
            contentSize = 14,
            onEndButtonCallback = {
                viewModel.createRoomChat()
            },
            onDismissCallback = { doNext() }
        ).show()
    }

    /**
     * Argument keys for opening this screen: a full parcelled Product or just a product id string.
     */
    companion object {
        const val EXTRA_PRODUCT = "extra-product"
        const val EXTRA_PRODUCT_ID = "extra-product-id"
    }
}
