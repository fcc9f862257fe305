/*
 * Shows a two-column grid of best-price products with swipe-to-refresh, load-more paging,
 * bookmarking, a cart badge and a back-to-top button. onViewCreated sets up the list, the click
 * handlers and the LiveData observers before it asks the view model for the first page, so the
 * first result reaches a view that is already observing. The view model's states drive the adapter
 * and the loading and empty views, and a bookmark result updates one row instead of the whole
 * list. The cart count is fetched again on every onResume, and each forced page load also sends a
 * list-view tracking event with the product ids.
 */
package com.dalvivo.ecommerce.module.product.bestprice

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseFragment
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class BestPriceFragment : BaseFragment() {

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var userPref: UserPref

    internal val viewModel: BestPriceViewModel by viewModels()

    /**
     * Built lazily on first use, which is in initRecyclerView. It calls getString, so it must
     * first be touched while the fragment is attached. Product and action taps both open the
     * detail screen, and a tag tap shows the group-buy explanation dialog.
     */
    private val productAdapter by lazy {
        BestPriceProductAdapter(
            userPref = userPref,
            onItemProductClickListener = { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            },
            onItemBookmarkClickListener = { product ->
                viewModel.requestBookmarkProduct(product)
            },
            onItemActionClickListener = { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            },
            onItemTagClickListener = {
                GroupBuyExplainDialog(requireContext()).show()
            },
            onItemCompareClickListener = { product ->
                product.groupBuy?.comparePrice?.url?.let { link ->
                    runCatching {
                        // Wrapped in runCatching so a link that no app can open only gets logged
                        // instead of crashing. A null compare URL skips this block, so nothing
                        // happens.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                    }.onFailure {
                        Timber.e("/// actionView: compareLink=$link error=$it")
                    }
                }
            },
            buttonAction = getString(R.string.buy_now)
        )
    }

    override fun layoutId(): Int = R.layout.fragment_best_price

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list and its adapter must exist before the observers run, because the Success and
        // bookmark handlers update the adapter and look up view holders in the RecyclerView.
        initRecyclerView()
        initEventListener()
        registerViewModelObs()
        viewModel.registerStateBookmarkChangeObs()
        // forceUpdate = true is passed through to the Success state, which gives it to the adapter
        // and also triggers the list-view tracking event.
        viewModel.fetchProductBestPrice(forceUpdate = true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge shows cart changes made in other screens, such as the
        // cart or product detail.
        viewModel.getCartNumber()
    }

    private fun registerViewModelObs() {
        // Only RequestLogin is handled here. Any other authentication state is ignored.
        viewModel.authenticationObs.observe(viewLifecycleOwner) { state ->
            if (state is BaseEcommerceViewModel.AuthenticationState.RequestLogin) {
                openLogin()
            }
        }
        viewModel.getBestPriceObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BestPriceViewModel.GetBestPriceState.Loading -> {
                    updateUI(isLoading = true)
                }
                is BestPriceViewModel.GetBestPriceState.Failed -> {
                    // A failure keeps the items already in the adapter and only clears the loading
                    // indicators.
                    showToastDialog(state.message)
                    updateUI(isLoading = false)
                }
                is BestPriceViewModel.GetBestPriceState.Success -> {
                    productAdapter.updateAdapter(state.products, state.forceUpdate)
                    // Only forced loads are tracked, so load-more pages do not send a list-view
                    // event of their own.
                    if (state.forceUpdate) {
                        onTrackingListView(state.products)
                    }
                    updateUI(isLoading = false)
                }
            }
        }
        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BestPriceViewModel.BookmarkProductState.Loading -> Unit
                is BestPriceViewModel.BookmarkProductState.Success -> {
                    val toastMessage = if (state.product.isBookmarked()) {
                        getString(R.string.liked)
                    } else {
                        getString(R.string.unlike)
                    }
                    showToast(toastMessage)
                    // Returns -1 when no item matches the id. A null product id is searched for as
                    // an empty string.
                    val position = productAdapter.findPositionAndUpdateBookmarked(
                        state.product.id.orEmpty(),
                        state.product.isBookmarked()
                    )
                    if (position != -1) {
                        // A visible holder gets its bookmark icon changed in place with no full
                        // rebind. An off-screen position (null holder) is marked changed so it
                        // rebinds with the new state when it scrolls back. Any other holder type
                        // is left alone.
                        when (val vh = requireView().findViewById<IRecyclerView>(R.id.rvProducts).findViewHolderForAdapterPosition(position)) {
                            null -> productAdapter.notifyItemChanged(position)
                            is BestPriceProductAdapter.ItemProductVH -> vh.updateBookmarkState(state.product.isBookmarked())
                        }
                    }
                }
                is BestPriceViewModel.BookmarkProductState.Failed -> {
                    showToastDialog(state.message)
                }
            }
        }
        viewModel.navigationScreenObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BestPriceViewModel.NavigationScreenState.NavigationCart -> {
                    // Cart taps go through viewModel.navigationScreenCart, and the screen only
                    // opens when this state comes back.
                    startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
                }
            }
        }

        viewModel.getCartNumberObs.observe(viewLifecycleOwner) { number ->
            displayBadgeCart(number)
        }
    }


    private fun initEventListener() {
        // Pull-to-refresh reloads with forceUpdate, following the same path as the first load.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel.fetchProductBestPrice(forceUpdate = true)
        }

        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), InputSearchProductV2Fragment::class.java))
        }

        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            viewModel.navigationScreenCart()
        }

        requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setOnDelayClickListener {
            requireView().findViewById<IRecyclerView>(R.id.rvProducts).smoothScrollToPosition(0)
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvProducts).apply {
            adapter = productAdapter
            // Two vertical columns, and the spacing decoration below is also set up for 2 spans.
            // The 16 and 8 dp values are turned into pixels for the current screen density.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    2,
                    16F.toPx(context),
                    8F.toPx(context),
                    false
                )
            )
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    // Called with no forceUpdate argument, so the view model's default applies and
                    // no list-view tracking is sent.
                    viewModel.fetchProductBestPrice()
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // A GridLayoutManager is also a LinearLayoutManager, so the first branch
                    // handles the grid set up above. For a staggered grid only the first span's
                    // position is used. An unknown manager gives 0, which hides the button.
                    val firstVisibleItemPosition = when (val layoutManager = recyclerView.layoutManager) {
                        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is StaggeredGridLayoutManager -> {
                            val firstPositions = IntArray(layoutManager.spanCount)
                            layoutManager.findFirstVisibleItemPositions(firstPositions)
                            firstPositions[0]
                        }
                        else -> 0
                    }

                    // The button is hidden at position 0 and also at -1, which the manager returns
                    // when nothing is visible. In this two-column grid it appears once the first
                    // row has scrolled off, because the first visible position then becomes at
                    // least 2.
                    requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setVisible(firstVisibleItemPosition >= 1)
                }
            })
        }
    }

    private fun updateUI(isLoading: Boolean) {
        // The swipe spinner is cleared on every state, Loading included. During a reload the
        // spinner stops and, if the list is empty, the full-screen loading view takes over.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
        // The loading view only covers an empty list. For example, while page two loads with 20
        // items already shown, neither this view nor the description view appears.
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && productAdapter.itemCount == 0)
        // The description view is shown only when loading has finished and the list is still
        // empty.
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && productAdapter.itemCount == 0)
    }

    private fun displayBadgeCart(numberBadge: Int) {
        // A count of zero or below hides the badge, and the number is only set when it is
        // positive.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(numberBadge > 0)
        if (numberBadge > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(numberBadge)
        }
    }


    private fun onTrackingListView(products: List<Product>) {
        // A null id becomes an empty string, so the list of ids keeps the same size and order as
        // the products.
        val arrProductId = products.map {
            it.id.orEmpty()
        }
        trackingManager.trackEventAppsFlyer(
            BEvent(
                name = "af_list_view",
                data = mapOf(
                    "af_content_type" to "best_price_product",
                    "af_content_list" to arrProductId
                )
            )
        )
    }
}
