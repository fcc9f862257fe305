/*
 * Shows one category's products in a two-column grid. Product pages are requested through the view
 * model, and its loading, success and failure states, plus bookmark changes, are reflected back
 * into the adapter and the visible rows. The category id, shop id and names are read from the
 * fragment arguments. When the category id is missing, the fragment shows a toast and finishes its
 * activity. The initial request and pull-to-refresh pass forceUpdate as true, while load-more
 * leaves that argument out. Both bookmark observers find the product's adapter position, then
 * either rebind an off-screen row or update a visible holder in place.
 */
package com.dalvivo.ecommerce.module.shop.category.products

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
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.search.SearchProductFragment
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@Suppress("PropertyName")
@AndroidEntryPoint
class ProductByCategoryFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    /**
     * Argument keys for this fragment. The shop id and name keys are also reused to pass those
     * values on when the search screen is opened.
     */
    companion object {
        const val EXTRA_SHOP_ID = "extra-shop-id"
        const val EXTRA_SHOP_NAME = "extra-shop-name"
        const val EXTRA_CATEGORY_ID = "extra-category-id"
        const val EXTRA_CATEGORY_NAME = "extra-category-name"
    }

    @Inject
    lateinit var userPref: UserPref

    override fun layoutId(): Int = R.layout.fragment_product_view_more

    internal val viewModel: ProductByCategoryViewModel by viewModels()

    /**
     * Each value is read lazily from the arguments and is null when the arguments or the key are
     * absent.
     */
    private val shopName by lazy { arguments?.getString(EXTRA_SHOP_NAME) }
    private val shopId by lazy { arguments?.getString(EXTRA_SHOP_ID) }

    private val categoryId by lazy { arguments?.getString(EXTRA_CATEGORY_ID) }
    private val categoryName by lazy { arguments?.getString(EXTRA_CATEGORY_NAME) }

    /**
     * Built lazily on first access, which happens in initRecyclerView after the view exists, so
     * requireContext and the injected userPref are ready. The third callback does nothing. The
     * compare-price callback opens the product's URL with ACTION_VIEW only when groupBuy,
     * comparePrice and url are all non-null. A failure such as no activity handling the URL is
     * logged instead of thrown.
     */
    private val productAdapter by lazy {
        ProductAdapter(
            userPref,
            { product -> ProductDetailActivity.startActivity(requireContext(), product) },
            { product -> viewModel.requestBookmarkProduct(product) },
            { },
            onTagBestPriceProductClickListener = { GroupBuyExplainDialog(requireContext()).show() },
            onComparePriceBestPriceProductClickListener = { product ->
                product.groupBuy?.comparePrice?.url?.let { url ->
                    runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                        .onFailure { Timber.e("/// actionView: $url error=$it") }
                }
            }
        )
    }

    /**
     * The list, listeners and observers are set up before the first request so its emissions reach
     * a ready view. The bare updateUI call runs while the adapter is still empty, so the
     * description view shows until data or Loading arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        updateUI()
        viewModel.registerStateBookmarkChangeObs()

        // With an id, a forced load starts and the title shows the category name, or an empty
        // string if no name was passed.
        categoryId?.let { id ->
            viewModel.getGetProductsByCategory(id, forceUpdate = true)
            requireView().findViewById<TextView>(R.id.tvTitleProducts).text =
                categoryName.orEmpty()
        } ?: kotlin.run {
            showToast(getString(R.string.category_not_found_please_again))
            activity?.finish()
        }
    }

    /**
     * The layout manager's two spans must match spanCount in the decoration. The 16 and 8 spacing
     * values are converted with toPx before being applied.
     */
    private fun initRecyclerView() {
        val rvProducts = requireView().findViewById<IRecyclerView>(R.id.rvProducts)
        rvProducts.adapter = productAdapter
        rvProducts.layoutManager = GridLayoutManager(rvProducts.context, 2, RecyclerView.VERTICAL, false)
        rvProducts.addItemDecoration(
            GridSpacingItemDecorationCustom(
                spanCount = 2,
                spacingHorizontal = 16f.toPx(rvProducts.context),
                includeEdge = false,
                spacingVertical = 8f.toPx(rvProducts.context),
            )
        )

        rvProducts.setLoadMoreEnabled(true)
        // Load-more requests the next page without forceUpdate, so the view model's default
        // applies. If no id was given, an empty string is passed.
        rvProducts.setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                viewModel.getGetProductsByCategory(categoryId.orEmpty())
            }
        })
    }

    /**
     * The first observer drives the list and the loaders from the product-load state. The second
     * handles the result of this screen's own bookmark requests. The third applies bookmark
     * changes reported by registerStateBookmarkChangeObs.
     */
    private fun registerViewModelObs() {
        viewModel.getProductsByCategoryObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductByCategoryViewModel.GetProductsByCategoryState.Loading -> {
                    // The full-screen loader appears only when the adapter is empty. Refreshes of
                    // an existing list keep the grid visible.
                    updateUI(true)
                }
                is ProductByCategoryViewModel.GetProductsByCategoryState.Success -> {
                    // The adapter is updated first so that updateUI sees the new item count.
                    productAdapter.updateAdapter(state.products, state.forceUpdate)
                    updateUI()
                }
                is ProductByCategoryViewModel.GetProductsByCategoryState.Failed -> {
                    showToastDialog(state.message)
                    updateUI()
                }
            }
        }

        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductByCategoryViewModel.BookmarkProductState.Loading -> Unit
                is ProductByCategoryViewModel.BookmarkProductState.Success -> {
                    // The toast reflects the product's state after the request.
                    showToast(getString(if (state.product.isBookmarked()) R.string.liked else R.string.unlike))
                    // This returns the row's position, or NO_POSITION when the id is not in the
                    // adapter. In that case nothing else happens. A null id is searched as an
                    // empty string.
                    val index = productAdapter.findPositionAndUpdateBookmarked(state.product.id.orEmpty(), state.product.isBookmarked())
                    if (index != RecyclerView.NO_POSITION) {
                        val findViewHolderForAdapterPosition = requireView().findViewById<IRecyclerView>(R.id.rvProducts).findViewHolderForAdapterPosition(index)
                        // A null holder means the row is not currently laid out, so
                        // notifyItemChanged rebinds it later. A visible row is updated directly
                        // through whichever of the two holder types it is. Any other holder type
                        // is left unchanged.
                        if (findViewHolderForAdapterPosition == null) {
                            productAdapter.notifyItemChanged(index)
                        } else {
                            when (findViewHolderForAdapterPosition) {
                                is ProductAdapter.ItemProductVH ->
                                    findViewHolderForAdapterPosition.updateBookmarkState(state.product.isBookmarked())

                                is BestPriceProductAdapter.ItemProductVH ->
                                    findViewHolderForAdapterPosition.updateBookmarkState(state.product.isBookmarked())
                            }
                        }
                    }
                }
                is ProductByCategoryViewModel.BookmarkProductState.Failed -> {
                    showToastDialog(state.message)
                }
            }
        }

        // Each value is a pair of product id and bookmarked flag. It is handled the same way as a
        // successful bookmark response, but without a toast.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) { resource ->
            val index = productAdapter.findPositionAndUpdateBookmarked(resource.first, resource.second)
            if (index != RecyclerView.NO_POSITION) {
                val findViewHolderForAdapterPosition = requireView().findViewById<IRecyclerView>(R.id.rvProducts).findViewHolderForAdapterPosition(index)
                if (findViewHolderForAdapterPosition == null) {
                    productAdapter.notifyItemChanged(index)
                } else {
                    when (findViewHolderForAdapterPosition) {
                        is ProductAdapter.ItemProductVH ->
                            findViewHolderForAdapterPosition.updateBookmarkState(resource.second)

                        is BestPriceProductAdapter.ItemProductVH ->
                            findViewHolderForAdapterPosition.updateBookmarkState(resource.second)
                    }
                }
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack)
            .setOnDelayClickListener { activity?.onBackPressed() }

        // Search opens SearchProductFragment inside IntentActivity. It is given the shop id and
        // name, each of which may be null.
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    context = requireContext(),
                    clazz = SearchProductFragment::class.java,
                    args = Bundle().apply {
                        putString(EXTRA_SHOP_ID, shopId)
                        putString(EXTRA_SHOP_NAME, shopName)
                    }
                )
            )
        }

        // Pull-to-refresh passes true as forceUpdate. The spinner is cleared by the next updateUI
        // call.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener { viewModel.getGetProductsByCategory(categoryId.orEmpty(), true) }
    }

    /**
     * Every state change stops the refresh spinner. With isLoading true and 10 items, both
     * overlays are hidden. With isLoading false and 0 items, only the description view shows.
     */
    private fun updateUI(isLoading: Boolean = false) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }

        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && productAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && productAdapter.itemCount == 0)
    }
}
