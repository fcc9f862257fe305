/*
 * Shows the products of one system category in a single vertical list, with data from
 * ProductBySystemCategoryViewModel and rows drawn by ProductCategoryDetailAdapter. onViewCreated
 * attaches the list, click handlers and LiveData observers, then passes the category id from the
 * arguments to the view model and asks for a forced first load; reaching the end of the list asks
 * for further pages. A forced Success state refreshes the top products and sends an AppsFlyer
 * list-view event, and every Success state updates the product rows and the filter chips. Bookmark
 * changes, whether from this screen's own request or from the view model's shared change stream,
 * are patched into both the top-product and product rows in place, and the cart badge is refreshed
 * on each resume.
 */
package com.dalvivo.ecommerce.module.home.systemcategory.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.card.MaterialCardView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.home.systemcategory.ProductBySystemCategoryViewModel
import com.dalvivo.ecommerce.module.home.systemcategory.topproduct.ItemTopProductBySystemCategoryVH
import com.dalvivo.ecommerce.module.home.systemcategory.viewholder.ItemSystemCategoriesProductVH
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.search.filter.FilterSearchDialog
import com.dalvivo.ecommerce.module.search.input.InputSearchProductV2Fragment
import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class ProductCategoryDetailFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    /**
     * Argument keys read by the lazy properties below; the view-more handler reuses the id and
     * name keys when it opens the best-sell screen.
     */
    companion object {
        const val EXTRA_CATEGORY_ID = "extra-category-id"
        const val EXTRA_CATEGORY_NAME = "extra-category-name"
        const val EXTRA_CONTENT_TYPE = "extra-content-type"
    }

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var userPref: UserPref

    override fun layoutId(): Int {
        return R.layout.fragment_product_category_detail
    }

    /**
     * Read once, on first access, from the fragment arguments; it is null when the argument is
     * absent, and then onViewCreated requests no products at all.
     */
    private val categoryId by lazy {
        arguments?.getString(EXTRA_CATEGORY_ID)
    }

    /**
     * When null, tvTitle keeps whatever text the layout gives it.
     */
    private val categoryName by lazy {
        arguments?.getString(EXTRA_CATEGORY_NAME)
    }

    /**
     * Used only as the af_content_type value of the list-view event, which is sent as an empty
     * string when this is null.
     */
    private val contentType by lazy {
        arguments?.getString(EXTRA_CONTENT_TYPE)
    }

    /**
     * Because it is lazy, it is first built in initRecyclerView, after the injected userPref it
     * receives has been set; building it any earlier would throw on the unset lateinit.
     */
    private val productCategoryDetailAdapter by lazy {
        ProductCategoryDetailAdapter(
            onItemProductClickListener = { product ->
                ProductDetailActivity.startActivity(requireContext(), product = product)
            },
            onActionBestPriceProductClickListener = {
            },
            onTagBestPriceProductClickListener = {
                onTypeBestPriceProductClickListener()
            },
            onComparePriceBestPriceProductClickListener = { product ->
                onClickComparePriceBestPriceProductListener(product)
            },
            onItemFilterSearchClickListener = { filterSearchModel ->
                FilterSearchDialog(
                    filterSearchType = filterSearchModel.filterType,
                    shopId = "shopId",
                    filterSearchProductModel = viewModel.filterApply,
                    listener = object : FilterSearchDialog.FilterSearchListener {
                        // Stores the new model as the view model's current filter and re-derives
                        // the chip models, which reach the adapter through
                        // getFilterSearchModelsObs, then runs the filtered query.
                        override fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel) {
                            viewModel.onChangeFilterSearchProductModel(
                                filterSearchProductModel
                            )
                            viewModel.getFilterSearchModels(requireContext())
                            viewModel.onApplyFilter(filterSearchProductModel)
                        }

                        // Stores an empty FilterSearchProductModel and resets the query; the chips
                        // are rebuilt by the products observer, which calls getFilterSearchModels
                        // on each Success state.
                        override fun onResetFilter() {
                            viewModel.onChangeFilterSearchProductModel(FilterSearchProductModel())
                            viewModel.onResetFiler()
                        }
                    }
                ).show(
                    childFragmentManager,
                    "FilterSearchDialog"
                )
            },
            userPref = userPref,
            onBookmarkProductClickListener = { product ->
                viewModel.requestBookmarkProduct(product = product)
            },
            onItemReset = {
                viewModel.onChangeFilterSearchProductModel(FilterSearchProductModel())
                viewModel.getFilterSearchModels(requireContext())
                viewModel.onResetFiler()
            },
            onViewMoreProductClickListener = {
                val context = requireContext()
                val arguments = Bundle().apply {
                    // Either value may be null; putString stores the null as it is, so the opened
                    // screen reads null back from getString.
                    putString(
                        EXTRA_CATEGORY_ID,
                        categoryId
                    )
                    putString(
                        EXTRA_CATEGORY_NAME,
                        categoryName
                    )
                }
                startActivity(
                    IntentActivity.getIntent(
                        context = context,
                        clazz = BestSellProductCategoryDetailFragment::class.java,
                        args = arguments
                    )
                )
            }
        )
    }

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes and is cleared
     * together with the fragment.
     */
    private val viewModel by viewModels<ProductBySystemCategoryViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached and the observers are registered before the first request, so
        // the states it produces find the list and handlers in place.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        if (categoryId != null) {
            // The !! rests on the null check above, since the lazy value cannot change;
            // forceUpdate true makes the Success handler replace the rows and send tracking.
            viewModel.onChangeCategoryId(categoryId = categoryId!!)
            viewModel.getGetProductsBySystemCategory(forceUpdate = true)
        }
        if (categoryName != null) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = categoryName
        }
        // Makes the view model listen for bookmark changes made elsewhere; they arrive on
        // onBookmarkProductChangeObs below.
        viewModel.registerStateBookmarkChangeObs()
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume so that the badge reflects cart changes made on other
        // screens, such as the cart screen opened from here.
        viewModel.getCartNumber()
    }

    private fun registerViewModelObs() {
        viewModel.getProductsBySystemCategoryObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductBySystemCategoryViewModel.GetProductsBySystemCategoryState.Loading -> {
                    showLoading()
                }
                is ProductBySystemCategoryViewModel.GetProductsBySystemCategoryState.Success -> {
                    // Only forced loads touch the top section and send the list-view event;
                    // load-more pages leave both alone.
                    if (state.forceUpdate) {
                        // The event is sent even when this list is empty, with an empty
                        // af_content_list, while an empty list keeps the top products the adapter
                        // already holds.
                        val listTopProducts = state.dataSystemCategory.topProduct?.data ?: listOf()
                        onTrackingListView(listProducts = listTopProducts)
                        if (listTopProducts.isNotEmpty()) {
                            productCategoryDetailAdapter.updateTopProducts(
                                topProducts = listTopProducts
                            )
                        }
                    }
                    val listProducts = state.dataSystemCategory.products?.data ?: listOf()
                    // An empty load-more page leaves the adapter untouched; otherwise `isForceUpdate`
                    // replaces the rows on a forced load and appends them on load-more.
                    if (listProducts.isNotEmpty() || state.forceUpdate) {
                        productCategoryDetailAdapter.updateItemProduct(
                            products = listProducts,
                            isForceUpdate = state.forceUpdate
                        )
                    }
                    // The filter chips are re-derived after every success, forced or load-more.
                    viewModel.getFilterSearchModels(requireContext())
                    hideLoading()
                }
                is ProductBySystemCategoryViewModel.GetProductsBySystemCategoryState.Failed -> {
                    // On failure the adapter keeps its current rows; only the message is shown and
                    // the loader is cleared.
                    showToastDialog(state.message)
                    hideLoading()
                }
            }
        }
        // Each emission replaces the filter chip models shown by the adapter.
        viewModel.getFilterSearchModelsObs.observe(viewLifecycleOwner) { filterOptions ->
            productCategoryDetailAdapter.updateItemFilterSearch(
                filterSearchModels = filterOptions
            )
        }
        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ProductBySystemCategoryViewModel.BookmarkProductState.Loading -> {
                }
                is ProductBySystemCategoryViewModel.BookmarkProductState.Success -> {
                    // The product in the state carries the new bookmark value, so the toast reads
                    // liked after a bookmark and unlike after a removal.
                    val action = if (state.product.isBookmarked()) {
                        getString(R.string.liked)
                    } else {
                        getString(R.string.unlike)
                    }
                    showToast(action)
                    onUpdateBookmarkProduct(product = state.product)
                }
                is ProductBySystemCategoryViewModel.BookmarkProductState.Failed -> {
                    showToastDialog(state.message)
                }
            }
        }
        // The pair holds the product id and the bookmarked flag; a Product built from only those
        // two fields is passed to onUpdateBookmarkProduct, which reads id and isBookmarked itself.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) { productBookmarkInfo ->
            onUpdateBookmarkProduct(
                Product(
                    id = productBookmarkInfo.first,
                    isBookmarked = productBookmarkInfo.second
                )
            )
        }

        viewModel.getCartNumberObs.observe(viewLifecycleOwner) { cartSize ->
            displayBadgeCart(cartSize)
        }
        // Only NavigationCart is acted on here; any other navigation state is ignored.
        viewModel.navigationScreenObs.observe(viewLifecycleOwner) { state ->
            if (state is ProductBySystemCategoryViewModel.NavigationScreenState.NavigationCart) {
                val context = requireContext()
                startActivity(
                    IntentActivity.getIntent(
                        context,
                        ManagerCartFragment::class.java
                    )
                )
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // activity is null once the fragment is detached, and then the click does nothing.
            activity?.onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            val context = requireContext()
            startActivity(IntentActivity.getIntent(context, InputSearchProductV2Fragment::class.java))
        }
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            // Goes through the view model, which answers on navigationScreenObs; the cart screen
            // is started from that observer.
            viewModel.navigationScreenCart()
        }
        requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setOnDelayClickListener {
            val recyclerView = requireView()
                .findViewById<IRecyclerView>(R.id.rvProductCategory)
            // Scrolls smoothly back to adapter position 0; the scroll listener hides the button
            // again once the first visible item is 0.
            recyclerView?.smoothScrollToPosition(0)
        }
    }

    private fun initRecyclerView() {
        val recyclerView = requireView()
            .findViewById<IRecyclerView>(R.id.rvProductCategory)
        recyclerView.adapter = productCategoryDetailAdapter
        // A vertical, non-reversed linear list, so the scroll listener below takes its
        // LinearLayoutManager branch.
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context,
            RecyclerView.VERTICAL, false
        )
        // The spacing is 0F converted to pixels, which is still zero, so rows sit edge to edge.
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                0F.toPx(recyclerView.context),
                false,
                false
            )
        )
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                // Starts at 0, so a layout manager of any other type keeps the back-to-top button
                // hidden.
                var firstVisibleItem: Int = 0
                if (layoutManager is LinearLayoutManager) {
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                } else if (layoutManager is GridLayoutManager) {
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                } else if (layoutManager is StaggeredGridLayoutManager) {
                    // For a staggered grid, only the first span's first visible position is used.
                    val firstVisibleItemPositions = IntArray(layoutManager.spanCount)
                    firstVisibleItem =
                        layoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions)[0]
                }
                // Shown once item 1 or a later item is the first visible one, for example after
                // scrolling past the first row; at 0, or at NO_POSITION (-1) on an empty list, it
                // is hidden.
                requireView()
                    .findViewById<MaterialCardView>(R.id.viewBackToTop)
                    .setVisible(firstVisibleItem >= 1 || false)
            }

        })
        recyclerView.setLoadMoreEnabled(true)
        recyclerView.setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
            override fun onLoadMore() {
                // Called without forceUpdate, unlike the first load in onViewCreated.
                viewModel.getGetProductsBySystemCategory()
            }
        })
    }

    private fun displayBadgeCart(size: Int) {
        // The badge is hidden for any size of 0 or less, and the count is set only when the size
        // is positive, so a zero leaves the previous number inside the hidden badge.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(size > 0)
        if (size > 0) {
            requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(size)
        }
    }

    internal fun onTypeBestPriceProductClickListener() {
        GroupBuyExplainDialog(requireContext()).show()
    }

    internal fun onClickComparePriceBestPriceProductListener(product: Product) {
        // Does nothing when groupBuy, comparePrice or url is null; runCatching catches failures
        // such as no app handling the URL, which are only logged.
        product.groupBuy?.comparePrice?.url?.let { actionView ->
            runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(actionView)))
            }.onFailure {
                Timber.e("/// actionView: $actionView error=$it")
            }
        }
    }

    private fun onUpdateBookmarkProduct(product: Product) {
        // Each lookup returns a pair of positions, either of which may be NO_POSITION; a row is
        // refreshed only when both positions are found.
        val (positionTopProducts, positionTrackingTopProducts) = productCategoryDetailAdapter.findAndUpdateTopProducts(
            product = product
        )
        // A laid-out holder is updated in place instead of being rebound through the adapter.
        if (positionTopProducts != RecyclerView.NO_POSITION && positionTrackingTopProducts != RecyclerView.NO_POSITION) {
            val holder =
                requireView().findViewById<IRecyclerView>(R.id.rvProductCategory)
                    ?.findViewHolderForAdapterPosition(positionTopProducts)
            // Only rebind through the adapter when the row is not currently laid out
            holder?.let {
                // A holder of another type at that position is left as it is, and the adapter is
                // not notified either.
                if (it is ItemTopProductBySystemCategoryVH) {
                    it.updateProductBookmarkState(
                        productId = product.id ?: "",
                        isBookmarked = product.isBookmarked()
                    )
                }
            }
                ?: kotlin.run {
                    productCategoryDetailAdapter.notifyItemChanged(positionTopProducts)
                }
        }
        // The same product may appear both among the top products and in the regular list, so both
        // lookups run every time.
        val (positionProducts, productPositionTracking) = productCategoryDetailAdapter.findAndUpdateProducts(
            product = product
        )
        if (positionProducts != RecyclerView.NO_POSITION && productPositionTracking != RecyclerView.NO_POSITION) {
            val holder = requireView().findViewById<IRecyclerView>(R.id.rvProductCategory)
                ?.findViewHolderForAdapterPosition(positionProducts)
            holder?.let {
                if (it is ItemSystemCategoriesProductVH) {
                    it.updateProductBookmarkState(
                        productId = product.id ?: "",
                        isBookmarked = product.isBookmarked()
                    )
                }
            }
                ?: kotlin.run {
                    productCategoryDetailAdapter.notifyItemChanged(positionProducts)
                }
        }
    }

    private fun onTrackingListView(listProducts: List<Product>) {
        // Missing ids are kept as empty strings, so the id list is always as long as the product
        // list; for example, three products with one null id give three entries.
        val trackingProductIds = mutableListOf<String>()
        listProducts.forEach { product ->
            trackingProductIds.add(product.id ?: "")
        }
        // Sent as the af_list_view event, with the content type and the ordered product ids.
        trackingManager.trackEventAppsFlyer(
            event = BEvent(
                name = "af_list_view",
                data = mapOf(
                    "af_content_type" to (contentType ?: ""),
                    "af_content_list" to trackingProductIds,
                )
            )
        )
    }
}
