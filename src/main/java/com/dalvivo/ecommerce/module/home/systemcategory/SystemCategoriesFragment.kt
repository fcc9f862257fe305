/*
 * Shows the products of one system category, using the category id and name passed in the fragment
 * arguments. Subcategories, filter chips and products all go into one adapter on a two-column
 * grid. The view model's observables, registered in registerViewModelObs, push results into the
 * adapter's update methods, and adapter callbacks either call back into the view model or open
 * other screens. onViewCreated sets up the list, click listeners and observers before it starts
 * any load. Filter models are requested only after the subcategories arrive, and the first product
 * page is requested half a second later. Bookmark changes are patched into the matching item and
 * its visible row in place.
 */
package com.dalvivo.ecommerce.module.home.systemcategory

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.card.MaterialCardView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.home.systemcategory.detail.ProductCategoryDetailFragment
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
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
class SystemCategoriesFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    @Inject
    lateinit var appLanguagePref: LanguagePref

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var userPref: UserPref

    private val viewModel: ProductBySystemCategoryViewModel by viewModels()
    /**
     * A null id sends onViewCreated to the error branch, which shows a toast and finishes the host
     * activity.
     */
    private val categoryId: String? by lazy { arguments?.getString("extra-category-id") }
    private val categoryName: String? by lazy { arguments?.getString("extra-category-name") }
    /**
     * Rewritten on every subcategory click as the parent and child ids joined by an underscore,
     * for example "12_34" for category 12 and subcategory 34. It is forwarded as
     * "extra-content-type".
     */
    private var contentType: String = ""
    /**
     * Built on its first access in initRecyclerView, so the app language is captured once at that
     * moment and kept for the adapter's lifetime.
     */
    private val systemCategoriesAdapter by lazy {
        SystemCategoriesAdapter(
            userPref = userPref,
            appLanguage = appLanguagePref.getCurrentAppLanguage(),
            onItemClickListener = {
                contentType = "${categoryId}_${it.id}"
                val bundle = Bundle().apply {
                    // The clicked subcategory becomes the detail screen's own category, passed
                    // under the same argument keys this fragment reads.
                    putString("extra-category-id", it.id)
                    putString("extra-category-name", it.name)
                    putString("extra-content-type", contentType)
                }
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        ProductCategoryDetailFragment::class.java,
                        bundle
                    )
                )
            },
            onItemFilterSearchClickListener = { item ->
                FilterSearchDialog(
                    shopId = "shopId",
                    filterSearchProductModel = viewModel.filterApply,
                    filterSearchType = item.filterType,
                    listener = object : FilterSearchDialog.FilterSearchListener {
                        // The chosen filter is stored first and then set as the current model.
                        // getFilterSearchModels then rebuilds the filter chips from it.
                        override fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel) {
                            with(viewModel) {
                                onApplyFilter(filterSearchProductModel)
                                onChangeFilterSearchProductModel(filterSearchProductModel)
                                getFilterSearchModels(requireContext())
                            }
                        }

                        // Clears the model to an empty FilterSearchProductModel before resetting.
                        // Unlike onItemReset, this path does not request the filter models again.
                        override fun onResetFilter() {
                            with(viewModel) {
                                onChangeFilterSearchProductModel(FilterSearchProductModel())
                                onResetFiler()
                            }
                        }
                    }
                ).show(childFragmentManager, "FilterSearchDialog")
            },
            onItemReset = {
                with(viewModel) {
                    // The filter models are rebuilt between clearing the model and resetting it,
                    // so the chips show the cleared state.
                    onChangeFilterSearchProductModel(FilterSearchProductModel())
                    getFilterSearchModels(requireContext())
                    onResetFiler()
                }
            },
            onItemProductClickListener = {
                ProductDetailActivity.startActivity(requireContext(), it)
            },
            onBookmarkProductClickListener = {
                viewModel.requestBookmarkProduct(it)
            },
            onActionBestPriceProductClickListener = {
            },
            onTagBestPriceProductClickListener = {
                onTypeBestPriceProductClickListener()
            },
            onComparePriceBestPriceProductClickListener = { product ->
                onClickComparePriceBestPriceProductListener(product)
            }
        )
    }

    override fun layoutId(): Int = R.layout.fragment_system_categories

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter, layout manager and listeners must exist before registerViewModelObs,
        // because every observer writes into systemCategoriesAdapter or looks up views.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        // Without a category id the screen has nothing to load, so it reports the problem and
        // closes.
        if (categoryId != null) {
            viewModel.onChangeCategoryId(categoryId.orEmpty())
            view.findViewById<TextView>(R.id.tvTitle).text = categoryName.orEmpty()
            viewModel.getCategoryFromHomePage()
            // Requests the first product page 500 ms later with forceUpdate true. On success, that
            // flag replaces the list and fires the list-view tracking event.
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.getGetProductsBySystemCategory(forceUpdate = true)
            }, 500L)
        } else {
            showToast(getString(R.string.category_not_found_please_again))
            activity?.finish()
        }
        // Registered whether or not a category id was found. It feeds onBookmarkProductChangeObs
        // with bookmark changes made elsewhere.
        viewModel.registerStateBookmarkChangeObs()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge reflects cart changes made on other screens.
        viewModel.getCartNumber()
    }

    private fun registerViewModelObs() {
        // Only RequestLogin is acted on; any other authentication state is ignored.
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
                }
                is ProductBySystemCategoryViewModel.GetProductsBySystemCategoryState.Success -> {
                    // Only forced loads are tracked. Pages appended by load-more call
                    // getGetProductsBySystemCategory without forceUpdate and are not reported.
                    if (it.forceUpdate) {
                        onTrackingListView(it.dataSystemCategory.products?.data.orEmpty())
                    }
                    val products = it.dataSystemCategory.products
                    // A load-more page with no data leaves the adapter untouched. A forced load
                    // with an empty list still reaches the adapter, so the old items are replaced.
                    // If data is null, the let is skipped even when forced.
                    if (isNotNullOrEmpty(products?.data) || it.forceUpdate) {
                        products?.data?.let { listProduct ->
                            systemCategoriesAdapter.updateItemProduct(
                                listProduct,
                                it.forceUpdate
                            )
                        }
                    }
                    // The empty view appears only for a forced load with no products, for example
                    // an empty first page. Every other success, including an empty load-more page,
                    // hides it.
                    val isEmpty = products?.data.isNullOrEmpty() && it.forceUpdate
                    requireView().findViewById<ConstraintLayout>(R.id.viewEmptyProduct).apply {
                        if (isEmpty) {
                            show()
                        } else {
                            hide()
                        }
                    }
                }
                is ProductBySystemCategoryViewModel.GetProductsBySystemCategoryState.Failed -> {
                    showToastDialog(it.message)
                }
            }
        }

        viewModel.getCategoryFromHomeObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductBySystemCategoryViewModel.GetCategoryFromHomeState.Loading -> {
                }
                is ProductBySystemCategoryViewModel.GetCategoryFromHomeState.Success -> {
                    // If categories is null, the adapter keeps its subcategory rows, but the
                    // filter models are still requested below.
                    it.homeCategory.categories?.let { categories ->
                        systemCategoriesAdapter.updateItemProductCategory(categories)
                    }
                    // This is the only place the first filter-model request is triggered, so the
                    // chips appear only after the subcategories succeed.
                    viewModel.getFilterSearchModels(requireContext())
                }
                is ProductBySystemCategoryViewModel.GetCategoryFromHomeState.Failed -> {
                    // Without home categories the screen cannot continue, so the activity finishes
                    // once the message dialog is dismissed.
                    showToastDialogCallback(it.message) {
                        activity?.finish()
                    }
                }
            }
        }

        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductBySystemCategoryViewModel.BookmarkProductState.Loading -> {
                }
                is ProductBySystemCategoryViewModel.BookmarkProductState.Success -> {
                    // The toast reads the product's new bookmark state, so it says "liked" or
                    // "unlike" to match what the server returned.
                    val product = it.product
                    showToast(
                        getString(if (product.isBookmarked()) R.string.liked else R.string.unlike)
                    )
                    onUpdateBookmarkProduct(product)
                }
                is ProductBySystemCategoryViewModel.BookmarkProductState.Failed -> {
                    showToast(it.message)
                }
            }
        }
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) {
            // The pair carries the product id and its new bookmark flag. A minimal Product
            // carrying only those two values is enough for onUpdateBookmarkProduct.
            onUpdateBookmarkProduct(Product(id = it.first, isBookmarked = it.second))
        }

        viewModel.getFilterSearchModelsObs.observe(viewLifecycleOwner) {
            systemCategoriesAdapter.updateItemFilterSearch(it)
        }

        viewModel.getCartNumberObs.observe(viewLifecycleOwner) {
            displayBadgeCart(it)
        }

        // Only NavigationCart opens a screen here; other navigation states fall through to the
        // empty branch.
        viewModel.navigationScreenObs.observe(viewLifecycleOwner) {
            when (it) {
                is ProductBySystemCategoryViewModel.NavigationScreenState.NavigationCart -> {
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            ManagerCartFragment::class.java
                        )
                    )
                }
                else -> {}
            }
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(), InputSearchProductV2Fragment::class.java
                )
            )
        }
        // The cart icon goes through the view model rather than starting the activity directly.
        // navigationScreenObs then opens ManagerCartFragment.
        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            viewModel.navigationScreenCart()
        }

        requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setOnDelayClickListener {
            requireView().findViewById<IRecyclerView>(R.id.rvSystemCategories)
                .smoothScrollToPosition(0)
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvSystemCategories).apply {
            adapter = systemCategoriesAdapter
            // Two spans. Product rows take one span each, so two sit side by side, and every other
            // view type takes both.
            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            // Products fill one column each; every other row spans the full width
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (systemCategoriesAdapter.getItemViewType(position)) {
                        SystemCategoriesType.ITEM_PRODUCT.value -> 1
                        else -> 2
                    }
                }
            }
            layoutManager = gridLayoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Finds the adapter position of the top visible item. GridLayoutManager is a
                    // LinearLayoutManager, so the grid set above is matched by the first branch.
                    // An empty list yields -1.
                    val position = when (val layoutManager = recyclerView.layoutManager) {
                        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is StaggeredGridLayoutManager -> {
                            // A staggered grid reports one first position per span, and only the
                            // first span's value is used.
                            val into = IntArray(layoutManager.spanCount)
                            layoutManager.findFirstVisibleItemPositions(into)
                            into[0]
                        }
                        else -> 0
                    }
                    // The back-to-top button shows once the first item has scrolled out of the top
                    // slot. Values of 0 and -1 hide it.
                    requireView().findViewById<MaterialCardView>(R.id.viewBackToTop)
                        .setVisible(position >= 1)
                }
            })
            // Each load-more request omits forceUpdate, so the result is appended to the list
            // instead of replacing it.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.getGetProductsBySystemCategory()
                }
            })
        }
    }

    private fun onTypeBestPriceProductClickListener() {
        GroupBuyExplainDialog(requireContext()).show()
    }

    private fun onClickComparePriceBestPriceProductListener(product: Product) {
        // Does nothing unless the product has a group-buy compare URL. runCatching covers
        // startActivity failing, for example when no app can handle the URI, and logs the error
        // instead of crashing.
        product.groupBuy?.comparePrice?.url?.let {
            runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }.onFailure { e -> Timber.e("/// actionView: $it error=$e") }
        }
    }

    private fun onUpdateBookmarkProduct(product: Product) {
        // The return value is the adapter position of the updated product, or -1 when the product
        // is not in the list.
        systemCategoriesAdapter.findAndUpdateProducts(product).also {
            if (it != -1) {
                // If the row is not currently bound, findViewHolderForAdapterPosition returns null
                // and no holder is patched. Only the two product holder types are updated; any
                // other holder is left as is.
                requireView().findViewById<IRecyclerView>(R.id.rvSystemCategories)
                    .findViewHolderForAdapterPosition(it)?.let { holder ->
                        when (holder) {
                            is ProductAdapter.ItemProductVH -> {
                                holder.updateBookmarkState(product.isBookmarked())
                            }
                            is BestPriceProductAdapter.ItemProductVH -> {
                                holder.updateBookmarkState(product.isBookmarked())
                            }
                        }
                    }
            }
        }
    }

    private fun displayBadgeCart(count: Int) {
        val ivBadgeCart = requireView().findViewById<BadgeImageView>(R.id.ivCart)
        // A count of zero or less hides the badge and leaves its previous number unchanged.
        ivBadgeCart.setShow(count > 0)
        if (count > 0) {
            ivBadgeCart.setCount(count)
        }
    }

    private fun onTrackingListView(products: List<Product>) {
        // The content type is "home_" plus the category id, for example "home_12". The list holds
        // each product's id, with null ids sent as empty strings.
        trackingManager.trackEventAppsFlyer(
            BEvent(
                name = "af_list_view",
                data = mapOf(
                    "af_content_type" to "home_$categoryId",
                    "af_content_list" to products.map { it.id.orEmpty() }
                )
            )
        )
    }
}
