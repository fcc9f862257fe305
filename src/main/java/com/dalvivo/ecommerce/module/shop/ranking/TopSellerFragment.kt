/*
 * Shows the top-seller ranking as a vertical list that loads more pages as it scrolls, backed by
 * TopSellerViewModel. Clicks on adapter items either open screens directly or go to view-model
 * requests, and the results come back through LiveData observers bound to the view lifecycle.
 * Those observers refresh the adapter, update bookmark icons in place, and switch the loading and
 * empty views. A back-to-top button appears once the list has scrolled a few rows down.
 */
package com.dalvivo.ecommerce.module.shop.ranking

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
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shop.feedback.ShopFeedbackFragment
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_top_seller.*
import timber.log.Timber

@AndroidEntryPoint
class TopSellerFragment: BaseEcommerceFragment() {
    companion object {
        fun newInstance() = TopSellerFragment()
    }
    @Inject lateinit var trackingManager: TrackingManager
    @Inject lateinit var userPref: UserPref
    /**
     * Scoped to this fragment, so the same view model, and its loaded pages, survives view
     * recreation while the fragment lives.
     */
    private val viewModel by viewModels<TopSellerViewModel>()

    override fun layoutId() = R.layout.fragment_top_seller

    /**
     * Built lazily on first use in onViewCreated, by which time Hilt has injected userPref, which
     * the adapter needs.
     */
    private val topSellerAdapter: TopSellerAdapter by lazy {
        TopSellerAdapter(
            userPref,
            onItemProductClickListener = { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            },
            onItemBookmarkClickListener = { product ->
                viewModel.requestBookmarkProduct(product)
            },
            onActionBestPriceProductClickListener = {
            },
            onTagBestPriceProductClickListener = {
                GroupBuyExplainDialog(requireContext()).show()
            },
            onComparePriceBestPriceProductClickListener = { product ->
                product.groupBuy?.comparePrice?.url?.let { actionView ->
                    runCatching {
                        // Wrapped in runCatching so that a URL no installed app can open, which
                        // makes startActivity throw, is logged instead of crashing the screen.
                        startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(actionView))
                        )
                    }.onFailure { error -> Timber.e("/// actionView: $actionView error=$error") }
                }
            },
            onItemTopShopClickListener = { shop ->
                startActivity(DeepLinkInApp.getIntentDeepLink("user/${shop.idUser}/commerce"))
            },
            onItemViewFeedbackTopShopClickListener = { shop ->
                viewModel.requestViewShopFeedback(shop)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and layout manager are attached before the observers and the first request,
        // so a Success state always has an adapter to fill.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        // The first load passes true, while later pages come from the load-more listener calling
        // with the default argument.
        viewModel.getTopSellers(true)
        viewModel.registerStateBookmarkChangeObs()
        updateUI()
    }

    override fun onResume() {
        super.onResume()
        /** update cart **/
        viewModel.getBadgeNumberCart()
    }

    private fun initRecyclerView() {
        with(rvRankingSeller) {
            setAdapter(topSellerAdapter)
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpacingItemDecoration(2f.toPx(context = requireContext()), true, true))
            // When the list nears its end, the listener asks the view model for the next page
            // through getTopSellers with its default argument.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.getTopSellers()
                }
            })

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Reads the adapter position of the first visible row from whichever layout
                    // manager is attached, falling back to 0 for unknown types.
                    val firstVisibleItemPosition = when(val layoutManager = recyclerView.layoutManager) {
                        is LinearLayoutManager -> {
                            layoutManager.findFirstVisibleItemPosition()
                        }
                        is GridLayoutManager -> {
                            layoutManager.findFirstVisibleItemPosition()
                        }
                        is StaggeredGridLayoutManager -> {
                            // Takes the first visible position of the first span only; the array
                            // is sized to spanCount so each span gets a slot.
                            layoutManager.findFirstVisibleItemPositions(IntArray(layoutManager.spanCount))[0]
                        }
                        else -> {
                            0
                        }
                    }
                    // Example: with row 2 at the top the button stays hidden, and once row 3 is
                    // first visible it shows.
                    viewBackToTop.setVisible(firstVisibleItemPosition >= 3)

                }
            })
        }

    }

    private fun registerViewModelObs() {
        // Only a login request is handled here; every other authentication state is ignored.
        viewModel.authenticationObs.observe(viewLifecycleOwner, { state ->
            when (state) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    openLogin()
                }
                else -> {}
            }
        })
        viewModel.getTopSellerObs.observe(viewLifecycleOwner, { state ->
            when(state) {
                is TopSellerViewModel.GetTopSellerState.Loading -> {
                    updateUI(isLoading = true)
                }
                is TopSellerViewModel.GetTopSellerState.Success -> {
                    // Whether the adapter replaces its contents or appends to them is set by the
                    // state's forceUpdate flag.
                    topSellerAdapter.updateAdapter(shops = state.shops, forceUpdate = state.forceUpdate)
                    if (state.forceUpdate) {
                        onTrackingListView(listProducts = emptyList())
                    }
                    updateUI()
                }
                is TopSellerViewModel.GetTopSellerState.Error -> {
                    // After an error the loading view is cleared, and the empty-state view shows
                    // if nothing has loaded yet.
                    showToastDialog(message = state.message)
                    updateUI()
                }
                else -> {}
            }
        })
        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner, { state ->
            when(state) {
                is TopSellerViewModel.BookmarkProductState.Loading -> {
                }
                is TopSellerViewModel.BookmarkProductState.Success -> {
                    // The toast text follows the product's bookmark state after the request, so
                    // bookmarking shows the liked message and removing a bookmark shows the unlike
                    // message.
                    val message = (if (state.product.isBookmarked()) R.string.liked else R.string.unlike)
                    showToast(getString(message))
                    // The adapter updates its data and returns every position holding this
                    // product, since one product can appear under more than one shop.
                    val indexItemsWillRefresh = topSellerAdapter.findPositionAndUpdateBookmarked(
                        productId = state.product.id.orEmpty(),
                        isBookmarked = state.product.isBookmarked()
                    )
                    indexItemsWillRefresh.forEach { position ->
                        val viewHolder = rvRankingSeller.findViewHolderForAdapterPosition(position)
                        // A null holder means the row is not currently bound, so notifyItemChanged
                        // makes it rebind with fresh data when it next appears. A bound
                        // ItemTopSellerVH instead updates its icon directly, which avoids
                        // redrawing the whole row. Bound holders of other types are left
                        // untouched.
                        if (viewHolder == null) {
                            topSellerAdapter.notifyItemChanged(position)
                        } else {
                            when(viewHolder) {
                                is TopSellerAdapter.ItemTopSellerVH -> viewHolder.updateBookmarkState(productId = state.product.id.orEmpty(), isBookmarked = state.product.isBookmarked())
                                else -> {}
                            }
                        }
                    }
                }
                is TopSellerViewModel.BookmarkProductState.Failed -> {
                    showToastDialog(state.message)
                }
            }
        })

        // Handles bookmark changes pushed by the view model without a local request, using the
        // same in-place or rebind refresh but showing no toast.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner, { (productId, isBookmark) ->
            val indexItemsWillRefresh = topSellerAdapter.findPositionAndUpdateBookmarked(
                productId = productId,
                isBookmarked = isBookmark
            )
            indexItemsWillRefresh.forEach { position ->
                val viewHolder = rvRankingSeller.findViewHolderForAdapterPosition(position)
                if (viewHolder == null) {
                    topSellerAdapter.notifyItemChanged(position)
                } else {
                    when(viewHolder) {
                        is TopSellerAdapter.ItemTopSellerVH -> viewHolder.updateBookmarkState(productId = productId, isBookmarked = isBookmark)
                        else -> {}
                    }
                }
            }
        })

        viewModel.getCartNumberObs.observe(viewLifecycleOwner, { total ->
            displayBadgeCart(total = total)
        })

        viewModel.openViewShopFeedbackObs.observe(viewLifecycleOwner, { shop ->
            val shopId = shop.id ?: return@observe
            val intent = IntentActivity.getIntent(requireContext(), ShopFeedbackFragment::class.java)
                .apply {
                    // The feedback screen is opened through IntentActivity with the shop id
                    // carried as an intent extra.
                    putExtra("extra_shop_id", shopId)
                }
            startActivity(intent)
        })
    }

    private fun setEventListener() {
        viewBackToTop.setOnDelayClickListener {
            rvRankingSeller.smoothScrollToPosition(0)
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // The spinner shows only while loading an empty list, and the description only when not
        // loading and still empty. For example, loading a second page with 10 rows shown hides
        // both views.
        viewLoading.setVisible(isLoading && topSellerAdapter.itemCount == 0)
        viewDescription.setVisible(!isLoading && topSellerAdapter.itemCount == 0)
    }

    private fun displayBadgeCart(total: Int) {

    }

    private fun onTrackingListView(listProducts: List<Product>) {
        // Each product is mapped to its id, with a null id becoming an empty entry, so the list
        // keeps one entry per product.
        val listContentIds = listProducts.map { product -> product.id.orEmpty() }
        /** tracking event AppsFlyer **/
        val params = BEvent(
            name = "af_list_view",
            data = mapOf(
                "af_content_type" to "top_seller",
                "af_content_list" to listContentIds
            )
        )
        // Sent as a single AppsFlyer list-view event tagged with the top_seller content type.
        trackingManager.trackEventAppsFlyer(params)
    }

}
