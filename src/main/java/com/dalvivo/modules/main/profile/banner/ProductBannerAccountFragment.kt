/*
 * Shows the products of one banner in a two-column grid, with a title, a cart badge and a
 * back-to-top button. onViewCreated passes the banner id from the fragment arguments to
 * ProductBannerAccountViewModel, asks it for the first product page and the banner detail, then
 * wires click listeners, observers and the list. Each observer turns a view-model state into UI
 * changes: it fills productAdapter, toggles the loading and empty views, patches one row after a
 * bookmark change, or opens the cart screen. The cart count is requested again on every onResume.
 */
package com.dalvivo.modules.main.profile.banner

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.card.MaterialCardView
import com.dalvivo.R
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.GridSpacingItemDecoration
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView

import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class ProductBannerAccountFragment : BaseEcommerceFragment() {

    @Inject
    lateinit var userPref: UserPref

    /**
     * Null when the arguments lack "banner_id"; onViewCreated then makes no product or
     * banner-detail request at all.
     */
    private val bannerId by lazy {
        arguments?.getString("banner_id")
    }

    /**
     * Used only as an initial title; a successful banner-detail result overwrites it.
     */
    private val bannerName by lazy {
        arguments?.getString("banner_name")
    }

    internal val viewModel by viewModels<ProductBannerAccountViewModel>()

    /**
     * Created lazily, so userPref is read on first use and not at construction, and the same
     * adapter instance is reused across view recreations of this fragment.
     */
    private val productAdapter by lazy {
        ProductAdapter(
            userPref,
            onItemProductClickListener = { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            }, onItemBookmarkClickListener = { product ->
                viewModel.requestBookmarkProduct(product)
            }, onActionBestPriceProductClickListener = {
            }, onTagBestPriceProductClickListener = {
                GroupBuyExplainDialog(requireContext()).show()
            }, onComparePriceBestPriceProductClickListener = {
                it.groupBuy?.comparePrice?.url?.let { url ->
                    runCatching {
                        // runCatching keeps a URL that no app can open, or that makes
                        // startActivity throw, from crashing the screen; the failure is only
                        // logged.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }.onFailure {
                        Timber.e("/// actionView: $url error=$it")
                    }
                }
            }
        )
    }

    override fun layoutId(): Int {
        return R.layout.fragment_product_banner_account
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The id is stored on the view model before the first page request, because
        // getProductBannerAccount takes no id itself. It is called with true here and on swipe
        // refresh, while load-more calls it with no argument.
        bannerId?.let { bannerId ->
            viewModel.onChangeBannerId(bannerId)
            viewModel.getProductBannerAccount(true)
            viewModel.getBannerDetail(bannerId)
        }

        bannerName?.let {
            requireView().findViewById<TextView>(R.id.tvTitle).text = bannerName
        }

        // The listeners and observers are set up after the requests above are sent, and the
        // adapter is attached last.
        initEventListener()
        registerViewModelObs()
        initRecyclerView()
    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the badge reflects items added or removed on the cart or detail
        // screens before coming back.
        viewModel.getCartNumber()
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvProductsBannerAccount).apply {
            adapter = productAdapter
            layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
            // The span count of 2 matches the grid above; the 11 spacing is converted to pixels
            // for this context.
            addItemDecoration(GridSpacingItemDecoration(2, 11f.toPx(requireContext()), false))
            // Fired by the list when more items are needed; it calls the default overload, unlike
            // the refresh path.
            setOnLoadMoreListener(object: IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.getProductBannerAccount()
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Finds the adapter position at the top of the list; for a staggered grid it
                    // takes the first span's value, and an unknown manager yields 0.
                    val topVisiblePosition = when (val layoutManager = recyclerView.layoutManager) {
                        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is StaggeredGridLayoutManager -> layoutManager.findFirstVisibleItemPositions(IntArray(layoutManager.spanCount))[0]
                        else -> 0
                    }
                    // With two columns, position 4 is the first item of the third row, so the
                    // button appears once about two rows have scrolled off. It hides again when
                    // the top is reached.
                    requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setVisible(topVisiblePosition >= 4)
                }
            })
        }
    }

    private fun registerViewModelObs() {
        // Loading, Failed and Success each call updateUI, which decides between the spinner, the
        // empty description and the list.
        viewModel.getProductBannerAccountObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductBannerAccountViewModel.GetProductBannerAccountState.Loading -> {
                    updateUI(isLoading = true)
                }
                is ProductBannerAccountViewModel.GetProductBannerAccountState.Failed -> {
                    updateUI(isLoading = false)
                }
                is ProductBannerAccountViewModel.GetProductBannerAccountState.Success -> {
                    // The adapter is filled before updateUI runs, so updateUI's itemCount check
                    // sees the new page.
                    productAdapter.updateAdapter(state.products, state.forceUpdate)
                    updateUI(isLoading = false)
                }
            }
        }
        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductBannerAccountViewModel.BookmarkProductState.Failed -> {
                    // Bookmark failures show the message; Loading has no visible effect.
                    showToastDialog(state.message)
                }
                is ProductBannerAccountViewModel.BookmarkProductState.Loading -> {

                }
                is ProductBannerAccountViewModel.BookmarkProductState.Success -> {
                    showToast(getString(if (state.product.bookmarked) R.string.liked else R.string.unlike))
                    // Returns -1 when the product is not in the list. A missing id is passed as an
                    // empty string.
                    val foundIdx = productAdapter.findPositionAndUpdateBookmarked(state.product.id.orEmpty(), state.product.bookmarked)
                    if (foundIdx != -1) {
                        // A holder that is on screen is updated in place. A null holder means the
                        // row is off screen, so notifyItemChanged makes it rebind when it returns.
                        // Both the regular and the best-price holder types are handled.
                        when (val vh = requireView().findViewById<IRecyclerView>(R.id.rvProductsBannerAccount)
                            .findViewHolderForAdapterPosition(foundIdx)) {
                            null -> productAdapter.notifyItemChanged(foundIdx)
                            is ProductAdapter.ItemProductVH -> vh.updateBookmarkState(state.product.bookmarked)
                            is BestPriceProductAdapter.ItemProductVH -> vh.updateBookmarkState(state.product.bookmarked)
                        }
                    }
                }
            }
        }
        // Applies bookmark changes reported by the view model as a (productId, isBookmarked) pair.
        // It patches the row the same way as above but shows no toast.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) { (productId, isBookmarked) ->
            val foundIdx = productAdapter.findPositionAndUpdateBookmarked(productId, isBookmarked)
            if (foundIdx != -1) {
                when (val vh = requireView().findViewById<IRecyclerView>(R.id.rvProductsBannerAccount)
                    .findViewHolderForAdapterPosition(foundIdx)) {
                        null -> productAdapter.notifyItemChanged(foundIdx)
                        is ProductAdapter.ItemProductVH -> vh.updateBookmarkState(isBookmarked)
                        is BestPriceProductAdapter.ItemProductVH -> vh.updateBookmarkState(isBookmarked)
                }
            }
        }
        // Only Success changes the title, to the banner name or to an empty string when the name
        // is null; other states leave the title from the arguments.
        viewModel.getBannerDetailObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductBannerAccountViewModel.GetBannerDetailState.Success -> {
                    requireView().findViewById<TextView>(R.id.tvTitle).text = state.banner.name.orEmpty()
                }
                else -> {}
            }
        }
        // Cart taps go through the view model, which reports this state; the cart screen is then
        // opened hosted in IntentActivity.
        viewModel.navigationScreenObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductBannerAccountViewModel.NavigationScreenState.NavigationCart -> {
                    startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
                }
            }
        }
        viewModel.getCartNumberObs.observe(viewLifecycleOwner) { cartNumber ->
            displayBadgeCart(cartNumber)
        }
    }

    private fun initEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // Does nothing if the fragment is no longer attached to an activity.
            activity?.onBackPressed()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel.getProductBannerAccount(true)
        }
        requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setOnDelayClickListener {
            requireView().findViewById<IRecyclerView>(R.id.rvProductsBannerAccount).smoothScrollToPosition(0)
        }
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            viewModel.navigationScreenCart()
        }
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), InputSearchProductV2Fragment::class.java))
        }
    }

    /**
     * A zero or negative count hides the badge and leaves its number unchanged.
     */
    private fun displayBadgeCart(count: Int) {
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(count > 0)
        if (count > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(count)
        }
    }

    /**
     * Every state ends the pull-to-refresh indicator, Loading included. Both views depend on an
     * empty list: Loading with 0 items shows viewLoading, Failed or Success with 0 items shows
     * viewDescription, and with any items both are hidden.
     */
    private fun updateUI(isLoading: Boolean = false) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && productAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && productAdapter.itemCount == 0)
    }
}
