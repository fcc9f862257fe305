/*
 * A search results screen that takes a keyword from its arguments, hands it to
 * SearchProductViewModel and starts loading. It then reacts to several observable streams, filling
 * four lists: a vertical list of shops, users, keyword suggestions and the product count; a
 * three-column product grid; a three-column grid of suggested products; and a horizontal row of
 * filter chips. The flag isShowViewEmpty is cleared whenever shops, users or products arrive
 * non-empty. If loading finishes while the flag is still set, the empty view appears and suggested
 * products are fetched. Bookmark changes from either source are applied to both grids through
 * onUpdateBookmarkProduct.
 */
package com.dalvivo.ecommerce.module.search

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
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.BadgeImageView
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.home.systemcategory.adapter.SystemCategoriesFilterSearchAdapter
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.search.adapter.SearchProductAdapter
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.trackings.BEvent
import com.dalvivo.trackings.TrackingManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_search_product_v2.*
import timber.log.Timber

@AndroidEntryPoint
class SearchProductV2Fragment: BaseEcommerceFragment() {
    /**
     * viewModels() scopes this view model to the fragment, so it outlives configuration changes
     * but not the fragment itself.
     */
    internal val viewModel: SearchProductViewModel by viewModels()
    /**
     * Read once, on first access, from the "extra-keyword-result" argument; it is null when that
     * argument is absent.
     */
    internal val keyword: String? by lazy {
        arguments?.getString("extra-keyword-result")
    }

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var userPref: UserPref
    private var isFirstTimeSearch = true
    /**
     * Starts true and is only ever set to false here, by a non-empty shop, user or product result;
     * the onLoadedData observer reads it to decide whether to show the empty view.
     */
    private var isShowViewEmpty = true

    override fun layoutId(): Int = R.layout.fragment_search_product_v2

    /**
     * Lazy because userPref is injected by Hilt during attach, so it has to be ready before the
     * first access in initRecyclerView. Each listener object receives this fragment, except
     * EmptyProductAction, which takes none.
     */
    private val searchProductAdapter by lazy {
        SearchProductAdapter(
            userPref = userPref,
            onItemSuggestKeywordClickListener = KeywordSuggestSelect(this),
            onItemUserClickListener = OpenUserProfile(this),
            onItemFilterSearchClickListener = SearchFilterOpen(this),
            onItemReset = ResetFilterAction(this),
            onItemProductClickListener = OpenProductDetailAction(this),
            onItemBookmarkClickListener = BookmarkProductAction(this),
            onItemActionClickListener = EmptyProductAction,
            onItemTagClickListener = OnTypeBestPriceClickAction(this),
            onItemCompareClickListener = ComparePriceClickAction(this),
            onViewMoreUserResult = OpenUserResults(this)
        )
    }

    /**
     * Backs the rvProductResult grid; bookmark updates reach it through onUpdateBookmarkProduct.
     */
    private val productAdapter by lazy {
        ProductAdapter(
            userPref = userPref,
            onItemProductClickListener = ProductOpenDetail(this),
            onItemBookmarkClickListener = ProductBookmark(this),
            onActionBestPriceProductClickListener = ProductNoOp,
            onTagBestPriceProductClickListener = ProductGroupBuyExplain(this),
            onComparePriceBestPriceProductClickListener = ProductOpenCompareLink(this)
        )
    }

    /**
     * Same adapter type as productAdapter but with its own listener set; it backs
     * rvSuggestProduct, which is filled only after updateUIEmpty or a load-more on that grid.
     */
    private val productSuggestAdapter by lazy {
        ProductAdapter(
            userPref = userPref,
            onItemProductClickListener = ProductSuggestOpenDetail(this),
            onItemBookmarkClickListener = ProductSuggestBookmark(this),
            onActionBestPriceProductClickListener = ProductSuggestNoOp,
            onTagBestPriceProductClickListener = ProductSuggestGroupBuyExplain(this),
            onComparePriceBestPriceProductClickListener = ProductSuggestOpenCompareLink(this)
        )
    }

    /**
     * Backs the horizontal rvFilterSearch row; its list arrives via getFilterSearchModelsObs after
     * a successful product count.
     */
    private val filterSearchProductAdapter: SystemCategoriesFilterSearchAdapter by lazy {
        SystemCategoriesFilterSearchAdapter(
            onItemClickListener = FilterSearchShowDialog(this),
            onItemReset = FilterSearchReset(this)
        )
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list setup and click wiring look up views with requireView(), so they must run after
        // super.onViewCreated; the observers are attached before any load is started.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        // With no keyword, nothing is requested and the screen keeps its layout defaults.
        keyword?.let {
            view.findViewById<TextView>(R.id.tvSearch).text = it

            viewModel.onChangeKeyword(it)

            viewModel.getData()
        }
    }

    private fun registerViewModelObs() {
        // Any emission opens login, whatever its value.
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            openLogin()
        }

        viewModel.getShopSearchResultObs.observe(viewLifecycleOwner) {
            when(it) {
                is SearchProductViewModel.GetShopResultState.Success -> {
                    // An empty or null shop list is ignored, leaving isShowViewEmpty as it was, so
                    // the empty view can still appear.
                    if (it.shopSuggests.isNotNullOrEmpty()) {
                        searchProductAdapter.updateShopResult(it.shopSuggests)
                        isShowViewEmpty = false
                    }
                }
                else -> {}
            }
        }

        viewModel.getUserSearchResultObs.observe(viewLifecycleOwner) {
            when(it) {
                is SearchProductViewModel.GetUserResultState.Success -> {
                    if (it.userSuggests.isNotNullOrEmpty()) {
                        searchProductAdapter.updateUserResult(it.userSuggests)
                        isShowViewEmpty = false
                    }
                }
                else -> {}
            }
        }

        viewModel.getProductCountObs.observe(viewLifecycleOwner) {
            when(it) {
                is SearchProductViewModel.GetSearchProductCountState.Success -> {
                    // A null totalRecord leaves the count untouched, but the filter models are
                    // still requested. The filter chips therefore depend on a successful count
                    // response.
                    it.paginate.totalRecord?.let { countProduct ->
                        searchProductAdapter.updateCountProduct(countProduct)
                    }

                    // submit resultFilterSearch
                    viewModel.getFilterSearchModels(requireContext())
                }
                is SearchProductViewModel.GetSearchProductCountState.Failed -> {
                    showToast(it.message)
                }
                else -> {}
            }
        }

        viewModel.requestSearchV2Obs.observe(viewLifecycleOwner) {
            when(it) {
                is SearchProductViewModel.RequestSearchV2State.Loading -> {
                    // Both Success and Failed hide viewLoading, so a failed page does not leave
                    // the indicator spinning.
                    viewLoading.show()
                }
                is SearchProductViewModel.RequestSearchV2State.Success -> {
                    viewLoading.hide()

                    // tracking search product event
                    trackingSearchProduct(keyword ?: "", it.products)
                    trackPixelSearchEvent(it.products.isNotEmpty(), "product")

                    // forceUpdate is passed straight to updateAdapter. viewEmptyProduct is changed
                    // only on forced updates: forceUpdate true with 0 products shows it, while
                    // false with 0 products leaves it as it was.
                    if (it.products.isNotNullOrEmpty()) {
                        productAdapter.updateAdapter(it.products, it.forceUpdate)
                        isShowViewEmpty = false
                    }

                    if (it.forceUpdate) {
                        viewEmptyProduct.setVisible(it.products.isEmpty())
                    }
                }
                is SearchProductViewModel.RequestSearchV2State.Failed -> {
                    viewLoading.hide()
                }
                else -> {}
            }
        }

        viewModel.getFilterSearchModelsObs.observe(viewLifecycleOwner) {
            // Applied 100 ms later on the main thread. The view lookups use view?, so the two
            // divider views are skipped if the view is gone by then, but submitList still runs.
            val timePreLoad = 100L
            Handler(Looper.getMainLooper()).postDelayed({
                view?.findViewById<View>(R.id.viewTopFilterSearch)?.setVisible(true)
                view?.findViewById<View>(R.id.viewBottomFilterSearch)?.setVisible(true)

                filterSearchProductAdapter.submitList(it)
            }, timePreLoad)
        }

        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) {
            when (it) {
                is SearchProductViewModel.BookmarkProductState.Success -> {
                    // The toast text comes from the bookmark state after the request, not from the
                    // action that was requested.
                    showToast(
                        getString(
                            if (it.product.isBookmarked()) R.string.liked else R.string.unlike
                        )
                    )

                    onUpdateBookmarkProduct(it.product)
                }
                is SearchProductViewModel.BookmarkProductState.Failed -> {
                    showToast(it.message)
                }
                else -> {}

            }
        }

        // The pair is (product id, bookmarked). It is wrapped in a minimal Product so it follows
        // the same update path as a direct bookmark result.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) {
            onUpdateBookmarkProduct(
                Product(
                    id = it.first,
                    isBookmarked = it.second
                )
            )
        }

        viewModel.getBestPriceAndSuggestProductsObs.observe(viewLifecycleOwner) {
            when (it) {
                is SearchProductViewModel.GetBestPriceAndSuggestProductState.Loading -> {
                    // This stream uses showLoading/hideLoading rather than viewLoading, which the
                    // main search stream uses.
                    showLoading()
                }
                is SearchProductViewModel.GetBestPriceAndSuggestProductState.Success -> {
                    hideLoading()
                    productSuggestAdapter.updateAdapter(it.products, it.forceUpdate)
                }
                is SearchProductViewModel.GetBestPriceAndSuggestProductState.Failed -> {
                    hideLoading()
                }
                else -> {}
            }
        }

        viewModel.getPaginateProductSuggestObs.observe(viewLifecycleOwner) {
            when (it) {
                is SearchProductViewModel.GetPaginateProductSuggestState.Success -> {
                    // The randomNumber from the paginate response is handed back to the view
                    // model; a null value leaves the stored one unchanged.
                    it.paginate.randomNumber?.let { randomNumber ->
                        viewModel.changeRandomNumber(randomNumber)
                    }
                }
                else -> {}
            }
        }

        viewModel.getKeywordSuggestSearchObs.observe(viewLifecycleOwner) {
            when(it) {
                is SearchProductViewModel.GetKeywordSuggestSearchState.KeywordSuggestSearchSystem -> {
                    searchProductAdapter.updateSuggestKeyword(it.keywords)
                }
                else -> {}
            }
        }

        viewModel.onLoadedData.observe(viewLifecycleOwner) {
            // Shows the empty state only when loading reports false and no shop, user or product
            // list arrived non-empty. For example, empty shops, users and products keep the flag
            // true, so updateUIEmpty runs.
            if (!it && isShowViewEmpty) {
                updateUIEmpty()
            }
        }


    }

    /**
     * Shows the empty view, fills in the keyword, and sets the product count row to its empty
     * form. It then requests suggested products with forceUpdate = true, which fill
     * rvSuggestProduct.
     */
    private fun updateUIEmpty() {
        viewEmpty.show()

        requireView().findViewById<TextView>(R.id.tvSearchedKeyword).text = keyword
        // The suggestion title block is visible only for logged-in users; its text is set just
        // below, under the same condition.
        requireView().findViewById<ConstraintLayout>(R.id.clTitle).setVisible(userPref.isLogged())

        searchProductAdapter.updateEmptyCountProduct()

        if (userPref.isLogged()) {
            requireView().findViewById<TextView>(R.id.tvTitleSuggest).text = requireContext().getString(
                R.string.suggest_for_,
                userPref.getUserInfo()?.userName
            )
        }

        viewModel.fetchBestPriceAndSuggestProducts(forceUpdate = true)
    }

    /**
     * Uses requireView(), so it may only be called once the view exists. The back arrow, the
     * search text and the delete icon all go back rather than editing the query.
     */
    private fun setEventListener() {
        // click back
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Only rvProductResult is scrolled. The app bar is expanded 500 ms later, giving the
        // smooth scroll time to move first; appBarLayout? skips the call if the view is gone by
        // then.
        requireView().findViewById<MaterialCardView>(R.id.viewBackToTop).setOnDelayClickListener {
            rvProductResult.smoothScrollToPosition(0)

            Handler(Looper.getMainLooper()).postDelayed({
                appBarLayout?.setExpanded(true)
            }, 500L)
        }

        requireView().findViewById<TextView>(R.id.tvSearch).setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        requireView().findViewById<ImageView>(R.id.ivDeleteKeyword).setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing home activity in the
        // task instead of stacking a new one on top.
        requireView().findViewById<BadgeImageView>(R.id.ivHome).setOnDelayClickListener {
            startActivity(
                DeepLinkInApp.getIntentDeepLink(
                    "home"
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }

    private fun initRecyclerView() {
        rvSearchProductResult.apply {
            adapter = searchProductAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(
                SpacingItemDecoration(
                    0f.toPx(requireContext()),
                    true,
                    false
                )
            )
            // Load-more here and on rvProductResult both call requestSearchV2, so either list
            // reaching its end requests the next search page.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener {
                viewModel.requestSearchV2()
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager

                    // For a staggered layout, the first span's first visible position is used; an
                    // unknown layout manager yields 0, which hides the button.
                    val firstVisibleItemPosition: Int = when (layoutManager) {
                        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is StaggeredGridLayoutManager -> layoutManager.findFirstVisibleItemPositions(
                            IntArray(
                                layoutManager.spanCount
                            )
                        )[0]
                        else -> 0
                    }

                    // In this list the back-to-top button appears as soon as the first item
                    // scrolls out of view (position ≥ 1).
                    requireView().findViewById<MaterialCardView>(R.id.viewBackToTop)
                        .setVisible(firstVisibleItemPosition >= 1)
                }
            })
        }

        rvProductResult.apply {
            adapter = productAdapter
            // Three columns, with spacing values of 16 and 8 converted by toPx.
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    3,
                    16f.toPx(context),
                    8f.toPx(context),
                    false
                )
            )
            setLoadMoreEnabled(true)
            setOnLoadMoreListener {
                viewModel.requestSearchV2()
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager

                    val firstVisibleItemPosition: Int = when (layoutManager) {
                        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                        is StaggeredGridLayoutManager -> layoutManager.findFirstVisibleItemPositions(
                            IntArray(
                                layoutManager.spanCount
                            )
                        )[0]
                        else -> 0
                    }

                    // If each item takes one of the three columns, first-visible positions step 0,
                    // 3, 6, 9, so the button shows only from 9 onward, once three full rows have
                    // scrolled past.
                    requireView().findViewById<MaterialCardView>(R.id.viewBackToTop)
                        .setVisible(firstVisibleItemPosition >= 7)
                }
            })
        }

        rvSuggestProduct.apply {
            adapter = productSuggestAdapter
            layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    3,
                    16f.toPx(context),
                    8f.toPx(context),
                    false
                )
            )
            setLoadMoreEnabled(true)
            // Requests the next suggestion page info first; its randomNumber response is fed back
            // through changeRandomNumber, and then the suggested products are fetched.
            setOnLoadMoreListener {
                viewModel.getPaginateProductSuggest()
                viewModel.fetchBestPriceAndSuggestProducts()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rvFilterSearch).apply {
            adapter = filterSearchProductAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(4f.toPx(context), true, false))
        }
    }

    internal fun onTypeBestPriceProductClickListener() {
        GroupBuyExplainDialog(requireContext()).show()
    }

    /**
     * Does nothing when the group buy, compare price or url is null. runCatching catches the
     * exception thrown when no app can open the URL and logs it instead of crashing.
     */
    internal fun onClickComparePriceBestPriceProductListener(product: Product) {
        product.groupBuy?.comparePrice?.url?.let { url ->
            runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }.onFailure {
                Timber.e("/// actionView: $url error=$it")
            }
        }
    }

    /**
     * Applies one bookmark state to both grids. A position of -1 means the product is not in that
     * adapter. If the row is laid out, its holder is updated in place. If not, notifyItemChanged
     * marks the row so it rebinds with the new state. Holders of other types are left alone.
     */
    private fun onUpdateBookmarkProduct(product: Product) {
        productAdapter.findPositionAndUpdateBookmarked(
            productId = product.id.orEmpty(),
            isBookmarked = product.isBookmarked()
        ).let {
            if (it != -1) {
                val viewHolder = rvProductResult.findViewHolderForAdapterPosition(it)

                if (viewHolder == null) {
                    productAdapter.notifyItemChanged(it)
                } else {
                    when (viewHolder) {
                        is ProductAdapter.ItemProductVH -> {
                            viewHolder.updateBookmarkState(product.isBookmarked())
                        }
                        is BestPriceProductAdapter.ItemProductVH -> {
                            viewHolder.updateBookmarkState(product.isBookmarked())
                        }
                    }
                }
            }
        }

        productSuggestAdapter.findPositionAndUpdateBookmarked(
            productId = product.id.orEmpty(),
            isBookmarked = product.isBookmarked()
        ).let {
            if (it != -1) {
                val viewHolder = rvSuggestProduct.findViewHolderForAdapterPosition(it)

                if (viewHolder == null) {
                    productSuggestAdapter.notifyItemChanged(it)
                } else {
                    when (viewHolder) {
                        is ProductAdapter.ItemProductVH -> {
                            viewHolder.updateBookmarkState(product.isBookmarked())
                        }
                        is BestPriceProductAdapter.ItemProductVH -> {
                            viewHolder.updateBookmarkState(product.isBookmarked())
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Argument key names; this fragment reads its own keyword under "extra-keyword-result"
         * instead.
         */
        const val SEARCH_KEYWORD = "search-keyword"
        const val IS_SHOP_TYPE = "is-shop-type"
    }

    /**
     * Tracking event
     * */
    private fun trackingSearchProduct(keyword: String, products: List<Product>? = null) {
        Timber.d("AppsFlyer: Search")
        // Collects at most the first two IDs, with a null ID stored as "". For example, products
        // [a, b, c] give [a, b], and a null or empty list gives [].
        val productIds = mutableListOf<String>().apply {
            products?.take(2)?.forEach {
                add(it.id ?: "")
            }
        }
        // The same search is reported twice: once through trackEventAppsFlyer with the product
        // IDs, and once through trackEvent with only the keyword.
        trackingManager.trackEventAppsFlyer(
            BEvent(
                name = "af_search",
                data = mapOf(
                    "af_search_string" to keyword,
                    "af_content_list" to productIds
                )
            )
        )

        trackingManager.trackEvent(
            BEvent(
                name = "search_content",
                data = mapOf(
                    "search_string" to keyword
                )
            )
        )
    }

    /**
     * fb_success is 1 when the result had at least one product, otherwise 0; a null keyword is
     * sent as an empty string.
     */
    private fun trackPixelSearchEvent(isSuccess: Boolean, contentType: String) {
        trackingManager.trackPixelEvent(
            BEvent(
                name = "fb_mobile_search",
                data = mapOf(
                    "fb_content_type" to contentType,
                    "fb_search_string" to (keyword ?: ""),
                    "fb_success" to if (isSuccess) 1 else 0
                )
            )
        )
    }

}
