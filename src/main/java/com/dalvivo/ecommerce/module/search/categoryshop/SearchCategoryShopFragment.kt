/*
 * Shows the results of a keyword search as two lists: a vertical list that joins keyword
 * suggestions, matching shops and a product-count row, and a three-column product grid with a
 * horizontal row of filter chips above it. onViewCreated sets up the lists, click listeners and
 * LiveData observers before it asks the view model for data, so every state the view model emits
 * finds its adapter ready. Observers pass view-model states to the adapters, and bookmark or
 * follow changes are applied straight to on-screen view holders or through notifyItemChanged. The
 * isShowViewEmpty flag is shared by the product and shop observers and the onLoadedData observer,
 * and together they decide whether the empty-result screen appears. Each successful product search
 * also sends tracking events.
 */
package com.dalvivo.ecommerce.module.search.categoryshop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.home.systemcategory.adapter.SystemCategoriesFilterSearchAdapter
import com.dalvivo.ecommerce.module.product.ProductModel
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.search.categoryshop.adapter.SearchShopProductCountAdapter
import com.dalvivo.ecommerce.module.search.categoryshop.adapter.SearchShopResultAdapter
import com.dalvivo.ecommerce.module.search.categoryshop.adapter.SearchShopSuggestKeyWordAdapter
import com.dalvivo.ecommerce.module.search.categoryshop.shoplist.SearchShopsResultFragment
import com.dalvivo.ecommerce.module.search.filter.FilterSearchDialog
import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shop.ShopHasProductViewModel
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.getProductId
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SearchCategoryShopFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {
    /**
     * Scoped to this fragment through viewModels(). Every state the observers in
     * registerViewModelObs react to comes from here, and all clicks are forwarded to it.
     */
    private val viewModel by viewModels<SearchCategoryShopViewModel>()

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var userPref: UserPref
    /**
     * Read once from the "extra-keyword-result" argument. If it is null, onViewCreated starts no
     * search. Tapping a suggestion changes the view model's keyword but not this value, so
     * tracking, "view more" and the empty-screen text keep the argument's keyword.
     */
    private val keyword: String? by lazy { arguments?.getString("extra-keyword-result") }
    private var isFirstTimeSearch: Boolean = true
    /**
     * Starts true and is cleared when a non-empty product or shop result arrives. onLoadedData
     * shows the empty screen only while it is still true, and nothing in this class sets it back
     * to true.
     */
    private var isShowViewEmpty: Boolean = true

    private val searchShopSuggestKeyWordAdapter by lazy {
        // Tapping a suggestion passes its keyword to the view model when it is non-null, shows it
        // in the title and search field, and then reloads through getData. getData runs even when
        // the suggestion has no keyword.
        SearchShopSuggestKeyWordAdapter(onItemSuggestKeywordClickListener = {
            it.keyword?.let { keyword ->
                viewModel.onChangeKeyword(keyword)
            }
            requireView().findViewById<TextView>(R.id.tvTitleSuggest).text = it.keyword
            requireView().findViewById<TextView>(R.id.tvSearch).text = it.keyword
            viewModel.getData()
        })
    }

    private val searchShopResultAdapter by lazy {
        // Callbacks for the shop result row only forward to the view model. The actual navigation
        // happens later in the navigationObs observer.
        SearchShopResultAdapter(
            userPref,
            onViewMoreShopResult = {
                if (keyword != null) {
                    // Opens the full shop list only when the argument keyword is known. It is
                    // passed under "extra-key-word", a different key from the one this fragment
                    // reads.
                    startActivity(
                        IntentActivity.getIntent(
                            requireContext(),
                            SearchShopsResultFragment::class.java,
                            Bundle().apply {
                                putString("extra-key-word", keyword)
                            }
                        )
                    )
                }
            },
            onItemShopClickListener = { userItem ->
                viewModel.navigateToShopExplore(userItem.idUser ?: "")
            },
            onFollowShopClickListener = { userId, isFollowed ->
                viewModel.followShop(userId, isFollowed)
            },
            onItemProductClickListener = { product ->
                viewModel.navigateToProductExplore(product.getProductId() ?: "")
            },
            onItemBookmarkClickListener = { product ->
                val productModel = ProductModel(product)
                viewModel.requestBookmarkProduct(productModel.shopUserId.orEmpty(), productModel.id.orEmpty())
            }
        )
    }

    private val searchShopProductCountAdapter by lazy {
        SearchShopProductCountAdapter()
    }

    private val productAdapter by lazy {
        // A product tapped in the grid opens its detail screen directly with the full Product. A
        // product tapped inside the shop row goes through navigationObs with only its id.
        ProductAdapter(
            userPref = userPref,
            onItemProductClickListener = { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            },
            onItemBookmarkClickListener = { product ->
                val productModel = ProductModel(product)
                viewModel.requestBookmarkProduct(
                    productModel.shopUserId.orEmpty(),
                    productModel.id.orEmpty()
                )
            },
            onActionBestPriceProductClickListener = { },
            onTagBestPriceProductClickListener = { onTypeBestPriceProductClickListener() },
            onComparePriceBestPriceProductClickListener = ::onClickComparePriceBestPriceProductListener
        )
    }

    private val filterSearchProductAdapter by lazy {
        // Tapping a chip opens FilterSearchDialog with the currently applied filter and the chip's
        // filter type, so the dialog opens on that section.
        SystemCategoriesFilterSearchAdapter(
            onItemClickListener = {
                FilterSearchDialog("shopId", viewModel.filterApply, it.filterType,
                    object : FilterSearchDialog.FilterSearchListener {
                        override fun onApplyFilter(filterModel: FilterSearchProductModel) {
                            // These calls run in this order: the filter is applied, the model is
                            // updated, and only then is the chip list rebuilt so the chips show
                            // the new selection.
                            viewModel.onApplyFilter(filterModel)
                            viewModel.onChangeFilterSearchProductModel(filterModel)
                            viewModel.getFilterSearchModels(requireContext())
                        }

                        override fun onResetFilter() {
                            // Resetting from the dialog stores an empty FilterSearchProductModel
                            // and calls onResetFiler. The chip list is not rebuilt at this point.
                            viewModel.onChangeFilterSearchProductModel(FilterSearchProductModel())
                            viewModel.onResetFiler()
                        }
                    })
                    .show(
                        childFragmentManager,
                        FilterSearchDialog::class.java.simpleName
                    )
            },
            onItemReset = {
                viewModel.onChangeFilterSearchProductModel(FilterSearchProductModel())
                viewModel.getFilterSearchModels(requireContext())
                viewModel.onResetFiler()
            }
        )
    }

    override fun layoutId(): Int {
        return R.layout.fragment_search_product_v2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lists, listeners and observers are attached before getData below, so the first results,
        // loading state and errors are not emitted to unprepared views.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        viewModel.registerDataChangeObs()
        if (keyword != null) {
            requireView().findViewById<TextView>(R.id.tvSearch).text = keyword ?: ""
            // The non-null assertion holds because the lazy keyword never changes after the check
            // above.
            viewModel.onChangeKeyword(keyword!!)
            viewModel.getData()
        }
        // On this screen the home icon stays hidden and the cart icon, with its badge, is shown.
        requireView().findViewById<BadgeImageView>(R.id.ivHome).hide()
        requireView().findViewById<BadgeImageView>(R.id.ivCart).show()

    }

    override fun onResume() {
        super.onResume()
        // The cart count is refetched on every resume, so the badge reflects changes made on the
        // cart screen that ivCart opens.
        viewModel.getCartCount()
    }


    private fun registerViewModelObs() {
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            // Any emission opens login, whatever its value.
            openLogin()
        }

        viewModel.requestSearchState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SearchCategoryShopViewModel.RequestSearchState.Success -> {
                    requireView().findViewById<ProgressBar>(R.id.viewLoading).hide()
                    hideLoading()
                    // The search counts as successful when the page has at least one product. An
                    // empty page sends a success value of 0.
                    trackPixelSearchEvent(state.products.isNotEmpty(), "product")
                    trackingSearchProduct(keyword ?: "", state.products)
                    if (state.products.isNotNullOrEmpty()) {
                        // Only non-empty pages reach the adapter, so an empty page leaves the
                        // items already shown untouched. The same non-empty result clears
                        // isShowViewEmpty.
                        productAdapter.updateAdapter(state.products, state.forceUpdate)
                        isShowViewEmpty = false
                    }
                    // The empty-product view is toggled only on forceUpdate results. With
                    // forceUpdate and 0 products it is shown. An empty page without forceUpdate,
                    // such as a load-more page, leaves it as it was.
                    if (state.forceUpdate) {
                        requireView().findViewById<ConstraintLayout>(R.id.viewEmptyProduct)
                            .setVisible(state.products.isEmpty())
                    }
                }

                else -> {}
            }
        }

        viewModel.navigationObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ShopHasProductViewModel.NavigationState.ShopExplore -> {
                    // Opens the shop through an in-app deep link built from the user id, for
                    // example "user/42/commerce".
                    startActivity(
                        DeepLinkInApp.getIntentDeepLink(
                            "user/${state.userId}/commerce"
                        )
                    )
                }

                is ShopHasProductViewModel.NavigationState.ProductExplore -> {
                    ProductDetailActivity.startActivity(
                        this.requireContext(),
                        state.productId
                    )
                }

                else -> {}
            }
        }

        viewModel.getProductCountObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SearchCategoryShopViewModel.GetSearchProductCountState.Success -> {
                    // A null totalRecord skips the update. The count row changes only after a
                    // non-empty product or shop result has cleared isShowViewEmpty.
                    state.paginate.totalRecord?.toInt()?.let { count ->
                        if (!isShowViewEmpty) {
                            searchShopProductCountAdapter.updateData(count)
                        }
                    }
                    // The filter chips are rebuilt after every successful count, whether or not
                    // the count row changed.
                    viewModel.getFilterSearchModels(requireContext())
                }

                else -> {}
            }
        }

        viewModel.getFilterSearchModelsObs.observe(viewLifecycleOwner) { list ->
            Handler(Looper.getMainLooper()).postDelayed({
                view?.findViewById<View>(R.id.viewTopFilterSearch)?.setVisible(true)
                view?.findViewById<View>(R.id.viewBottomFilterSearch)?.setVisible(true)
                filterSearchProductAdapter.submitList(list)
            }, 200)
        }

        // Applies a finished bookmark request to both lists, then shows the liked or unlike toast
        // to match the new state.
        viewModel.bookmarkProductObs.observe(viewLifecycleOwner) { state ->
            onUpdateBookmarkProduct(state.userId, state.productId, state.isBookmarked)
            showToast(getString(if (state.isBookmarked) R.string.liked else R.string.unlike))
        }

        viewModel.onUpdateBookmarkProductObs.observe(viewLifecycleOwner) {
            Timber.d("/// Test: ${viewModel.getBookmarkedProduct()}")
            // Replays every bookmarked state the view model holds, with no user id, so the product
            // grid and the shop row both pick them up.
            viewModel.getBookmarkedProduct().forEach { state ->
                onUpdateBookmarkProduct(null, state.productId, state.isBookmarked)
            }
        }

        viewModel.onFollowShopObs.observe(viewLifecycleOwner) { state ->
            onUpdateFollowShop(state.userId, state.isFollowed)
            // A toast appears only when a shop is followed. An unfollow updates the row without a
            // message.
            if (state.isFollowed)
                showToast(getString(R.string.follow_success))

        }

        viewModel.onUpdateFollowShopObs.observe(viewLifecycleOwner) { state ->
            if (viewModel.getFollowedUsers().isNotEmpty()) {
                // When the view model holds followed users, each one is replayed, with null ids
                // passed as empty strings. Otherwise only the single state from this emission is
                // applied.
                viewModel.getFollowedUsers().forEach { followingUserState ->
                    onUpdateFollowShop(
                        followingUserState.userId ?: "",
                        followingUserState.isFollowed
                    )
                }
            } else {
                onUpdateFollowShop(state.userId, state.isFollowed)
            }
        }

        viewModel.getKeywordSuggestSearchObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SearchCategoryShopViewModel.GetKeywordSuggestSearchState.KeywordSuggestSearchSystem -> {
                    // Only the system suggestion state fills the suggestion row. Any other state
                    // is ignored.
                    searchShopSuggestKeyWordAdapter.updateSuggestKeyword(state.keywords)
                }

                else -> {}
            }
        }

        viewModel.searchShopObs.observe(viewLifecycleOwner) { state ->
            hideLoading()
            when (state) {
                is SearchCategoryShopViewModel.SearchShopState.Success -> {
                    searchShopResultAdapter.updateShops(state.shops)
                    if (state.shops.isNotNullOrEmpty()) {
                        isShowViewEmpty = false
                    }

                }

                else -> {}
            }
        }

        viewModel.uiStateObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ShopHasProductViewModel.UIState.Loading -> {
                    // The progress bar shown here is hidden either by a Failed state or by a
                    // successful product search.
                    requireView().findViewById<ProgressBar>(R.id.viewLoading).show()
                }

                is ShopHasProductViewModel.UIState.Failed -> {
                    requireView().findViewById<ProgressBar>(R.id.viewLoading).hide()
                    showToast(state.message)
                }

                else -> {}
            }
        }

        viewModel.onLoadedData.observe(viewLifecycleOwner) {
            // A false value while no product or shop result has arrived shows the empty screen.
            // For example, if both searches return nothing, the flag stays true and updateUIEmpty
            // runs.
            if (!it && isShowViewEmpty) {
                updateUIEmpty()
            }
        }

        viewModel.getCartNumberObs.observe(viewLifecycleOwner) {
            // The badge is shown only for a count above zero. A count of 0 hides it without
            // changing the stored number.
            requireView().findViewById<BadgeImageView>(R.id.ivCart).setShow(it > 0)
            if (it > 0)
                requireView().findViewById<BadgeImageView>(R.id.ivCart).setCount(it)
        }
    }

    private fun updateUIEmpty() {
        // Puts the count row into its empty state, hides the advertisement text and shows the
        // empty scroll view with the searched argument keyword.
        searchShopProductCountAdapter.updateEmpty()
        requireView().findViewById<TextView>(R.id.tvAdvertisement).hide()
        requireView().findViewById<NestedScrollView>(R.id.viewEmpty).show()
        requireView().findViewById<TextView>(R.id.tvSearchedKeyword).text = keyword
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            // The back icon, the search field and the delete-keyword icon all close this screen
            // through the back dispatcher. activity? makes them do nothing if the fragment is
            // detached.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setOnDelayClickListener {
            // Scrolls the grid back to the first product, then expands the app bar 500 ms later so
            // the smooth scroll can start first. view? skips the expand if the view is destroyed
            // during the delay.
            requireView().findViewById<IRecyclerView>(R.id.rvProductResult).smoothScrollToPosition(0)
            Handler(Looper.getMainLooper()).postDelayed({
                view?.findViewById<AppBarLayout>(R.id.appBarLayout)?.setExpanded(true)
            }, 500)
        }

        requireView().findViewById<TextView>(R.id.tvSearch).setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        requireView().findViewById<ImageView>(R.id.ivDeleteKeyword).setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        requireView().findViewById<BadgeImageView>(R.id.ivHome).setOnDelayClickListener {
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing home instance in the
            // task instead of stacking a new one on top.
            this@SearchCategoryShopFragment.startActivity(
                DeepLinkInApp.getIntentDeepLink("home").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }

        requireView().findViewById<BadgeImageView>(R.id.ivCart).setOnDelayClickListener {
            startActivity(
                IntentActivity.getIntent(
                    requireContext(),
                    ManagerCartFragment::class.java
                )
            )
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvSearchProductResult).apply {
            // The order of these adapters sets the positions: the suggestion row comes first, then
            // the shop row, then the count row. onUpdateBookmarkProduct and onUpdateFollowShop
            // depend on this order.
            adapter = ConcatAdapter(
                searchShopSuggestKeyWordAdapter,
                searchShopResultAdapter,
                searchShopProductCountAdapter
            )
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = 0f.toPx(requireContext()),
                    isHasFirstDivider = true,
                    isHasLastDivider = false
                )
            )
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    // Reaching the end of this list also asks for the next product page, exactly
                    // as the grid does.
                    viewModel.requestSearchProduct()
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager
                    // The value used is the first visible position, despite the variable name. In
                    // this list the back-to-top button appears as soon as the first row has
                    // scrolled off, meaning the first visible index is at least 1.
                    val lastVisibleItemPosition: Int = when (layoutManager) {
                        is LinearLayoutManager -> {
                            layoutManager.findFirstVisibleItemPosition()
                        }

                        is GridLayoutManager -> {
                            layoutManager.findFirstVisibleItemPosition()
                        }

                        is StaggeredGridLayoutManager -> {
                            val lastVisibleItemPositions =
                                layoutManager.findFirstVisibleItemPositions(
                                    IntArray(layoutManager.spanCount)
                                )
                            // For a staggered grid only the first span's first visible position is
                            // used.
                            lastVisibleItemPositions[0]
                        }

                        else -> {
                            0
                        }
                    }
                    requireView().findViewById<MaterialCardView>(R.id.viewBackToTop)
                        .setVisible(lastVisibleItemPosition >= 1)
                }
            })
        }

        requireView().findViewById<IRecyclerView>(R.id.rvProductResult).apply {
            adapter = productAdapter
            // Three vertical columns with 16 dp and 8 dp spacing, converted to pixels for this
            // context.
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    3,
                    16f.toPx(context),
                    8f.toPx(context),
                    false
                )
            )
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.requestSearchProduct()
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager
                    val lastVisibleItemPosition: Int = when (layoutManager) {
                        is LinearLayoutManager -> {
                            layoutManager.findFirstVisibleItemPosition()
                        }

                        is GridLayoutManager -> {
                            layoutManager.findFirstVisibleItemPosition()
                        }

                        is StaggeredGridLayoutManager -> {
                            val lastVisibleItemPositions =
                                layoutManager.findFirstVisibleItemPositions(
                                    IntArray(layoutManager.spanCount)
                                )
                            lastVisibleItemPositions[0]
                        }

                        else -> {
                            0
                        }
                    }
                    // With three columns, indices 6 to 8 form the third row. A threshold of 7
                    // keeps the button hidden until the user is about that far down the grid.
                    requireView().findViewById<MaterialCardView>(R.id.viewBackToTop)
                        .setVisible(lastVisibleItemPosition >= 7)
                }
            })
        }

        // The product-suggestion list in this layout is hidden on this screen.
        requireView().findViewById<IRecyclerView>(R.id.rvSuggestProduct)
            .hide()

        requireView().findViewById<RecyclerView>(R.id.rvFilterSearch).apply {
            adapter = filterSearchProductAdapter
            // Filter chips scroll horizontally with 4 dp spacing, including before the first chip.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = 4f.toPx(context),
                    isHasFirstDivider = true,
                    isHasLastDivider = false
                )
            )
        }
    }

    private fun onTypeBestPriceProductClickListener() {
        // Tapping the best-price tag on a product explains group buying in a dialog.
        GroupBuyExplainDialog(requireContext()).show()
    }

    private fun onClickComparePriceBestPriceProductListener(product: Product) {
        // Any null among groupBuy, comparePrice or url means nothing happens. Otherwise the link
        // opens with ACTION_VIEW.
        product.groupBuy?.comparePrice?.let {
            it.url?.let { link ->
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (tomb: Throwable) {
                    Timber.e("/// actionView: $link error=$tomb")
                }
            }
        }
    }


    private fun onUpdateBookmarkProduct(userId: String?, productId: String?, isBookmarked: Boolean) {
        // Returns the product's position in the grid, or -1 if it is not there, in which case only
        // the shop row is updated.
        val productPositionUpdated = productAdapter.findPositionAndUpdateBookmarked(
            productId.orEmpty(),
            isBookmarked
        )
        if (productPositionUpdated != -1) {
            val viewHolder =
                requireView().findViewById<IRecyclerView>(R.id.rvProductResult)
                    .findViewHolderForAdapterPosition(
                        productPositionUpdated
                    )
            // An off-screen position gets notifyItemChanged so it rebinds when it appears. A
            // visible holder is updated in place, which avoids rebinding the whole item.
            if (viewHolder == null) {
                productAdapter.notifyItemChanged(productPositionUpdated)
            } else {
                when (viewHolder) {
                    is ProductAdapter.ItemProductVH -> viewHolder.updateBookmarkState(isBookmarked)
                    is BestPriceProductAdapter.ItemProductVH -> viewHolder.updateBookmarkState(
                        isBookmarked
                    )
                }
            }
        }
        // The shop result row sits after the keyword suggestion row when suggestions exist
        val searchResultPosition =
            if (searchShopSuggestKeyWordAdapter.itemCount == 0) 0 else 1
        // For example, with suggestions present the shop row is at index 1, and without them it is
        // at index 0.
        val searchShopProductViewHolder =
            requireView().findViewById<IRecyclerView>(R.id.rvSearchProductResult)
                .findViewHolderForAdapterPosition(
                    searchResultPosition
                )
        if (searchShopProductViewHolder != null) {
            Timber.d("/// Test: ${searchShopProductViewHolder::class.java.name}")
            when (searchShopProductViewHolder) {
                is SearchShopResultAdapter.ItemSearchShopResultVH -> searchShopProductViewHolder.findPositionAndUpdateBookmark(
                    userId,
                    productId.orEmpty(),
                    isBookmarked
                )
            }
        } else {
            // Position 0 here is local to the shop adapter, so this rebinds its single row
            // wherever it sits in the joined list.
            searchShopResultAdapter.notifyItemChanged(0)
        }
    }

    private fun onUpdateFollowShop(userId: String, isFollowed: Boolean) {
        val searchResultPosition =
            if (searchShopSuggestKeyWordAdapter.itemCount == 0) 0 else 1
        // The shop row is found the same way as in onUpdateBookmarkProduct: index 1 when
        // suggestions exist, otherwise index 0.
        val searchShopProductViewHolder =
            requireView().findViewById<IRecyclerView>(R.id.rvSearchProductResult)
                .findViewHolderForAdapterPosition(
                    searchResultPosition
                )
        // If the shop row is off screen, it rebinds later. Otherwise the visible holder updates
        // the matching shop's follow state directly.
        if (searchShopProductViewHolder == null) {
            searchShopResultAdapter.notifyItemChanged(0)
        } else {
            when (searchShopProductViewHolder) {
                is SearchShopResultAdapter.ItemSearchShopResultVH -> searchShopProductViewHolder.findPositionAndUpdateFollowed(
                    userId,
                    isFollowed
                )
            }
        }
    }

    companion object {
        const val SEARCH_KEYWORD = "search-keyword"
    }

    private fun trackingSearchProduct(
        searchString: String,
        products: List<Product>? = null
    ) {
        Timber.d("AppsFlyer: Search")

        // Collects the ids of at most the first two products, with a missing id recorded as "". A
        // null list gives an empty id list.
        val listIdProductSearch = mutableListOf<String>()
        products?.take(2)?.map {
            listIdProductSearch.add(it.id ?: "")
        }
        // Two events are sent for every successful page. af_search carries the search string and
        // the product ids, and search_content carries only the string.
        trackingManager.trackEventAppsFlyer(
            BEvent(
                "af_search", mapOf(
                    "af_search_string" to searchString,
                    "af_content_list" to listIdProductSearch
                )
            )
        )

        trackingManager.trackEvent(
            BEvent(
                "search_content", mapOf(
                    "search_string" to searchString
                )
            )
        )
    }

    private fun trackPixelSearchEvent(searchStatus: Boolean, contentType: String) {
        // fb_success is sent as 1 or 0 rather than a boolean. A null keyword is sent as an empty
        // string.
        val params = mapOf(
            "fb_content_type" to contentType,
            "fb_search_string" to (keyword ?: ""),
            "fb_success" to if (searchStatus) 1 else 0
        )
        trackingManager.trackPixelEvent(BEvent("fb_mobile_search", params))
    }
}
