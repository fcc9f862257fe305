/*
 * Shows the products of one category id in a two-column grid, with a full-width top-products row
 * above them. onViewCreated wires pull-to-refresh, the grid and the view-model observers, then
 * starts a forced load. The view model reports each load as Loading, Success or Failed, and the
 * fragment feeds each page into the adapter and toggles the loading and empty views. Bookmark
 * results, whether from this screen or reported from elsewhere, patch matching items in place. A
 * filter signal from the activity-scoped view model either reloads now or sets needUpdateFilter,
 * which onResume then consumes.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.SpanSizeItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.home.systemcategory.topproduct.ItemTopProductBySystemCategoryVH
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class ProductBySystemCategoryFragment: com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    companion object {
        const val EXTRA_CATEGORY_ID = "extra-category-id"

        /**
         * The id travels in the arguments bundle so the lazy categoryId can read it back; without
         * it, onViewCreated starts no load.
         */
        fun newInstance(categoryId: String): ProductBySystemCategoryFragment =
            ProductBySystemCategoryFragment().apply {
                val data = Bundle()
                data.putString(EXTRA_CATEGORY_ID, categoryId)
                arguments = data
            }
    }

    // region -- requestVars
    @Inject
    lateinit var userPref: UserPref
    // endregion

    // region -- uiVars
    internal val viewModel: ProductBySystemCategoryViewModel by viewModels()
    private val viewModelActivity: SystemCategoryViewModel by activityViewModels()
    /**
     * Null when the fragment was created without newInstance or the arguments lack the key.
     */
    private val categoryId by lazy {
        arguments?.getString(EXTRA_CATEGORY_ID)
    }

    /**
     * Built on first access, which happens in initRecyclerView, so the injected userPref is
     * already set by then.
     */
    private val productBySystemCategoryAdapter by lazy {
        ProductBySystemCategoryAdapter(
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
                // Click banner
                GroupBuyExplainDialog(requireContext()).show()
            },
            onComparePriceBestPriceProductClickListener = { product ->
                product.groupBuy?.comparePrice?.url?.let { url ->
                    runCatching {
                        // runCatching keeps the fragment alive when no app can open the link
                        // (ActivityNotFoundException); the error is only logged.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }.onFailure { error ->
                        Timber.e("/// actionView: $url error=$error")
                    }
                }
            },
            onViewMoreProductClickListener= {

            }
        )
    }
    // endregion
    override fun layoutId(): Int  = R.layout.fragment_product_by_system_category

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        // The listener and grid setup need the view, and they run before the first request so the
        // response has an adapter to fill.
        setEventListener()
        initRecyclerView()
        registerViewModelObs()
        viewModel.registerStateBookmarkChangeObs()

        if (categoryId != null) {
            // A delegated property can't be smart-cast, so the null check is repeated with !!.
            viewModel.onChangeCategoryId(categoryId!!)
            // true asks for a fresh first page; load-more calls pass nothing.
            viewModel.getGetProductsBySystemCategory(true)
        } else {
            // With no id and an empty adapter, this shows viewDescription instead of a spinner.
            updateUI()
        }

    }

    // region -- registerObs
    private fun registerViewModelObs() {
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            when (it) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    openLogin()
                }
            }
        }

        viewModel.getProductsBySystemCategoryObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductBySystemCategoryViewModel.GetProductsBySystemCategoryState.Loading -> {
                    updateUI(true)
                }
                is ProductBySystemCategoryViewModel.GetProductsBySystemCategoryState.Success -> {
                    // Top products are only replaced on a forced load, so load-more pages never
                    // touch them. An empty or missing top-product list removes the current ones.
                    if (it.forceUpdate) {
                        val dataTopProducts = it.dataSystemCategory.topProduct?.data ?: emptyList()
                        productBySystemCategoryAdapter.updateTopProducts(
                            topProducts = dataTopProducts
                        )
                    }
                    val data = it.dataSystemCategory.products?.data ?: emptyList()
                    // Non-empty pages and forced loads reach the adapter, and forceUpdate is passed
                    // along with them.
                    if (data.isNotEmpty() || it.forceUpdate) {
                        // A load-more page with 0 items is skipped so the list stays as it is,
                        // while a forced load with 0 items still reaches the adapter.
                        productBySystemCategoryAdapter.updateAdapter(products = data, it.forceUpdate)
                    }
                    // Clears the swipe spinner and the full-screen loading view once data arrives.
                    updateUI()
                }
                is ProductBySystemCategoryViewModel.GetProductsBySystemCategoryState.Failed -> {
                    showToastDialog(it.message)
                    updateUI()
                }
            }
        }

        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductBySystemCategoryViewModel.BookmarkProductState.Loading -> {

                }
                is ProductBySystemCategoryViewModel.BookmarkProductState.Success -> {
                    // The toast reflects the new state: liked after bookmarking, unlike after
                    // removing it.
                    val text = if (it.product.isBookmarked()) R.string.liked else R.string.unlike
                    showToast(getString(text))
                    onChangeUIBookmark(it.product.id.orEmpty(), it.product.isBookmarked())
                }
                is ProductBySystemCategoryViewModel.BookmarkProductState.Failed -> {
                    showToastDialog(it.message)
                }
            }

        }
        // The pair is (product id, bookmarked), and it goes through the same in-place patch as
        // this screen's own bookmark results.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) {
            onChangeUIBookmark(it.first, it.second)
        }

        viewModelActivity.updateProductByFilterObs.observe(viewLifecycleOwner) {
            // A null id or this fragment's own id reloads at once. Another id only marks the flag,
            // e.g. this page is "A" and the signal is "B", so the reload waits until onResume.
            if (it != null && it != categoryId) {
                needUpdateFilter = true
                return@observe
            }

            viewModel.getGetProductsBySystemCategory(true)
            needUpdateFilter = false
        }

    }
    // endregion

    // region -- event
    private fun setEventListener() = requireView().run {
        // Forced reload, and updateUI turns the refresh indicator off when the next state arrives.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel.getGetProductsBySystemCategory(true)
        }
    }
    // endregion

    private fun onChangeUIBookmark(productId: String, isBookmarked: Boolean) {
        // Returns the row position of the top-products block and the product's index inside it,
        // with -1 meaning not found; the block is refreshed only when both were found.
        val (topProductPosition, productBestPricePosition) = productBySystemCategoryAdapter.findAndUpdateTopProducts(productId, isBookmarked)
        if (topProductPosition != -1 && productBestPricePosition != -1) {
            // Update ViewHolder if created
            requireView().findViewById<IRecyclerView>(R.id.rvProducts).findViewHolderForAdapterPosition(topProductPosition)?.let {
                if (it is ItemTopProductBySystemCategoryVH) {
                    it.updateProductBookmarkState(productId, isBookmarked)
                }
            } ?: run {
                // Refresh the item if its ViewHolder isn't created
                productBySystemCategoryAdapter.notifyItemChanged(topProductPosition)
            }
        }

    // A separate search of the main product list, so a product shown both in the top row and in
    // the grid gets both copies updated.
    productBySystemCategoryAdapter.findAndUpdateProductSuggest(productId, isBookmarked).let { position ->
            if (position != -1) {
                // Update ViewHolder if created
                requireView().findViewById<IRecyclerView>(R.id.rvProducts).findViewHolderForAdapterPosition(position)?.let {

                    // Grid cells use either a normal or a best-price holder, and both expose
                    // updateBookmarkState.
                    if (it is ProductAdapter.ItemProductVH) {
                        it.updateBookmarkState(isBookmarked)
                    } else if (it is BestPriceProductAdapter.ItemProductVH) {
                        it.updateBookmarkState(isBookmarked)
                    }
                } ?: run {
                    // Refresh the item if its ViewHolder isn't created
                    productBySystemCategoryAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    private fun updateUI(isLoading: Boolean = false) {
        // Any state change, Loading included, stops the pull-to-refresh indicator, so it never
        // stays spinning next to the loading view.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }

        // The full-screen loader and the empty description appear only while the adapter has no
        // items. Loading with 0 items shows the loader, done with 0 items shows the description,
        // and with items shown neither appears.
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && productBySystemCategoryAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && productBySystemCategoryAdapter.itemCount == 0)

    }

    // region -- initRecyclerView
    private var needUpdateFilter = false

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvProducts).run {
            setAdapter(productBySystemCategoryAdapter)
            // Spacing for a 2-column grid, with the 12 dp gap converted to pixels.
            addItemDecoration(SpanSizeItemDecoration(2, 12f.toPx(requireContext())))
            layoutManager = GridLayoutManager(requireContext(), 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The top-products row takes both columns, and every other item takes one.
                        return if (productBySystemCategoryAdapter.getItemViewType(position) == ItemProductByCategoryType.TYPE_TOP_PRODUCTS.value) 2 else 1
                    }
                }
            }
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object: IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    // Called without force, so the view model fetches the next page, and non-empty
                    // results are appended.
                    viewModel.getGetProductsBySystemCategory()
                }
            })
        }
    }
    // endregion

    override fun onResume() {
        super.onResume()
        // The cart count is fetched again on each resume.
        viewModel.getCartNumber()
        // Update data Product need Update
        if (needUpdateFilter) {

            // Applies a filter change that arrived for another category while this page was not
            // shown, then clears the flag so it runs once.
            viewModel.getGetProductsBySystemCategory(true)
            needUpdateFilter = false
        }

    }

}
