/*
 * Shows a two-column grid of one shop's products for a listing type taken from the fragment
 * arguments, with paging, pull-to-refresh, bookmarking and a cart badge. onViewCreated sets up the
 * list, the click handlers and the LiveData observers, and only then starts the first fetch. Every
 * load goes through ProductOverviewViewModel.fetchProducts. The first load and refreshes pass
 * forceUpdate = true, while load-more calls leave it at the view model's default, and the flag is
 * handed on to the adapter with the results. Bookmark results arrive both as a direct response and
 * through a separate change stream, and both update only the affected row. The cart count is
 * reloaded on every resume.
 */
package com.dalvivo.ecommerce.module.shop.explore.overview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.core.pref.LanguagePref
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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class ProductOverviewFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {
    override fun layoutId(): Int {
        return R.layout.fragment_product_view_more
    }

    @Inject
    lateinit var appLanguagePref: LanguagePref

    @Inject
    lateinit var userPref: UserPref

    /**
     * Read once from the arguments on first use. A null value makes onViewCreated close the host
     * activity, and it also stops refresh and load-more.
     */
    private val shopId: String? by lazy {
        arguments?.getString(EXTRA_SHOP_ID)
    }

    private val type: String? by lazy {
        arguments?.getString(EXTRA_TYPE)
    }

    private val title: String? by lazy {
        arguments?.getString(EXTRA_TITLE)
    }

    /**
     * Lazy, so the adapter is built only after Hilt has injected userPref. Reading a lateinit
     * field before injection would throw. The viewModel inside the lambdas is read only when a
     * click happens.
     */
    private val productAdapter: ProductAdapter by lazy {
        ProductAdapter(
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
                product.groupBuy?.comparePrice?.url?.let { url ->
                    kotlin.runCatching {
                        // Wrapped in runCatching because startActivity throws if no installed app
                        // can handle the URI. On failure the error is logged and nothing is shown
                        // to the user.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }.onFailure {
                        Timber.e("/// actionView: $url error=$it")
                    }
                }
            }
        )
    }

    private val viewModel: ProductOverviewViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        updateUI()
        viewModel.registerStateBookmarkChangeObs()

        // Both shopId and type are required to load anything. title may still be null, which
        // leaves the heading empty.
        if (shopId == null || type == null) {
            activity?.finish()
        } else {
            requireView().findViewById<TextView>(R.id.tvTitleProducts).text = title
            // The first load forces an update, the same as a swipe refresh.
            viewModel.fetchProducts(shopId!!, type!!, forceUpdate = true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge also catches cart changes made on other screens, such
        // as the cart or product detail.
        viewModel.getCartNumber()
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvProducts).run {
            adapter = productAdapter
            // The span count of 2 must match the spanCount given to the spacing decoration below,
            // or the item gaps will be misaligned.
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    spanCount = 2, spacingHorizontal = 16f.toPx(context), spacingVertical = 8f.toPx(context), includeEdge = false
                )
            )
            setLoadMoreEnabled(true)
            // Paging calls fetchProducts without forceUpdate, so the view model's default decides
            // how the new page is merged.
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    if (shopId == null || type == null) return
                    viewModel.fetchProducts(shopId!!, type!!)
                }
            })
        }
    }

    private fun registerViewModelObs() {
        viewModel.authenticationObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    // openLogin is called only when the view model asks for a login. Other
                    // authentication states are ignored.
                    openLogin()
                }
                else -> Unit
            }
        }
        viewModel.navigationScreenObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductOverviewViewModel.NavigationScreenState.NavigationCart -> {
                    startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
                }
            }
        }
        // Loading shows the full-screen loader only while the list is still empty. Failed and
        // Success both call updateUI() to stop the refresh spinner and re-check the empty state.
        viewModel.getProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductOverviewViewModel.GetProductsState.Loading -> updateUI(true)
                is ProductOverviewViewModel.GetProductsState.Failed -> {
                    showToastDialog(state.message)
                    updateUI()
                }
                is ProductOverviewViewModel.GetProductsState.Success -> {
                    productAdapter.updateAdapter(state.products, state.forceUpdate)
                    updateUI()
                }
            }
        }
        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductOverviewViewModel.BookmarkProductState.Loading -> Unit
                is ProductOverviewViewModel.BookmarkProductState.Failed -> showToastDialog(state.message)
                is ProductOverviewViewModel.BookmarkProductState.Success -> {
                    // The toast reflects the state the server returned, not the state the user
                    // tapped.
                    val status = if (state.product.isBookmarked()) R.string.liked else R.string.unlike
                    showToast(getString(status))

                    // Returns the row to redraw. A product the adapter does not hold gives
                    // NO_POSITION, and then nothing is redrawn.
                    val position = productAdapter.findPositionAndUpdateBookmarked(
                        state.product.id ?: "",
                        state.product.isBookmarked()
                    )
                    when {
                        position != RecyclerView.NO_POSITION -> {
                            val vh = requireView().findViewById<IRecyclerView>(R.id.rvProducts)
                                .findViewHolderForAdapterPosition(position)

                            // A visible holder only has its bookmark icon switched, so the card is
                            // not rebound. A null holder means the row is off-screen, and
                            // notifyItemChanged makes it rebind when it scrolls back. Holders of
                            // any other type are left as they are.
                            when {
                                vh == null -> productAdapter.notifyItemChanged(position)

                                vh is ProductAdapter.ItemProductVH -> {
                                    vh.updateBookmarkState(state.product.isBookmarked())
                                }

                                vh is BestPriceProductAdapter.ItemProductVH -> {
                                    vh.updateBookmarkState(state.product.isBookmarked())
                                }
                            }
                        }
                    }
                }
            }
        }
        // Same row update as above but with no toast. pair.first is the product id and pair.second
        // is the new bookmarked flag, taken from the stream started by
        // registerStateBookmarkChangeObs.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) { pair ->
            val position = productAdapter.findPositionAndUpdateBookmarked(pair.first, pair.second)
            when {
                position != RecyclerView.NO_POSITION -> {
                    val vh = requireView().findViewById<IRecyclerView>(R.id.rvProducts)
                        .findViewHolderForAdapterPosition(position)

                    when {
                        vh == null -> productAdapter.notifyItemChanged(position)

                        vh is ProductAdapter.ItemProductVH -> {
                            vh.updateBookmarkState(pair.second)
                        }

                        vh is BestPriceProductAdapter.ItemProductVH -> {
                            vh.updateBookmarkState(pair.second)
                        }
                    }
                }
            }
        }
        // Each emission replaces the badge count.
        viewModel.getCartNumberObs.observe(viewLifecycleOwner) { number ->
            displayBadgeCart(number)
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            // The click is routed through the view model. navigationScreenObs then opens
            // ManagerCartFragment in IntentActivity.
            viewModel.navigationScreenCart()
        }
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            startActivity(IntentActivity.getIntent(requireContext(), InputSearchProductV2Fragment::class.java))
        }
        // Returns early when the arguments are missing. The spinner is cleared later by updateUI
        // once a result arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            if (shopId == null || type == null) return@setOnRefreshListener
            viewModel.fetchProducts(shopId!!, type!!, forceUpdate = true)
        }
    }

    /**
     * Each call stops the refresh spinner, then picks the loader or the empty view from the
     * adapter size. For example, with 0 items, Loading shows the loader and hides the description,
     * and a Success that brings 0 items hides the loader and shows the description. Once any items
     * exist, both views stay hidden.
     */
    private fun updateUI(isLoading: Boolean = false) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                false
        }
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading)
            .setVisible(isLoading && productAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription)
            .setVisible((!isLoading && productAdapter.itemCount == 0) || false)
    }

    /**
     * A count of zero or less hides the badge, and the number is set only when it is positive.
     */
    private fun displayBadgeCart(count: Int) {
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(count > 0)
        if (count > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(count)
        }
    }

    /**
     * Argument keys that a caller must fill. Missing shop id or type closes the screen, and title
     * is shown as given.
     */
    companion object {
        const val EXTRA_SHOP_ID = "extra-shop-id"
        const val EXTRA_TITLE = "extra-title"
        const val EXTRA_TYPE = "extra-type"
    }
}
