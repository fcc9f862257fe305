/*
 * Shows a three-column, paginated grid of products for one category picked by the PRODUCT_TYPE
 * argument, along with bookmark toggling, a cart badge and a back-to-top button. The product type
 * string picks which ProductNewestViewModel fetch is called: on first display and on
 * pull-to-refresh with true, and on load-more with false. Each fetch reports its states through
 * its own LiveData. Every Success handler passes the products to the shared ProductAdapter and
 * then calls updateUI. Bookmark results from this screen and bookmark change events both find the
 * product's row in the adapter and refresh only that row. contentType is set next to the first
 * fetch and labels the AppsFlyer list-view event.
 */
package com.dalvivo.ecommerce.module.product.newest

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.getShopId
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFragment
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel.AuthenticationState
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.product.newest.ProductNewestViewModel.*
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shop.product.FilterOrderBy
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.SystemCategory
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_product_view_more.*

import timber.log.Timber

/**
 * Hilt injects trackingManager and userPref when the fragment attaches, so both lateinit fields
 * are set before onViewCreated first touches the lazy adapter.
 */
@AndroidEntryPoint
class ProductNewestFragment : BaseFragment() {

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var userPref: UserPref

    /**
     * viewModels() scopes the view model to this fragment, so loaded pages and paging state
     * survive configuration changes.
     */
    internal val viewModel: ProductNewestViewModel by viewModels()
    /**
     * Built lazily because it needs the injected userPref and the argument-derived productType;
     * the first access is in initRecyclerView. The ranking icon appears only when productType is
     * BEST_SELL.
     */
    private val productAdapter: ProductAdapter by lazy {
        ProductAdapter(
            userPref,
            onItemProductClickListener = { item -> ProductDetailActivity.startActivity(requireContext(), item) },
            onItemBookmarkClickListener = { item -> viewModel.requestBookmarkProduct(item) },
            onActionBestPriceProductClickListener = {},
            onTagBestPriceProductClickListener = {
                GroupBuyExplainDialog(requireContext()).show()
            },
            onComparePriceBestPriceProductClickListener = { groupedProduct ->
                groupedProduct.groupBuy?.comparePrice?.url?.let {
                    // startActivity throws when no installed app can handle the compare-price URL;
                    // the failure is only logged and the screen stays as it is.
                    runCatching {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                    }.onFailure { ex ->
                        Timber.e("/// actionView: $it error=$ex")
                    }
                }
            },
            isShowIconRanking = productType == FilterOrderBy.BEST_SELL.value,
            isSingleLine = true,
        )
    }
    /**
     * Null when arguments or the key are absent. A null or unrecognised value matches no branch
     * below, so no fetch runs and the title keeps its layout default.
     */
    private val productType: String? by lazy { arguments?.getString(PRODUCT_TYPE) }
    /**
     * Optional shop override; when absent, onViewCreated falls back to the shop saved in userPref.
     */
    private val shopId: String? by lazy { arguments?.getString(SHOP_ID) }

    /**
     * Empty until onViewCreated matches productType, and it stays empty if no branch matches; it
     * is only read by onTrackingListView.
     */
    private var contentType = ""

    override fun layoutId() = R.layout.fragment_product_view_more

    /**
     * Listeners and observers are attached before the shop id is set and the first fetch is made,
     * so the view model already has its shop when the first request starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        // The argument shop id takes priority over the saved one. If both are null, setShopId is
        // never called.
        if (shopId != null) {
            // The lazy value cannot change after the null check, so the !! here cannot throw.
            viewModel.setShopId(shopId!!)
        } else {
            userPref.getShopId()?.let {
                viewModel.setShopId(it)
            }
        }
        viewModel.registerStateBookmarkChangeObs()
        // Each branch sets contentType, starts a fresh fetch (true) and sets the title. Example:
        // BEST_SELL.value gives contentType "best_sale_product", calls fetchHotProduct(true) and
        // shows R.string.hot_product. Adding a type means updating this chain, the load-more table
        // and the refresh table together.
        if (productType == SystemCategory.SystemCategoryType.LATEST_PRODUCT.value) {
            contentType = "latest_product"
            viewModel.fetchProductNewest(true)
            tvTitleProducts.text = getString(R.string.title_newest_product)
        } else if (productType == SystemCategory.SystemCategoryType.FREE_SHIP_PRODUCT.value) {
            contentType = "free_ship"
            viewModel.fetchProductFreeShip(true)
            tvTitleProducts.text = getString(R.string.title_free_shipping_voucher)
        } else if (productType == SystemCategory.SystemCategoryType.GLOBAL.value) {
            contentType = "global_product"
            viewModel.fetchInternationalProduct(true)
            tvTitleProducts.text = getString(R.string.global_product)
        } else if (productType == FilterOrderBy.HOT_DEAL.value) {
            contentType = "hot_deal_product"
            viewModel.fetchHotDealProduct(true)
            tvTitleProducts.text = getString(R.string.hot_deal)
        }  else if (productType == FilterOrderBy.BEST_SELL.value) {
            contentType = "best_sale_product"
            viewModel.fetchHotProduct(true)
            tvTitleProducts.text = getString(R.string.hot_product)
        } else if (productType == FilterOrderBy.SEEN_PRODUCT.value) {
            contentType = "seen_product"
            viewModel.fetchSeenProduct(true)
            tvTitleProducts.text = getString(R.string.seen_product)
        } else if (productType == FilterOrderBy.LIKED_PRODUCT.value) {
            contentType = "liked_product"
            viewModel.fetchBookmarkedProduct(true)
            tvTitleProducts.text = getString(R.string.liked_product)
        }
    }

    /**
     * Runs on every resume, so the badge reflects cart changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getCartNumber()
    }

    private fun initRecyclerView() {
        with(rvProducts) {
            adapter = productAdapter
            // A vertical grid with three columns; the decoration is given the same span count of
            // 3, and its dp spacings are converted to pixels for this context.
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            addItemDecoration(GridSpacingItemDecorationCustom(3, 16f.toPx(context), 8f.toPx(context), false))
            // Load-more asks for the next page (false) of the same type; a null or unknown
            // productType falls through the when and nothing is requested.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    when (productType) {
                        SystemCategory.SystemCategoryType.LATEST_PRODUCT.value -> viewModel.fetchProductNewest(false)
                        SystemCategory.SystemCategoryType.FREE_SHIP_PRODUCT.value -> viewModel.fetchProductFreeShip(false)
                        SystemCategory.SystemCategoryType.GLOBAL.value -> viewModel.fetchInternationalProduct(false)
                        FilterOrderBy.HOT_DEAL.value -> viewModel.fetchHotDealProduct(false)
                        FilterOrderBy.BEST_SELL.value -> viewModel.fetchHotProduct(false)
                        FilterOrderBy.SEEN_PRODUCT.value -> viewModel.fetchSeenProduct(false)
                        FilterOrderBy.LIKED_PRODUCT.value -> viewModel.fetchBookmarkedProduct(false)
                    }
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only the first visible index is needed; for a staggered grid, the first
                    // span's value is used.
                    val firstVisibleItemPosition = when(val layoutManager = recyclerView.layoutManager) {
                        is LinearLayoutManager -> {
                            layoutManager.findFirstVisibleItemPosition()
                        }
                        is GridLayoutManager -> {
                            layoutManager.findFirstVisibleItemPosition()
                        }
                        is StaggeredGridLayoutManager -> {
                            val firstVisibleItemPositions =
                                layoutManager.findFirstVisibleItemPositions(IntArray(layoutManager.spanCount))
                            firstVisibleItemPositions[0]
                        }
                        else -> 0
                    }
                    // The button shows once the first visible index is 4 or more, and it hides
                    // again when scrolling brings index 0–3 back into view.
                    viewBackToTop.setVisible(firstVisibleItemPosition >= 4)
                }
            })
        }
    }

    /**
     * Every observer uses viewLifecycleOwner, so observers detach with the view and are not
     * stacked when the view is recreated. All seven list observers are registered whatever the
     * productType.
     */
    private fun registerViewModelObs() {
        // Only RequestLogin leads to an action; every other authentication state is ignored here.
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            when (it) {
                is AuthenticationState.RequestLogin -> openLogin()
                else -> {

                }
            }
        }

        // Cart navigation is sent through the view model. ivCart calls navigationScreenCart, and
        // the resulting NavigationCart state opens ManagerCartFragment here.
        viewModel.navigationScreenObs.observe(viewLifecycleOwner) {
            when (it) {
                is NavigationScreenState.NavigationCart -> {
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            ManagerCartFragment::class.java
                        )
                    )
                }
            }
        }

        // Every list observer follows the same pattern. Loading shows the empty-state spinner. A
        // failure shows a toast and clears the loading views. Success updates the adapter and
        // tracks the list view only when forceUpdate is set.
        viewModel.getBookmarkedProductObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetBookmarkedProductState.Failed -> {
                    showToastDialog(it.message)
                    updateUI()
                }
                is GetBookmarkedProductState.Loading -> {
                    updateUI(true)
                }
                is GetBookmarkedProductState.Success -> {
                    // forceUpdate is passed to the adapter unchanged, and the same flag decides
                    // whether the analytics event fires.
                    productAdapter.updateAdapter(it.products, it.forceUpdate)
                    if (it.forceUpdate) {
                        onTrackingListView(it.products)
                    }
                    updateUI()
                }
            }
        }

        viewModel.getProductNewestObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetProductNewestState.Failed -> {
                    showToastDialog(it.message)
                    updateUI()
                }
                is GetProductNewestState.Loading -> {
                    updateUI(true)
                }
                is GetProductNewestState.Success -> {
                    productAdapter.updateAdapter(it.products, it.forceUpdate)
                    if (it.forceUpdate) {
                        onTrackingListView(it.products)
                    }
                    updateUI()
                }
            }
        }

        viewModel.getProductFreeShipObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetProductFreeShipState.Failed -> {
                    showToastDialog(it.message)
                    updateUI()
                }
                is GetProductFreeShipState.Loading -> {
                    updateUI(true)
                }
                is GetProductFreeShipState.Success -> {
                    productAdapter.updateAdapter(it.products, it.forceUpdate)
                    if (it.forceUpdate) {
                        onTrackingListView(it.products)
                    }
                    updateUI()
                }
            }
        }

        viewModel.getInternationalProductObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetInternationalProductState.Failed -> {
                    showToastDialog(it.message)
                    updateUI()
                }
                is GetInternationalProductState.Loading -> {
                    updateUI(true)
                }
                is GetInternationalProductState.Success -> {
                    productAdapter.updateAdapter(it.products, it.forceUpdate)
                    if (it.forceUpdate) {
                        onTrackingListView(it.products)
                    }
                    updateUI()
                }
            }
        }

        // Hot-deal and hot-product states use Error instead of Failed, and their Loading is
        // matched as a single object rather than with is.
        viewModel.getHotDealProductObs.observe(viewLifecycleOwner) {
            when (it) {
                GetHotDealProductState.Loading -> {
                    updateUI(true)
                }
                is GetHotDealProductState.Error -> {
                    showToastDialog(it.message)
                    updateUI()
                }
                is GetHotDealProductState.Success ->  {
                    productAdapter.updateAdapter(it.products, it.forceUpdate)
                    if (it.forceUpdate) {
                        onTrackingListView(it.products)
                    }
                    updateUI()
                }
            }
        }

        viewModel.getHotProductObs.observe(viewLifecycleOwner) {
            when (it) {
                GetHotProductState.Loading -> {
                    updateUI(true)
                }
                is GetHotProductState.Error -> {
                    showToastDialog(it.message)
                    updateUI()
                }
                is GetHotProductState.Success ->  {
                    productAdapter.updateAdapter(it.products, it.forceUpdate)
                    if (it.forceUpdate) {
                        onTrackingListView(it.products)
                    }
                    updateUI()
                }
            }
        }

        viewModel.getSeenProductsObs.observe(viewLifecycleOwner) {
            when (it) {
                GetSeenProductsState.Loading -> updateUI(true)
                is GetSeenProductsState.Failed -> {
                    showToastDialog(it.message)
                    updateUI()
                }
                is GetSeenProductsState.Success -> {
                    productAdapter.updateAdapter(it.products, it.forceUpdate)
                    if (it.forceUpdate) {
                        onTrackingListView(it.products)
                    }
                    updateUI()
                }
            }
        }

        // The result of toggling a bookmark from this screen's own adapter click.
        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) {
            when (it) {
                is BookmarkProductState.Failed -> {
                    showToastDialog(it.message)
                }
                // Loading has no visible effect for bookmark toggles.
                BookmarkProductState.Loading -> {

                }
                is BookmarkProductState.Success -> {
                    // The toast text follows the product's new state: liked after bookmarking,
                    // unlike after removing it.
                    showToast(getString(if (it.product.isBookmarked()) R.string.liked else R.string.unlike))
                    // A null product id is searched as "", and a position of -1 means the product
                    // is not in the current list, so nothing is redrawn.
                    val position = productAdapter.findPositionAndUpdateBookmarked(it.product.id ?: "", it.product.isBookmarked())
                    if (position != -1) {
                        // If the row is on screen, its holder updates the bookmark icon directly
                        // without a full rebind. If the row is off screen, notifyItemChanged marks
                        // it so it rebinds when it comes back. Both holder types are checked
                        // because the adapter can produce either one.
                        rvProducts.findViewHolderForAdapterPosition(position)?.let { vh ->
                            if (vh is ProductAdapter.ItemProductVH) {
                                vh.updateBookmarkState(it.product.isBookmarked())
                            } else if (vh is BestPriceProductAdapter.ItemProductVH) {
                                vh.updateBookmarkState(it.product.isBookmarked())
                            }
                        } ?: productAdapter.notifyItemChanged(position)
                    }
                }
            }
        }

        // Carries a (productId, isLiked) pair. It follows the same row-update path as a bookmark
        // Success but shows no toast.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) {
            val (productId, isLiked) = it
            val position = productAdapter.findPositionAndUpdateBookmarked(productId, isLiked)
            if (position != -1) {
                rvProducts.findViewHolderForAdapterPosition(position)?.let { vh ->
                    if (vh is ProductAdapter.ItemProductVH) {
                        vh.updateBookmarkState(isLiked)
                    } else if (vh is BestPriceProductAdapter.ItemProductVH) {
                        vh.updateBookmarkState(isLiked)
                    }
                } ?: productAdapter.notifyItemChanged(position)
            }
        }

        // Delivered after getCartNumber, which runs on every onResume.
        viewModel.getCartNumberObs.observe(viewLifecycleOwner) {
            displayBadgeCart(it)
        }
    }

    private fun setEventListener() {
        // Uses the activity's back handling, and does nothing if the fragment is detached.
        ivBack.setOnDelayClickListener { activity?.onBackPressed() }

        ivCart.setOnDelayClickListener {
            viewModel.navigationScreenCart()
        }

        ivSearch.setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    InputSearchProductV2Fragment::class.java
                )
            )
        }
        // Pull-to-refresh reloads from the start (true) for the current type. The refresh
        // indicator is stopped by updateUI when the next state arrives.
        swipeRefreshLayout.setOnRefreshListener {
            when (productType) {
                SystemCategory.SystemCategoryType.LATEST_PRODUCT.value -> viewModel.fetchProductNewest(true)
                SystemCategory.SystemCategoryType.FREE_SHIP_PRODUCT.value -> viewModel.fetchProductFreeShip(true)
                SystemCategory.SystemCategoryType.GLOBAL.value -> viewModel.fetchInternationalProduct(true)
                FilterOrderBy.HOT_DEAL.value -> viewModel.fetchHotDealProduct(true)
                FilterOrderBy.BEST_SELL.value -> viewModel.fetchHotProduct(true)
                FilterOrderBy.SEEN_PRODUCT.value -> viewModel.fetchSeenProduct(true)
                FilterOrderBy.LIKED_PRODUCT.value -> viewModel.fetchBookmarkedProduct(true)
            }
        }
        // Scrolling to the top brings the first visible index below 4, so the scroll listener then
        // hides this button.
        viewBackToTop.setOnDelayClickListener {
            rvProducts.smoothScrollToPosition(0)
        }
    }

    /**
     * Called for every list state. The full-screen loader appears only while the list is empty, so
     * later pages load under existing items. Example: Loading with 0 items shows the loader;
     * Success with 0 items shows viewDescription; Success with 12 items hides both.
     */
    private fun updateUI(isLoading: Boolean = false) {
        if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
        viewLoading.setVisible(isLoading && productAdapter.itemCount == 0)
        viewDescription.setVisible(!isLoading && productAdapter.itemCount == 0)
    }

    /**
     * A count of zero or less hides the badge and leaves its number unchanged.
     */
    private fun displayBadgeCart(count: Int) {
        ivCart.setShow(count > 0)
        if (count > 0) {
            ivCart.setCount(count)
        }
    }

    /**
     * Null ids become "", so the id list is always the same length as the product list.
     */
    private fun onTrackingListView(products: List<Product>) {
        val ids = products.map { it.id ?: "" }
        val params = mapOf(
            "af_content_type" to contentType,
            "af_content_list" to ids
        )
        // Sent as af_list_view with the screen's contentType; when productType matched no branch,
        // contentType is still empty here.
        trackingManager.trackEventAppsFlyer(BEvent("af_list_view", params))
    }

    /**
     * Argument keys: callers put PRODUCT_TYPE and the optional SHOP_ID under these names as
     * strings.
     */
    companion object {
        const val SHOP_ID = "shop-id"
        const val PRODUCT_TYPE = "product-type"
    }
}
