/*
 * Shows a paginated three-column grid of top-ranked products, with pull-to-refresh, load-more,
 * bookmarking and a back-to-top button. onViewCreated sets up the list, listeners and LiveData
 * observers, then requests the first page from TopProductViewModel with the argument true. Later
 * pages are requested by the list's load-more callback. The view model reports fetch and bookmark
 * results as state objects: fetched products go to the adapter, and a bookmark change is written
 * into the adapter and shown on its row. updateUI matches the refresh spinner, loading view and
 * empty description to the adapter's current item count.
 */
package com.dalvivo.ecommerce.module.product.ranking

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
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.base.BaseFragment
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_top_product.*
import timber.log.Timber

@AndroidEntryPoint
class TopProductFragment : BaseFragment() {

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var trackingManager: TrackingManager

    private val viewModel by viewModels<TopProductViewModel>()

    /**
     * Built lazily on first use in initRecyclerView, after Hilt has injected userPref. In order,
     * the lambdas open the product detail, request a bookmark toggle, do nothing, show the
     * group-buy explanation dialog, and open the group buy's compare-price URL.
     */
    private val productAdapter: ProductAdapter by lazy {
        ProductAdapter(
            userPref,
            { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            },
            { product ->
                viewModel.requestBookmarkProduct(product)
            },
            {
                // no-op
            },
            {
                GroupBuyExplainDialog(requireContext()).show()
            },
            { product ->
                product.groupBuy?.comparePrice?.url?.let { url ->
                    runCatching {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }.onFailure {
                        Timber.e("/// actionView: $url error=$it")
                    }
                }
            },
            isShowIconRanking = true,
            isShowIconBookmark = true
        )
    }

    override fun layoutId(): Int = R.layout.fragment_top_product

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        // activity is null when the fragment is detached, in which case only the icon color is
        // set.
        activity?.let { setStatusBarColor(it, R.color.backgroundColorWhite) }

        // The observers are attached before the fetch at 89, so its Loading state reaches a ready
        // screen. updateUI runs first with an empty adapter, which shows the empty description
        // until data arrives.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        updateUI()

        // Called after registerViewModelObs, so changes it reports reach the
        // onBookmarkProductChangeObs observer.
        viewModel.registerStateBookmarkChangeObs()
        viewModel.fetchTopProducts(true)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the cart count on every resume, not only when the view is created.
        viewModel.getCartNumber()
    }

    private fun initRecyclerView() {
        rvProducts.apply {
            adapter = productAdapter
            layoutManager = GridLayoutManager(this.context, 3, RecyclerView.VERTICAL, false)
            // The first argument is the span count and must stay equal to the grid's 3 columns.
            // The two spacings are given in dp and converted to pixels.
            addItemDecoration(GridSpacingItemDecorationCustom(3, toPx(16.0f, this.context), toPx(8.0f, this.context), false))
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    // Load-more calls fetchTopProducts with no argument, while the first load and
                    // pull-to-refresh pass true.
                    viewModel.fetchTopProducts()
                }
            })

            // Show the back-to-top button once the list has scrolled past the first row
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager
                    val firstItemPosition = when (layoutManager) {
                        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is StaggeredGridLayoutManager -> layoutManager.findFirstVisibleItemPositions(IntArray(layoutManager.spanCount))[0]
                        else -> 0
                    }
                    // With 3 columns, the button appears once item 3, the first item of the second
                    // row, is the first visible position; at position 2 it is hidden again.
                    viewBackToTop.setVisible(firstItemPosition >= 3)
                }
            })
        }
    }

    private fun registerViewModelObs() {
        viewModel.getTopProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is TopProductViewModel.GetTopProductsState.Loading -> {
                    updateUI(true)
                }
                is TopProductViewModel.GetTopProductsState.Failed -> {
                    showToastDialog(state.message)
                    updateUI()
                }
                is TopProductViewModel.GetTopProductsState.Success -> {
                    // The adapter receives the forceUpdate flag. The AppsFlyer list-view event is
                    // sent only for Success states with forceUpdate set.
                    productAdapter.updateAdapter(state.products, state.forceUpdate)
                    if (state.forceUpdate) {
                        onTrackingListView(state.products)
                    }
                    updateUI()
                }
            }
        }

        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is TopProductViewModel.BookmarkProductState.Loading -> {
                }
                is TopProductViewModel.BookmarkProductState.Success -> {
                    showToast(
                        getString(
                            if (state.product.isBookmarked()) R.string.liked else R.string.unlike
                        )
                    )
                    // Returns NO_POSITION when the product is not in the list. If the row has no
                    // bound holder, notifyItemChanged rebinds it later. If the holder is bound,
                    // the bookmark icon is updated in place. Holders of any other type are left
                    // unchanged.
                    val position = productAdapter.findPositionAndUpdateBookmarked(state.product.id.orEmpty(), state.product.isBookmarked())
                    if (position != RecyclerView.NO_POSITION) {
                        val itemView = rvProducts.findViewHolderForAdapterPosition(position)
                        if (itemView == null) {
                            productAdapter.notifyItemChanged(position)
                        } else {
                            when (itemView) {
                                is ProductAdapter.ItemProductVH -> {
                                    itemView.updateBookmarkState(state.product.isBookmarked())
                                }
                                is BestPriceProductAdapter.ItemProductVH -> {
                                    itemView.updateBookmarkState(state.product.isBookmarked())
                                }
                            }
                        }
                    }
                }
                is TopProductViewModel.BookmarkProductState.Failed -> {
                    showToastDialog(state.message)
                }
            }
        }

        // info.first is the product id and info.second the bookmarked flag. It goes through the
        // same position lookup and row update as a direct bookmark success.
        viewModel.onBookmarkProductChangeObs
            .observe(viewLifecycleOwner) { info ->
                val updatePosition = productAdapter.findPositionAndUpdateBookmarked(info.first, info.second)
                if (updatePosition != RecyclerView.NO_POSITION) {
                    val itemView = rvProducts.findViewHolderForAdapterPosition(updatePosition)
                    if (itemView == null) {
                        productAdapter.notifyItemChanged(updatePosition)
                    } else {
                        when (itemView) {
                            is ProductAdapter.ItemProductVH -> {
                                itemView.updateBookmarkState(info.second)
                            }
                            is BestPriceProductAdapter.ItemProductVH -> {
                                itemView.updateBookmarkState(info.second)
                            }
                        }
                    }
                }
            }
    }

    private fun setEventListener() {
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.fetchTopProducts(true)
        }
        viewBackToTop.setOnDelayClickListener {
            // Animates back to the first item; the scroll listener then hides the button.
            rvProducts.smoothScrollToPosition(0)
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // Every call stops the pull-to-refresh spinner, including the Loading state, so the
        // spinner stops as soon as a refresh starts loading.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }

        // With 0 items, Loading shows the loading view and hides the description; with 30 items
        // during load-more, neither is shown; when not loading, 0 items shows only the
        // description.
        viewLoading.setVisible(isLoading && productAdapter.itemCount == 0)

        if (!isLoading && productAdapter.itemCount == 0) {
            viewDescription.setVisible(true)
        } else {
            viewDescription.setVisible(false)
        }
    }

    private fun onTrackingListView(products: List<Product>) {
        // Ids are kept in product order. A null id becomes an empty string, so the list length
        // always equals the product count.
        val productIds: MutableList<String> = mutableListOf()
        products.forEach { product ->
            productIds.add(product.id.orEmpty())
        }
        // Sent to AppsFlyer with the content type "top_product" and the id list.
        trackingManager.trackEventAppsFlyer(
            BEvent(
                name = "af_list_view",
                data = mapOf("af_content_type" to "top_product", "af_content_list" to productIds)
            )
        )
    }

    companion object {
        /**
         * Takes no arguments and sets no fragment arguments.
         */
        fun newInstance(): TopProductFragment {
            return TopProductFragment()
        }
    }
}
