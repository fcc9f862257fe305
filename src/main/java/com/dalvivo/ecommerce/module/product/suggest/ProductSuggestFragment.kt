/*
 * Shows suggested products in a three-column grid, with bookmarking, a cart badge, search and back
 * controls. onViewCreated wires the list, the click handlers and the LiveData observers, then
 * starts the first product fetch with true and requests the pagination data; reaching the list end
 * repeats both requests using the fetch's default argument. Product states feed the shared lazy
 * adapter, then call updateUI, which stops pull-to-refresh and picks the loading or empty view
 * from the adapter's item count. Bookmark changes from two streams update the adapter, then patch
 * the visible row or rebind it. The cart count is re-read on every resume.
 */
package com.dalvivo.ecommerce.module.product.suggest

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Hilt injects trackingManager and userPref into this fragment before onViewCreated, where the
 * lazy adapter that reads userPref is first built.
 */
@AndroidEntryPoint
class ProductSuggestFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {
    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var userPref: UserPref

    /**
     * Scoped to this fragment, so its LiveData streams outlive view recreation; every observer
     * below uses viewLifecycleOwner so old views are not updated.
     */
    internal val viewModel: ProductSuggestViewModel by viewModels()

    /**
     * Lazy because userPref is only injected after construction; the first access is in
     * initRecyclerView. All observers and updateUI share this one instance, so its itemCount
     * reflects whatever both product streams last pushed.
     */
    private val productAdapter by lazy {
        // Product taps open the detail screen, and bookmark taps go to the view model, whose
        // result comes back through bookmarkProductsObs. The group-buy tag opens an explanation
        // dialog.
        ProductAdapter(userPref, onItemProductClickListener = { item ->
            ProductDetailActivity.startActivity(requireContext(), item)
        }, onItemBookmarkClickListener = { product ->
            viewModel.requestBookmarkProduct(product)
        }, onActionBestPriceProductClickListener = {

            }, onTagBestPriceProductClickListener = { _ ->
                GroupBuyExplainDialog(requireContext()).show()
            }, onComparePriceBestPriceProductClickListener = { product ->
                product.groupBuy?.comparePrice?.url?.let { url ->
                    runCatching {
                        // Only reached when groupBuy, comparePrice and url are all non-null.
                        // runCatching keeps a failing ACTION_VIEW, such as a URL that no installed
                        // app handles, from crashing the screen; the error is only logged.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }.exceptionOrNull()?.let {
                        Timber.e("/// actionView: $url error=$it")
                    }
                }
            })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_product_view_more
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(com.dalvivo.ecommerce.R.color.backgroundColorWhite)

        // The title text is set in code rather than taken from the layout.
        requireView().findViewById<TextView>(R.id.tvTitleProducts).apply {
            text = getString(R.string.title_suggest_for_your)
        }

        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        viewModel.registerStateBookmarkChangeObs()

        // The first load passes true. Pull-to-refresh also passes true, while load-more uses the
        // default argument.
        viewModel.fetchBestPriceAndSuggestProducts(true)
        viewModel.getPaginateProductSuggest()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge also reflects cart changes made on other screens.
        viewModel.getCartNumber()
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvProducts).apply {
            adapter = productAdapter
            // Three columns. The decoration spacings are given in dp and converted to pixels for
            // the current screen density.
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            addItemDecoration(GridSpacingItemDecorationCustom(3, 16f.toPx(context),8f.toPx(context),false))
            setLoadMoreEnabled(true)
            // Each load-more request asks for the next pagination data and for more products.
            // Pull-to-refresh does not call getPaginateProductSuggest.
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.getPaginateProductSuggest()
                    viewModel.fetchBestPriceAndSuggestProducts()
                }
            })
        }
    }

    private fun registerViewModelObs() {
        // Only RequestLogin reacts here, by opening the login flow; every other state is ignored.
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            when (it) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    openLogin()
                }
                else -> {}
            }
        }

        viewModel.navigationScreenObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductSuggestViewModel.NavigationScreenState.NavigationCart -> {
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            ManagerCartFragment::class.java
                        )
                    )
                }
                else -> {}
            }
        }

        viewModel.getProductSuggestObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductSuggestViewModel.GetProductSuggestState.Loading -> {
                    // With true, the loading view appears only if the adapter is still empty, so
                    // an existing list is not covered during a refresh.
                    updateUI(true)
                }
                is ProductSuggestViewModel.GetProductSuggestState.Failed -> {
                    showToastDialog(it.message)
                    updateUI()
                }
                is ProductSuggestViewModel.GetProductSuggestState.Success -> {
                    productAdapter.updateAdapter(it.products, it.forceUpdate)
                    // Only forced updates are tracked, so a list that is extended while scrolling
                    // is not reported again as a new list view.
                    if (it.forceUpdate) {
                        onTrackingListView(it.products)
                    }
                    updateUI()
                }
                else -> {}
            }
        }

        viewModel.getPaginateProductSuggestObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductSuggestViewModel.GetPaginateProductSuggestState.Loading -> {

                }
                is ProductSuggestViewModel.GetPaginateProductSuggestState.Failed -> {

                }
                is ProductSuggestViewModel.GetPaginateProductSuggestState.Success -> {
                    // The random number from the pagination response goes back to the view model
                    // for later requests. A null value leaves it unchanged.
                    it.paginate.randomNumber?.let { randomNumber ->
                        viewModel.changeRandomNumber(randomNumber)
                    }
                }
                else -> {}
            }
        }

        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductSuggestViewModel.BookmarkProductState.Loading -> {}
                is ProductSuggestViewModel.BookmarkProductState.Success -> {
                    // The toast text follows the product's new state: liked if it is now
                    // bookmarked, otherwise unlike.
                    val mess = if (it.product.isBookmarked()) R.string.liked else R.string.unlike
                    showToast(getString(mess))

                    // Returns -1 when the product is not in the adapter, and then nothing else
                    // happens.
                    val position = productAdapter.findPositionAndUpdateBookmarked(
                        it.product.id.orEmpty(),
                        it.product.isBookmarked()
                    )
                    if (position != -1) {
                        val vh =
                            requireView().findViewById<IRecyclerView>(R.id.rvProducts)
                                .findViewHolderForAdapterPosition(position)
                        // A null holder means the row is not currently laid out, so
                        // notifyItemChanged lets it rebind later. A visible row is updated in
                        // place instead. Holders of other types are left as they are.
                        if (vh == null) {
                            productAdapter.notifyItemChanged(position)
                        } else when(vh) {
                            is ProductAdapter.ItemProductVH -> vh.updateBookmarkState(it.product.isBookmarked())
                            is BestPriceProductAdapter.ItemProductVH -> vh.updateBookmarkState(it.product.isBookmarked())
                        }
                    }
                }

                is ProductSuggestViewModel.BookmarkProductState.Failed -> {
                    showToastDialog(it.message)
                }
                else -> {}
            }
        }

        // Carries a pair of product id and new bookmark state for changes reported through the
        // view model, with no toast. It takes the same patch-or-rebind path as a direct bookmark
        // result.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) {
            val position = productAdapter.findPositionAndUpdateBookmarked(
                productId = it.first,
                isBookmarked = it.second
            )
            if (position != -1) {
                val vh =
                    requireView().findViewById<IRecyclerView>(R.id.rvProducts)
                        .findViewHolderForAdapterPosition(position)
                if (vh == null) {
                    productAdapter.notifyItemChanged(position)
                } else when(vh) {
                    is ProductAdapter.ItemProductVH -> vh.updateBookmarkState(it.second)
                    is BestPriceProductAdapter.ItemProductVH -> vh.updateBookmarkState(it.second)
                }
            }
        }

        // This stream also drives the base class loading overlay. A failure only hides it and
        // shows no message.
        viewModel.getBestPriceAndSuggestProductsObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductSuggestViewModel.GetBestPriceAndSuggestProductState.Loading -> {
                    showLoading()
                }

                is ProductSuggestViewModel.GetBestPriceAndSuggestProductState.Success -> {
                    hideLoading()
                    productAdapter.updateAdapter(it.products, it.forceUpdate)
                    updateUI()
                }

                is ProductSuggestViewModel.GetBestPriceAndSuggestProductState.Failed -> {
                    hideLoading()
                    updateUI()
                }

                else -> {}
            }
        }

        viewModel.getCartNumberObs.observe(viewLifecycleOwner) {
            displayBadgeCart(it)
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // Back delegates to the host activity's back handling.
            activity?.onBackPressed()
        }
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            // The view model decides the navigation; the cart screen opens when
            // navigationScreenObs emits NavigationCart.
            viewModel.navigationScreenCart()
        }
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    InputSearchProductV2Fragment::class.java
                )
            )
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener {
                // The spinner is stopped later by updateUI, once this request posts a Success or
                // Failed state.
                viewModel.fetchBestPriceAndSuggestProducts(true)
            }
    }

    private fun onTrackingListView(products: List<Product>) {
        val listProductIds: ArrayList<String> = ArrayList()
        // A product with a null id is sent as an empty string, so the list keeps one entry per
        // product: ids "a" and null become ["a", ""].
        products.forEach { product ->
            listProductIds.add(product.id.orEmpty())
        }
        trackingManager.trackEventAppsFlyer(
            BEvent(
                "af_list_view", mapOf(
                    "af_content_type" to "suggest",
                    "af_content_list" to listProductIds
                )
            )
        )
    }

    /**
     * The two views are mutually exclusive and appear only when the adapter is empty. With
     * isLoading = true and 0 items, the loading view shows. With false and 0 items, the
     * description view shows. With 5 items, both are hidden.
     */
    private fun updateUI(isLoading: Boolean = false) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                .isRefreshing = false
        }

        requireView().findViewById<ConstraintLayout>(R.id.viewLoading)
            .setVisible(isLoading && productAdapter.itemCount == 0)

        requireView().findViewById<ConstraintLayout>(R.id.viewDescription)
            .setVisible(!isLoading && productAdapter.itemCount == 0)
    }

    private fun displayBadgeCart(totalProductCart: Int) {
        // The badge is hidden for a count of 0 or less. setCount runs only for positive counts, so
        // a hidden badge keeps its last number.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(totalProductCart > 0)
        if (totalProductCart > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(totalProductCart)
        }
    }
}
