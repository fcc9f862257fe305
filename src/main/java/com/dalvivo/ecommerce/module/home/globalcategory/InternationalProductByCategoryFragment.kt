/*
 * Shows a two-column grid of products for one international category, with a full-width
 * top-products row, pull-to-refresh and paged load-more. Requests go to the view model with the
 * category id read from the fragment arguments, and results come back as LiveData states that the
 * observers push into one shared adapter. Bookmark taps also go to the view model, and both the
 * bookmark result and the bookmark changes it reports are applied to whichever rows hold that
 * product id. After each state, updateUI derives the loading and empty-state views from the
 * adapter's item count.
 */
package com.dalvivo.ecommerce.module.home.globalcategory

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpanSizeItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel.AuthenticationState
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.home.globalcategory.InternationalProductByCategoryViewModel.BookmarkProductState
import com.dalvivo.ecommerce.module.home.globalcategory.InternationalProductByCategoryViewModel.GetInternationalProductsByCategoryState
import com.dalvivo.ecommerce.module.home.systemcategory.ItemProductByCategoryType
import com.dalvivo.ecommerce.module.home.systemcategory.ProductBySystemCategoryAdapter
import com.dalvivo.ecommerce.module.home.systemcategory.topproduct.ItemTopProductBySystemCategoryVH
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_product_by_system_category.*
import timber.log.Timber

@AndroidEntryPoint
internal class InternationalProductByCategoryFragment : BaseEcommerceFragment() {

    /**
     * Injected by Hilt before the view is created, so it is set by the time initRecyclerView first
     * builds the lazy adapter.
     */
    @Inject
    lateinit var userPref: UserPref
    internal val viewModel by viewModels<InternationalProductByCategoryViewModel>()

    /**
     * Read once from the arguments set by newInstance; a missing argument yields an empty string,
     * so the value is never null.
     */
    private val categoryId: String by lazy {
        arguments?.getString(EXTRA_CATEGORY_ID, "") ?: ""
    }

    /**
     * Built lazily on first use in initRecyclerView; the grid, the observers and the span lookup
     * share this one instance, so every list change passes through it. The best-price action and
     * view-more callbacks do nothing here.
     */
    private val productBySystemCategoryAdapter by lazy {
        return@lazy ProductBySystemCategoryAdapter(
            userPref = userPref,
            onItemProductClickListener = { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            },
            onItemBookmarkClickListener = { product ->
                viewModel.requestBookmarkProduct(product)
            },
            onActionBestPriceProductClickListener = { _ -> },
            onTagBestPriceProductClickListener = {
                val context = requireContext()
                GroupBuyExplainDialog(context).show()
            },
            onComparePriceBestPriceProductClickListener = { product ->
                product.groupBuy?.comparePrice?.url?.let { url ->
                    try {
                        // Opens the compare-price link in whatever app handles the URL; any
                        // throwable, such as no app being able to open the link, is only logged.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Throwable) {
                        Timber.e("/// actionView: $url error=$e")
                    }
                }
            },
            onViewMoreProductClickListener = {})
    }

    override fun layoutId(): Int = R.layout.fragment_product_by_system_category

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // Listeners and the grid are set up before the observers, so states delivered on observe
        // find the adapter attached. The updateUI call that follows hides the loading and empty
        // views until the first state arrives.
        setEventListener()
        initRecyclerView()
        registerViewModelObs()
        updateUI()
        if (categoryId != null) {
            // The first load passes true as the third argument, as pull-to-refresh does; load-more
            // leaves it out and uses the view model's default.
            viewModel.getInternationalProductsByCategory(
                20,
                categoryId,
                true
            )
        } else {
            showToast(getString(R.string.category_not_found_please_again))
            activity?.finish()
        }
        // Called after the observers are registered; bookmark changes then reach
        // onBookmarkProductChangeObs as pairs of id and bookmarked flag.
        viewModel.registerStateBookmarkChangeObs()
    }

    private fun registerViewModelObs() {
        // Only RequestLogin acts here; other authentication states are ignored.
        viewModel.authenticationObs.observe(viewLifecycleOwner) { state ->
            if (state is AuthenticationState.RequestLogin) {
                openLogin()
            }
        }
        viewModel.getInternationalProductsByCategoryObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is GetInternationalProductsByCategoryState.Loading -> {
                    // The spinner shows only while the adapter is empty, so fetching a further
                    // page keeps the current grid visible.
                    updateUI(true)
                }
                is GetInternationalProductsByCategoryState.Success -> {
                    // Top products are replaced only when the result has forceUpdate set. An empty
                    // top-product list removes the current row.
                    if (state.forceUpdate) {
                        val items = state.data.topProduct?.data ?: emptyList()
                        productBySystemCategoryAdapter.updateTopProducts(items)
                    }

                    val products = state.data.products?.data ?: emptyList()
                    // An empty load-more page does not touch the adapter; a forced one clears it.
                    if (products.isNotEmpty() || state.forceUpdate) {
                        productBySystemCategoryAdapter.updateAdapter(products, true)
                    }
                    updateUI()
                }
                is GetInternationalProductsByCategoryState.Failed -> {
                    // On failure the adapter keeps its items, so updateUI shows the empty
                    // description only when nothing was loaded before.
                    showToastDialog(state.message)
                    updateUI()
                }
            }
        }

        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is BookmarkProductState.Loading -> {}
                is BookmarkProductState.Success -> {
                    // The toast text follows the product's new state: liked after bookmarking,
                    // unlike after removing the bookmark.
                    showToast(
                        getString(
                            if (state.product.isBookmarked()) {
                                R.string.liked
                            } else {
                                R.string.unlike
                            }
                        )
                    )
                    // A product with a null id is passed on as an empty string.
                    onChangeUIBookmark(state.product.id ?: "", state.product.isBookmarked())
                }
                is BookmarkProductState.Failed -> {
                    showToastDialog(state.message)
                }
            }
        }

        // Each pair holds a product id and its bookmarked flag; it updates the grid the same way a
        // direct bookmark result does.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) {
            onChangeUIBookmark(it.first, it.second)
        }
    }

    private fun setEventListener() {
        swipeRefreshLayout.setOnRefreshListener {
            if (categoryId != null) {
                viewModel.getInternationalProductsByCategory(
                    20,
                    categoryId,
                    true
                )
            }
        }
    }

    private fun onChangeUIBookmark(productId: String, isBookmarked: Boolean) {
        // Both adapter lookups update the stored product and return -1 when the id is not found.
        // The top-products lookup returns the row's adapter position and the product's index
        // within that row.
        val (topItemPosition, topProductPosition) = productBySystemCategoryAdapter.findAndUpdateTopProducts(
            productId, isBookmarked
        )
        if (topItemPosition != -1 && topProductPosition != -1) {
            // Update bookmark on item top products
            val holder =
                rvProducts.findViewHolderForAdapterPosition(topItemPosition)
            // A holder that is not attached, such as an off-screen row, is rebound later through
            // notifyItemChanged. An attached holder is updated in place instead of rebinding the
            // whole row, and an attached holder of any other type is left as it is.
            if (holder == null) {
                productBySystemCategoryAdapter.notifyItemChanged(topItemPosition)
            } else if (holder is ItemTopProductBySystemCategoryVH) {
                holder.updateProductBookmarkState(productId, isBookmarked)
            }
        }

        val itemProductUpdateIndex =
            productBySystemCategoryAdapter.findAndUpdateProductSuggest(productId, isBookmarked)
        if (itemProductUpdateIndex != -1) {
            // update bookmark on item products suggest
            val holder = rvProducts.findViewHolderForAdapterPosition(itemProductUpdateIndex)
            // Same rule as for the top row: detached rows are rebound, and attached cards of
            // either product type update only their bookmark icon.
            if (holder == null) {
                productBySystemCategoryAdapter.notifyItemChanged(itemProductUpdateIndex)
            } else if (holder is ProductAdapter.ItemProductVH) {
                holder.updateBookmarkState(isBookmarked)
            } else if (holder is BestPriceProductAdapter.ItemProductVH) {
                holder.updateBookmarkState(isBookmarked)
            }
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // Every state ends the pull-to-refresh spinner, Loading included.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        // Example: on the first load the adapter has 0 items, so Loading shows viewLoading. After
        // a Success with products, itemCount is above 0 and both views are hidden. The description
        // shows only when a load ends with the adapter still empty.
        viewLoading.setVisible(isLoading && productBySystemCategoryAdapter.itemCount == 0)
        viewDescription.setVisible(!isLoading && productBySystemCategoryAdapter.itemCount == 0)
    }

    private fun initRecyclerView() {
        rvProducts.apply {
            adapter = productBySystemCategoryAdapter
            // Sets 12 dp of spacing for the two-column grid, converted to pixels.
            addItemDecoration(SpanSizeItemDecoration(2, 12f.toPx(requireContext())))
            val layoutManager = GridLayoutManager(
                requireContext(),
                2
            )
            val spanSize = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The top-products row spans both columns, and every other item takes one of
                    // the two, so products sit two per row.
                    return if (productBySystemCategoryAdapter.getItemViewType(position)
                        == ItemProductByCategoryType.TYPE_TOP_PRODUCTS.value
                    ) {
                        2
                    } else {
                        1
                    }
                }
            }
            layoutManager.spanSizeLookup = spanSize
            setLayoutManager(layoutManager)
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                // Fetches the next page without the refresh argument; how the page is merged
                // depends on the Success handler above.
                override fun onLoadMore() {
                    if (categoryId != null) {
                        viewModel.getInternationalProductsByCategory(
                            20,
                            categoryId
                        )
                    }
                }
            })
        }
    }

    companion object {
        /**
         * The same key is written by newInstance and read by categoryId. Fragment arguments are
         * kept when the fragment is recreated, so the id is restored with them.
         */
        internal const val EXTRA_CATEGORY_ID = "extra-category-id"
        fun newInstance(categoryId: String) =
            InternationalProductByCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_CATEGORY_ID, categoryId)
                }
            }
    }
}
