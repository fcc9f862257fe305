/*
 * Shows a two-column grid of products for a keyword passed in the fragment arguments, paging them
 * through TrendingKeywordProductViewModel and mirroring its LiveData streams in the views.
 * onViewCreated builds the list, wires the click listeners and registers the observers, then hands
 * the keyword to the view model before requesting the first page. Bookmark taps go to the view
 * model, and its results come back to onUpdateBookmark, which patches the affected row instead of
 * reloading the list. updateUI drives the loading, empty and pull-to-refresh indicators, and the
 * cart badge is refreshed on every resume and every pull-to-refresh.
 */
package com.dalvivo.ecommerce.module.trending

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel.AuthenticationState
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.trending.TrendingKeywordProductViewModel.BookmarkProductState
import com.dalvivo.ecommerce.module.trending.TrendingKeywordProductViewModel.GetTrendingProductState
import com.dalvivo.ecommerce.module.trending.TrendingKeywordProductViewModel.NavigationScreenState
import com.dalvivo.ecommerce.module.trending.TrendingKeywordProductViewModel.UIState
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_product_view_more.*
import timber.log.Timber

@AndroidEntryPoint
class TrendingKeywordProductFragment : BaseEcommerceFragment() {

    companion object {
        /**
         * Argument key that keyword reads, so the launching code must put the keyword string under
         * this name.
         */
        const val EXTRA_KEYWORD = "extra-keyword"
    }

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var trackingManager: TrackingManager

    private val viewModel: TrendingKeywordProductViewModel by viewModels()

    override fun layoutId(): Int = R.layout.fragment_product_view_more

    /**
     * Lazy, so the adapter is first built in initRecyclerView, after Hilt has injected userPref
     * and after the view model is reachable from the click lambdas.
     */
    private val productAdapter by lazy {
        ProductAdapter(
            userPref = userPref,
            onItemProductClickListener = { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            },
            onItemBookmarkClickListener = { product ->
                viewModel.requestBookmarkProduct(product)
            },
            onActionBestPriceProductClickListener = { },
            onTagBestPriceProductClickListener = { GroupBuyExplainDialog(requireContext()).show() },
            onComparePriceBestPriceProductClickListener = { product ->
                product.groupBuy?.comparePrice?.url?.let { url ->
                    runCatching {
                        // runCatching catches failures such as a malformed URL or no app able to
                        // handle ACTION_VIEW; these are only logged and the user stays on this
                        // screen.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }.exceptionOrNull()?.run {
                        Timber.e("/// actionView: $url error=$this")
                    }
                }
            }
        )
    }

    /**
     * With no arguments or no value under EXTRA_KEYWORD this is an empty string, so the title is
     * blank and the view model receives "".
     */
    private val keyword by lazy {
        arguments?.getString(EXTRA_KEYWORD).orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        view.findViewById<TextView>(R.id.tvTitleProducts).text = keyword

        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        viewModel.setKeyword(keyword)
        // Passing true here and on pull-to-refresh starts a fresh load, while the load-more
        // listener calls with the default argument to fetch the next page.
        viewModel.fetchProducts(true)
    }

    override fun onResume() {
        super.onResume()

        // Asked on every resume, so the badge reflects cart changes made in screens opened from
        // here, such as the cart itself.
        viewModel.getCartNumber()
    }

    private fun initRecyclerView() {
        rvProducts.run {
            adapter = productAdapter
            // Two columns; the decoration below takes the same span count of 2, with 16 and 8
            // converted from dp to pixels for the current screen density.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            val spacingInPixels = 16f.toPx(context)
            val spacingInPixels1 = 8f.toPx(context)
            addItemDecoration(GridSpacingItemDecorationCustom(2, spacingInPixels, spacingInPixels1, false))
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.fetchProducts()
                }
            })
        }
    }

    private fun registerViewModelObs() {
        viewModel.run {
            registerStateBookmarkChangeObs()

            authenticationObs.observe(viewLifecycleOwner) {
                when (it) {
                    is AuthenticationState.RequestLogin -> openLogin()
                }
            }

            navigationScreenObs.observe(viewLifecycleOwner) {
                when (it) {
                    is NavigationScreenState.NavigationCart ->
                        startActivity(
                            IntentActivity.getIntent(
                                requireContext(),
                                ManagerCartFragment::class.java
                            )
                        )
                    is NavigationScreenState.NavigationSearch ->
                        startActivity(
                            IntentActivity.getIntent(
                                requireContext(),
                                InputSearchProductV2Fragment::class.java
                            )
                        )
                }
            }

            bookmarkProductsObs.observe(viewLifecycleOwner) {
                when (it) {
                    is BookmarkProductState.Success -> {
                        showToast(
                            getString(
                                if (it.product.isBookmarked()) R.string.liked
                                else R.string.unlike
                            )
                        )
                        // A product without an id is passed as an empty string, and
                        // onUpdateBookmark then does nothing when the adapter finds no matching
                        // row.
                        onUpdateBookmark(it.product.id.orEmpty(), it.product.isBookmarked())
                    }
                    else -> {}
                }
            }

            onUpdateBookmarkProductsObs.observe(viewLifecycleOwner) {
                when (it) {
                    is BookmarkProductState.Update -> {
                        // Applies every bookmark change the view model has collected, then calls
                        // removeBookmarkedProduct once after all of them, so the same batch is not
                        // applied again on the next Update state.
                        getBookmarkedProducts().forEach {
                            onUpdateBookmark(it.productId, it.isBookmarked)
                        }
                        removeBookmarkedProduct()
                    }
                    else -> {}
                }
            }

            getTrendingProductsObs.observe(viewLifecycleOwner) {
                when (it) {
                    is GetTrendingProductState.Success -> {
                        // forceUpdate comes from the state and decides how the adapter merges this
                        // page; updateUI then clears the spinner and sets the empty view from the
                        // new item count.
                        productAdapter.updateAdapter(it.products, it.forceUpdate)
                        updateUI()
                    }
                }
            }

            uiStateObs.observe(viewLifecycleOwner) {
                when (it) {
                    is UIState.Loading -> updateUI(true)
                    is UIState.StopLoading -> updateUI()
                    is UIState.Failed -> {
                        // The error is shown as a dialog, and the indicators are then reset so a
                        // failed refresh does not keep spinning.
                        showToastDialog(it.message)
                        updateUI()
                    }
                }
            }

            getCartNumberObs.observe(viewLifecycleOwner) {
                displayBadgeCart(it)
            }
        }
    }

    private fun setEventListener() {
        ivBack.setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        ivCart.setOnDelayClickListener {
            viewModel.navigationScreenCart()
        }
        ivSearch.setOnDelayClickListener {
            viewModel.navigationScreenSearch()
        }
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.fetchProducts(true)
            viewModel.getCartNumber()
        }
    }

    private fun onUpdateBookmark(productId: String, isBookmarked: Boolean) {
        // The adapter updates its own data first and returns -1 when no row has this id, in which
        // case nothing else happens.
        val position = productAdapter.findPositionAndUpdateBookmarked(productId, isBookmarked)
        if (position != -1) {
            // A visible row is updated in place without a full rebind; a row that is off screen
            // has no holder, so notifyItemChanged makes it rebind when it scrolls back.
            val holder = rvProducts.findViewHolderForAdapterPosition(position)
            if (holder == null) {
                productAdapter.notifyItemChanged(position)
            } else {
                // Both holder types are checked because the list can contain best-price rows as
                // well as normal product rows.
                if (holder is ProductAdapter.ItemProductVH) {
                    holder.updateBookmarkState(isBookmarked)
                } else if (holder is BestPriceProductAdapter.ItemProductVH) {
                    holder.updateBookmarkState(isBookmarked)
                }
            }
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // Every state change ends a pull-to-refresh spinner, whether it was a load, a failure or a
        // success.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        // The full-screen loader and the empty description appear only when the list has no items:
        // loading with 0 items shows the loader, finishing with 0 items shows the description, and
        // with 10 items neither is shown.
        viewLoading.setVisible(isLoading && productAdapter.itemCount == 0)
        viewDescription.setVisible(!isLoading && productAdapter.itemCount == 0)
    }

    private fun displayBadgeCart(numberCart: Int) {
        // A count of zero or less hides the badge and leaves the last count as it was; a positive
        // count shows it and sets the new number.
        ivCart.setShow(numberCart > 0)

        if (numberCart > 0) {
            ivCart.setCount(numberCart)
        }
    }
}
