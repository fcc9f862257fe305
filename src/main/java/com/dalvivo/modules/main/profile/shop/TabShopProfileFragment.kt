/*
 * Shows a shop's profile tab as one two-column grid that mixes banners, vouchers, hot deals, hot
 * products, reviews, group buy and a paged list of shop products, all fed by ShopProfileViewModel
 * through LiveData observers. onViewCreated passes the shop and user ids to the view model and
 * fires the voucher and profile requests. It then wires pull-to-refresh, the observers and the
 * recycler. A successful profile load starts the shop-data and hot-deal requests. A group-buy
 * countdown result is stored in a field and starts the group-buy product request, whose result is
 * shown only if that field holds a running or incoming group buy. Adapter callbacks either open
 * screens hosted by IntentActivity or pass actions (bookmark, save voucher, banner lookup) to the
 * view model, and the results patch single rows in place.
 */
package com.dalvivo.modules.main.profile.shop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvivo.R
import com.dalvivo.authentication.pojo.model.Banner
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getShopId
import com.dalvivo.authentication.prefs.getUserAge
import com.dalvivo.authentication.prefs.getUserId
import com.dalvivo.common.ext.getDefault
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpanSizeItemDecoration
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.product.newest.ProductNewestFragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.pojo.model.GroupBuyCountDown
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Voucher
import com.dalvivo.ecommerce.pojo.model.getProductCategory
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.ecommerce.pojo.model.getProductName
import com.dalvivo.modules.main.profile.banner.ProductBannerAccountFragment
import com.dalvivo.modules.main.profile.banner.collection.CollectionBannerDetailFragment
import com.dalvivo.modules.main.profile.shop.adapter.ShopProfileItemType
import com.dalvivo.modules.main.profile.shop.adapter.TabShopProfileAdapter
import com.dalvivo.modules.main.profile.shop.adapter.viewholder.ItemShopProfileBannerVH
import com.dalvivo.modules.main.profile.shop.adapter.viewholder.ItemShopProfileGroupBuyVH
import com.dalvivo.modules.main.profile.shop.adapter.viewholder.ItemShopProfileHotDealVH
import com.dalvivo.modules.main.profile.shop.adapter.viewholder.ItemShopProfileHotProductVH
import com.dalvivo.modules.main.profile.shop.adapter.viewholder.ItemShopProfileVoucherVH
import com.dalvivo.modules.main.profile.shop.groupbuy.ShopGroupBuyFragment
import com.dalvivo.modules.main.profile.shop.review.ShopReviewFragment
import com.dalvivo.modules.main.profile.shop.voucher.ShopVoucherFragment
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import com.dalvivo.modules.base.BaseCommunityFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_tab_shop_profile.*
import timber.log.Timber

@AndroidEntryPoint
class TabShopProfileFragment : BaseCommunityFragment() {

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var trackingManager: TrackingManager

    private val viewModel: ShopProfileViewModel by viewModels()
    /**
     * Null when the fragment was created without a shop id; every use below then falls back to the
     * shop id stored in UserPref.
     */
    private val shopId by lazy { arguments?.getString(SHOP_ID) }
    /**
     * Passed to the view model only when present; a null user id leaves the view model untouched.
     */
    private val userId by lazy { arguments?.getString(USER_ID) }

    /**
     * Set by the banner click callback and read later by the banner-products observer, which has
     * no other way to learn the clicked banner; a second click before the first result arrives
     * overwrites both values.
     */
    private var bannerId: String? = null
    private var bannerName: String? = null

    override fun layoutId(): Int {
        return R.layout.fragment_tab_shop_profile
    }

    /**
     * After a login completes, only the explore vouchers are requested again; profile and product
     * data are not reloaded.
     */
    override fun onLoginSuccessfully() {
        super.onLoginSuccessfully()

        viewModel.getShopExploreVouchers()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ids are handed to the view model before any request below is fired.
        viewModel.setShopId(shopId ?: userPref.getShopId())
        userId?.let { viewModel.setUserId(it) }

        viewModel.getShopExploreVouchers()
        viewModel.getUserProfile()

        initEventListener()
        registerViewModelObs()
        initRecyclerView()
        viewModel.registerBookmarkProductChangeObs()
    }

    /**
     * Built lazily so the recycler setup and every observer share one instance. The constructor
     * takes its callbacks by position: banner, product, bookmark, an empty one, best-price type,
     * compare price, save voucher, voucher list, hot-deal list, hot-product list, another empty
     * one, review, group-buy detail. Any reordering must match the adapter's parameter list.
     */
    private val tabShopProfileAdapter by lazy {
        TabShopProfileAdapter(userPref, { bannerMetaId, name, bannerType ->
            bannerId = bannerMetaId
            bannerName = name
            viewModel.getProductBannerAccount(bannerMetaId.orEmpty(), bannerType)
        }, { product ->
            onTrackingOpenProduct("open_product_for_you", product)
            // Opening a product is tracked first, under the same event name that the
            // single-product banner path uses.
            ProductDetailActivity.startActivity(requireContext(), product)
        }, { product -> viewModel.requestBookmarkProduct(product) }, {
        }, {
            onTypeBestPriceProductClickListener()
        }, {
            onClickComparePriceBestPriceProductListener(it)
        }, { voucher: Voucher -> viewModel.onSaveVoucher(voucher) }, {
            // openShopVoucher
            openShopVoucher()
        }, {
            // openListProductWithTypeHotDeal
            val menuId = shopId ?: userPref.getShopId()
            // The hot-deal list is a ProductNewestFragment hosted by IntentActivity, filtered by
            // the product-type and shop-id bundle keys. These literal keys differ from the SHOP_ID
            // extra that the review and group-buy screens receive.
            startActivity(
                IntentActivity.getIntent(
                    requireContext(), ProductNewestFragment::class.java, Bundle().apply {
                        putString("product-type", FilterOrderBy.HOT_DEAL.value)
                        putString("shop-id", menuId)
                    })
            )
        }, {
            // open list hot product
            startActivity(
                IntentActivity.getIntent(
                    requireContext(), ProductNewestFragment::class.java, Bundle().apply {
                        putString("product-type", FilterOrderBy.BEST_SELL.value)
                        putString("shop-id", shopId ?: userPref.getShopId())
                    })
            )
        }, {
        }, {
            // open review
            val menuId = shopId ?: userPref.getShopId()
            // Review and group-buy screens get the shop id as an Intent extra under SHOP_ID, not
            // inside a fragment bundle.
            startActivity(
                IntentActivity.getIntent(requireContext(), ShopReviewFragment::class.java).putExtra(SHOP_ID, menuId)
            )
        }, {
            // view detail
            val menuId = shopId ?: userPref.getShopId()
            startActivity(
                IntentActivity.getIntent(requireContext(), ShopGroupBuyFragment::class.java).putExtra(SHOP_ID, menuId)
            )
        })
    }

    private fun initRecyclerView() {
        rvShopProfile.apply {
            adapter = tabShopProfileAdapter

            // Spacing is given as 12 dp and converted to pixels for the current screen density,
            // across 2 columns to match the grid below.
            val itemDecoration = SpanSizeItemDecoration(2, 12f.toPx(requireContext()))
            addItemDecoration(itemDecoration)
            // Shop product cells take one of the two spans and every other row type takes both.
            // For example, banner, product, product, product lays out as a full-width banner, a
            // row of two products, and a final product in the left half.
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (tabShopProfileAdapter.getItemViewType(position) == ShopProfileItemType.TYPE_SHOP_PRODUCT.value) 1 else 2
                    }
                }
            }
            // Each load-more event asks the view model for the next page of shop products; the
            // results arrive through getProductsObs.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.getShopProducts()
                }
            })
        }
    }

    private fun registerViewModelObs() {
        // Error shows a dialog and closes the host activity when it is dismissed. Success replaces
        // the banners when the user has any, then fires the shop-data and hot-deal requests, so
        // those two run only after a profile has loaded. ReloadBanner swaps only the banner row.
        viewModel.getUserProfileObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopProfileViewModel.GetUserProfileState.Loading -> {
                    showLoading()
                }
                is ShopProfileViewModel.GetUserProfileState.Error -> {
                    hideLoading()
                    showToastDialogCallback(it.message) { activity?.finish() }
                }
                is ShopProfileViewModel.GetUserProfileState.Success -> {
                    hideLoading()

                    it.user.banners?.let { banners ->
                        tabShopProfileAdapter.updateShopProfileBanner(banners)
                    }

                    // get shop data
                    viewModel.getShopProfileData()
                    viewModel.getHotDealProducts()
                }
                is ShopProfileViewModel.GetUserProfileState.ReloadBanner -> {
                    hideLoading()
                    tabShopProfileAdapter.updateShopProfileBanner(it.banners)
                }
            }
        }
        viewModel.getHotDealProductObs.observe(
            viewLifecycleOwner
        ) {
            // This Loading state only hides the error view; the loading view is shown only from
            // the hot-product Loading state below.
            when (it) {
                is ShopProfileViewModel.GetHotDealProductState.Loading -> {
                    viewError.setVisible(false)
                }
                is ShopProfileViewModel.GetHotDealProductState.Success -> {
                    viewError.setVisible(false)
                    viewLoading.setVisible(false)

                    // An empty or null list leaves the current hot-deal row unchanged.
                    if (it.products.isNotNullOrEmpty()) {
                        tabShopProfileAdapter.updateShopProfileHotDeal(it.products)
                    }
                }
                is ShopProfileViewModel.GetHotDealProductState.Error -> {
                    showToast(it.message)

                    // The full-screen error view appears only if nothing at all has been rendered
                    // yet; otherwise the toast alone reports the failure.
                    viewError.setVisible(tabShopProfileAdapter.itemCount == 0)
                    viewLoading.setVisible(false)
                }
            }
        }
        viewModel.getMyVoucherObs.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                is ShopProfileViewModel.GetMyVoucherState.Success -> {
                    // Vouchers arrive in groups and are flattened into one list, for example
                    // groups of 2 and 3 give 5 vouchers. This observer and the explore-voucher one
                    // both feed the same adapter method.
                    val listVoucher = mutableListOf<Voucher>()
                    it.myVouchers.forEach { item ->
                        listVoucher.addAll(item.items)
                    }
                    if (listVoucher.isNotNullOrEmpty()) {
                        tabShopProfileAdapter.updateShopProfileVoucher(listVoucher)
                    }
                }
                else -> {}
            }
        }
        viewModel.getShopExploreVouchersObs.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                is ShopProfileViewModel.GetShopExploreVouchersState.Success -> {
                    if (it.vouchers.isNotNullOrEmpty()) {
                        tabShopProfileAdapter.updateShopProfileVoucher(it.vouchers)
                    }
                }
                else -> {}
            }
        }
        viewModel.getHotProductObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopProfileViewModel.GetHotProductState.Loading -> {
                    // The centre loading view is shown only on a first, empty load that is not a
                    // pull-to-refresh. For example, with 0 items and no refresh it shows; during a
                    // refresh it stays hidden so two indicators never overlap.
                    val isDisplay = tabShopProfileAdapter.itemCount == 0 && !swipeRefreshLayout.isRefreshing
                    viewLoading.setVisible(isDisplay)
                }
                is ShopProfileViewModel.GetHotProductState.Success -> {
                    if (it.products.isNotNullOrEmpty()) {
                        tabShopProfileAdapter.updateHotProduct(it.products)
                    }
                    // The refresh spinner is cleared only in this observer, on both success and
                    // error.
                    swipeRefreshLayout.isRefreshing = false
                }
                is ShopProfileViewModel.GetHotProductState.Error -> {
                    swipeRefreshLayout.isRefreshing = false
                }
            }
        }
        viewModel.getProductsObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopProfileViewModel.GetShopProductsState.Success -> {
                    if (it.products.isNotNullOrEmpty()) {
                        // The forceUpdate flag from the state is handed straight to the adapter.
                        tabShopProfileAdapter.updateShopProduct(it.products, it.forceUpdate)
                    }
                }
                else -> {}
            }
        }
        viewModel.bookmarkProductObs.observe(viewLifecycleOwner) {
            when (it) {
                is ShopProfileViewModel.BookmarkProductState.Loading -> {

                }
                is ShopProfileViewModel.BookmarkProductState.Success -> {
                    // A null product skips both the toast and the row patch; the toast text
                    // follows the product's new bookmarked flag.
                    it.product?.let { product ->
                        val message = if (product.bookmarked) getString(R.string.liked) else getString(R.string.unlike)
                        showToast(message)
                        onUpdateBookmarkProduct(product)
                    }
                }
                is ShopProfileViewModel.BookmarkProductState.Failed -> {
                    showToast(it.message)
                }
            }
        }
        // The pair's first value is the product id and its second the bookmark flag. A minimal
        // Product built from them lets the same patch routine update every section.
        viewModel.onBookmarkChangeObs.observe(viewLifecycleOwner) {
            // update bookmark product state
            onUpdateBookmarkProduct(Product(id = it.first, bookmark = it.second))
        }
        viewModel.onSaveVoucherObs.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                is ShopProfileViewModel.SaveVoucherState.Loading -> {
                    showLoading()
                }
                is ShopProfileViewModel.SaveVoucherState.Success -> {
                    hideLoading()
                    onUpdateSavedVoucher(it.voucher)

                    // show message success
                    val message = getString(R.string.save_voucher_success)
                    showToastDialog(message)
                }
                is ShopProfileViewModel.SaveVoucherState.Error -> {
                    hideLoading()

                    // show message error
                    showToastDialog(it.message)
                }
            }
        }
        viewModel.getProductBannerAccountObs.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                is ShopProfileViewModel.GetProductBannerAccountState.Success -> {
                    // Exactly one product opens its detail page directly. Any other count, zero
                    // included, opens a list screen chosen by banner type, with the id and name
                    // stored when the banner was clicked.
                    if (it.products.size == 1) {
                        onTrackingOpenProduct("open_product_for_you", it.products.first())
                        ProductDetailActivity.startActivity(requireContext(), it.products.first())
                    } else {
                        val fragmentKClass = if (it.bannerType == Banner.Type.COLLECTION) CollectionBannerDetailFragment::class.java else ProductBannerAccountFragment::class.java
                        startActivity(
                            IntentActivity.getIntent(
                                requireContext(),
                                fragmentKClass, Bundle().apply {
                                    putString(BANNER_ID, bannerId)
                                    putString(BANNER_NAME, bannerName)
                                }
                            )
                        )
                    }
                }
                else -> {}
            }
        }
        viewModel.getReviewShopObs.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                is ShopProfileViewModel.GetReviewShopState.Success -> {
                    // A review result with no feedback entries leaves the review row as it was.
                    if (it.feedbackData.feedbacks.isNotNullOrEmpty()) {
                        tabShopProfileAdapter.updateShopProfileReview(it.feedbackData)
                    }
                }
                else -> {}
            }
        }
        viewModel.getShopGroupBuyCountDownObs.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                is ShopProfileViewModel.GetShopGroupBuyCountDownState.Success -> {
                    // The countdown is stored for the group-buy product observer. A running group
                    // buy takes precedence over an incoming one, and when both are null no product
                    // request is made.
                    groupBuyCountDown = it.groupBuyCountDown
                    when {
                        it.groupBuyCountDown.groupBuyRunning != null -> {
                            viewModel.getShopGroupBuyProduct(CategoryType.RUNNING.value)
                        }
                        it.groupBuyCountDown.groupBuyInComing != null -> {
                            viewModel.getShopGroupBuyProduct(CategoryType.INCOMING.value)
                        }
                    }
                }
                else -> {}
            }
        }
        viewModel.getShopGroupBuyProductObs.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                is ShopProfileViewModel.GetShopGroupBuyProductState.Loading -> {
                    showLoading()
                }
                is ShopProfileViewModel.GetShopGroupBuyProductState.Success -> {
                    hideLoading()

                    // The field is copied into a local val because Kotlin cannot smart-cast a
                    // mutable property. The null and running-or-incoming checks are repeated
                    // because products could arrive after the stored countdown changed.
                    val countDown = groupBuyCountDown
                    if (countDown != null && (countDown.groupBuyRunning != null || countDown.groupBuyInComing != null)) {
                        tabShopProfileAdapter.updateShopProfileGroupBuy(countDown, it.products)
                    }
                }
                is ShopProfileViewModel.GetShopGroupBuyProductState.Failed -> {
                    hideLoading()
                }
            }
        }
        viewModel.authenticationObs.observe(
            viewLifecycleOwner
        ) {
            when (it) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    openLogin()
                }
            }
        }
    }

    private fun initEventListener() {
        swipeRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads shop data with its flag set to true; the spinner stops in
            // the hot-product observer.
            viewModel.getShopProfileData(true)
        }
    }

    private fun onUpdateBookmarkProduct(product: Product) {
        // Each adapter find call returns a pair holding the adapter position of the section row
        // and the index of the product inside that row's nested list, with -1 for either when the
        // product is absent. The row is patched only when both are found.
        val groupBuyPair = tabShopProfileAdapter.findAndUpdateGroupBuyProducts(product)
        val groupBuyPosition = groupBuyPair.first
        val productPosition = groupBuyPair.second
        if (groupBuyPosition != -1 && productPosition != -1) {
            // When a holder is attached at that position and has the expected type, only the
            // nested product's bookmark is updated. notifyItemChanged runs only when no holder is
            // attached, so the row rebinds from adapter data later.
            rvShopProfile.findViewHolderForAdapterPosition(groupBuyPosition)?.let {
                when(it) {
                    is ItemShopProfileGroupBuyVH -> {
                        it.updateProductBookmarkState(product.id.orEmpty(), product.bookmarked)
                    }
                }
            } ?: tabShopProfileAdapter.notifyItemChanged(groupBuyPosition)
        }

        // Hot deals use the same pair-of-positions contract as the group-buy row above.
        val hotDealPair = tabShopProfileAdapter.findAndUpdateHotDealProducts(product)
        val hotDealListPosition = hotDealPair.first
        val hotDealProductPosition = hotDealPair.second
        if (hotDealListPosition != -1 && hotDealProductPosition != -1) {
            rvShopProfile.findViewHolderForAdapterPosition(hotDealListPosition)?.let {
                when(it) {
                    is ItemShopProfileHotDealVH -> {
                        it.updateProductBookmarkState(product.id.orEmpty(), product.bookmarked)
                    }
                }
            } ?: tabShopProfileAdapter.notifyItemChanged(hotDealListPosition)
        }

        // Hot products use the same pair-of-positions contract.
        val hotProductPair = tabShopProfileAdapter.findAndUpdateHotProducts(product)
        val hotItemPosition = hotProductPair.first
        val hotProductPosition = hotProductPair.second
        if (hotItemPosition != -1 && hotProductPosition != -1) {
            rvShopProfile.findViewHolderForAdapterPosition(hotItemPosition)?.let {
                when(it) {
                    is ItemShopProfileHotProductVH -> {
                        it.updateProductBookmarkState(product.id.orEmpty(), product.bookmarked)
                    }
                }
            } ?: tabShopProfileAdapter.notifyItemChanged(hotItemPosition)
        }

        // Shop products sit directly in the grid, so a single adapter position is returned, -1
        // when absent. The holder at that position may be either of two product holder types.
        val productPairPosition = tabShopProfileAdapter.findAndUpdateShopProducts(product)
        if (productPairPosition != -1) {
            // Only an attached holder is updated here; no notifyItemChanged is issued for this
            // section.
            rvShopProfile.findViewHolderForAdapterPosition(productPairPosition)?.let { viewHolder ->
                when(viewHolder) {
                    is ProductAdapter.ItemProductVH -> {
                        viewHolder.updateBookmarkState(product.bookmarked)
                    }
                    is BestPriceProductAdapter.ItemProductVH -> {
                        viewHolder.updateBookmarkState(product.bookmarked)
                    }
                }
            }
        }
    }

    private fun onTrackingOpenProduct(eventName: String, product: Product) {
        // Missing user and product values are sent as empty strings, and the age goes through
        // getDefault, so every key is always present in the event.
        val params = mapOf(
            "user_id" to userPref.getUserId().orEmpty(),
            "user_age" to userPref.getUserAge().getDefault(),
            "product_id" to product.getProductId().orEmpty(),
            "product_name" to product.getProductName().orEmpty(),
            "product_category" to product.getProductCategory().orEmpty(),
        )

        // tracking event
        trackingManager.trackEvent(BEvent(eventName, params))
    }

    /**
     * Null until the first countdown success. It is written by the countdown observer and read by
     * the group-buy product observer.
     */
    private var groupBuyCountDown: GroupBuyCountDown? = null

    private fun onTypeBestPriceProductClickListener() {
        GroupBuyExplainDialog(requireContext()).show()
    }

    /**
     * Nothing happens when the group buy, its compare price or its URL is null. Otherwise the URL
     * is handed to any app that can view it.
     */
    private fun onClickComparePriceBestPriceProductListener(product: Product) {
        product.groupBuy?.comparePrice?.let { price ->
            price.url?.let { url ->
                runCatching {
                    // runCatching keeps a failed launch, such as no app handling the URL, from
                    // crashing the fragment; the error is only logged.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }.onFailure {
                    Timber.e("/// actionView: $url error=$it")
                }
            }
        }
    }

    private fun onUpdateSavedVoucher(voucher: Voucher) {
        // update product vouchers
        val shopPair = tabShopProfileAdapter.findAndUpdateSavedVoucher(voucher)
        val productVoucherPosition = shopPair.first
        val voucherPosition = shopPair.second
        if (productVoucherPosition != -1 && voucherPosition != -1) {
            // An attached voucher holder marks just that voucher as saved; otherwise
            // notifyItemChanged runs only when no holder is attached at the row.
            rvShopProfile.findViewHolderForAdapterPosition(productVoucherPosition)?.let { viewHolder ->
                when (viewHolder) {
                    is ItemShopProfileVoucherVH -> {
                        viewHolder.updateSavedVoucher(voucher.id.orEmpty())
                    }
                }
            } ?: tabShopProfileAdapter.notifyItemChanged(productVoucherPosition)
        }

    }

    private fun openShopVoucher() {
        // When the authentication check returns false, the voucher screen is not opened.
        if (!viewModel.onCheckAuthenticationRequirements()) {
            return
        }
        val menuId = shopId ?: userPref.getShopId()
        startActivity(
            IntentActivity.getIntent(requireContext(), ShopVoucherFragment::class.java).putExtra(
            SHOP_ID, menuId)
        )
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView so the recycler and its holders still exist when
        // the slider is stopped.
        handleMemoryLeak()
        super.onDestroyView()
    }

    private fun handleMemoryLeak() {
        stopAutoCycleSliderView()
    }

    private fun stopAutoCycleSliderView() {
        // The banner is assumed to be at adapter position 0. If another holder type is there, or
        // none is attached, the safe cast leaves nothing to stop.
        rvShopProfile.findViewHolderForAdapterPosition(0)?.let {
            (it as? ItemShopProfileBannerVH)?.stopAutoCycle()
        }
    }

    companion object {
        const val SHOP_ID = "shop_id"
        const val USER_ID = "user_id"
        const val BANNER_ID = "banner_id"
        const val BANNER_NAME = "banner_name"

        fun newInstance(
            userId: String? = null,
            shopId: String? = null
        ) = TabShopProfileFragment().apply {
            // Both ids may be null. A null shopId makes the fragment use the shop id from
            // UserPref, and a null userId is never passed to the view model.
            arguments = bundleOf(
                USER_ID to userId,
                SHOP_ID to shopId
            )
        }
    }
}
