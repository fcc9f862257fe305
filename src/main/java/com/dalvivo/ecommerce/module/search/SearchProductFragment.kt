/*
 * Shows product search results for a keyword, optionally limited to one shop, in a two-column grid
 * that loads more items as the user scrolls. The keyword and filter are chosen on a separate input
 * screen launched for a result; that result writes them into SearchProductViewModel and starts a
 * new search. Search state (keyword, filter, order, shop id) lives in the view model. Click
 * handlers and the filter dialog change it, and LiveData observers redraw the list, the loading
 * and empty views, and individual bookmark icons. On first creation without a keyword the input
 * screen opens at once; after recreation the keyword is read back from the view model.
 */
package com.dalvivo.ecommerce.module.search

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.ext.triadOperator
import com.dalvivo.common.widgets.GridSpacingItemDecorationCustom
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.product.adapter.BestPriceProductAdapter
import com.dalvivo.ecommerce.module.product.adapter.ProductAdapter
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.search.filter.FilterSearchDialog
import com.dalvivo.ecommerce.module.search.input.InputSearchProductFragment
import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel
import com.dalvivo.ecommerce.module.shared.recyclerview.IRecyclerView
import com.dalvivo.ecommerce.module.shop.product.FilterOrderBy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Fragment hosting the search result grid, its order tabs, the filter dialog and the entry point
 * to the keyword input screen.
 */
@AndroidEntryPoint
class SearchProductFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    /**
     * Argument keys for this fragment; openInputKeywordSearch forwards shop id, shop name and
     * keyword to the input screen under the same key strings, written there as literals.
     */
    companion object {
        const val EXTRA_SHOP_ID = "extra-shop-id"
        const val EXTRA_SHOP_NAME = "extra-shop-name"
        const val EXTRA_KEYWORD = "extra-keyword"
    }

    /**
     * Null when no shop id argument was given; the value is handed to the view model, the filter
     * dialog and the input screen.
     */
    private val shopId: String? by lazy {
        arguments?.getString(EXTRA_SHOP_ID)
    }

    private val shopName: String? by lazy {
        arguments?.getString(EXTRA_SHOP_NAME)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_search_product
    }

    /**
     * Lazy so that userPref is read on first use in initRecyclerView, after Hilt has injected it,
     * not while the fragment is being constructed. The five callbacks, in order, open product
     * detail, toggle a bookmark, do nothing, show the group-buy explanation, and open the
     * compare-price link.
     */
    private val productAdapter: ProductAdapter by lazy {
        ProductAdapter(
            userPref,
            { product ->
                ProductDetailActivity.startActivity(requireContext(), product)
            },
            { product ->
                viewModel.requestBookmarkProduct(product)
            },
            { _ -> },
            { _ ->
                GroupBuyExplainDialog(requireContext()).show()
            },
            {
                // Nothing happens when the product has no compare-price url; runCatching keeps a
                // failing ACTION_VIEW, for example when no app can handle the url, from crashing
                // and only logs it.
                it.groupBuy?.comparePrice?.url?.let { url ->
                    runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                        .onFailure { e -> Timber.e("/// actionView: $url error=$e") }
                }
            }
        )
    }

    /**
     * Scoped to this fragment, so keyword, filter and order survive configuration changes;
     * onViewCreated relies on this to restore the search text.
     */
    private val viewModel: SearchProductViewModel by viewModels()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment reaches STARTED.
     */
    private val openInputKeywordSearchResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The filter is replaced only when the result carries one, so a result without it
                // keeps the previous filter.
                it.data?.getParcelableExtra<FilterSearchProductModel>("extra-filter-result")
                    ?.let { filterResult -> viewModel.filter = filterResult }
                // Unlike the filter, the keyword is always overwritten, with null if the extra is
                // missing.
                val keywordResult =
                    it.data?.getStringExtra("extra-keyword-result")
                requireView().findViewById<TextView>(R.id.tvSearch).text = keywordResult
                viewModel.keyword = keywordResult
                // Passing true here, as with a new keyword from arguments, a new order tab and the
                // filter flow, differs from load-more, which calls requestSearch with no argument.
                viewModel.requestSearch(true)
            }
            // Leaving the input screen without any keyword closes this screen too
            if (it.resultCode == Activity.RESULT_CANCELED && viewModel.keyword.isNullOrEmpty()) {
                activity?.finish()
            }
        }

    /**
     * Injected by Hilt and used only by productAdapter.
     */
    @Inject
    lateinit var userPref: UserPref

    /**
     * Views and listeners are set up before observers are registered, so LiveData values delivered
     * on registration find the adapter already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        initRecyclerView()

        setEventListener()

        registerViewModelObs()

        // Before any result arrives the adapter is empty, so this shows the empty-state view and
        // hides the loader.
        updateUI()

        // The tab of the view model's current order starts bold.
        updateUIFilter(viewModel.orderBy)

        // Set on every view creation so the view model uses the shop from this fragment's
        // arguments.
        viewModel.shopId = shopId

        viewModel.registerStateBookmarkChangeObs()

        // Three cases: after recreation the view model already holds the keyword, so only the text
        // is restored and no search is sent. On a fresh start with no keyword the input screen
        // opens. With a keyword such as "shoes" it is shown, stored and searched at once.
        val keyword = arguments?.getString(EXTRA_KEYWORD)
        if (savedInstanceState != null) {
            requireView().findViewById<TextView>(R.id.tvSearch).text = viewModel.keyword
        } else if (keyword.isNullOrEmpty()) {
            openInputKeywordSearch()
        } else {
            requireView().findViewById<TextView>(R.id.tvSearch).text = keyword
            viewModel.keyword = keyword
            viewModel.requestSearch(true)
        }
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
        // The dialog is seeded with viewModel.filterApply. Apply stores the chosen model, calls
        // getFilterSearchModels with a context, and then calls onApplyFilter, in that order. Reset
        // stores an empty FilterSearchProductModel before calling onResetFiler.
        requireView().findViewById<ImageView>(R.id.ivFilter).setOnClickListener {
            val dialog =
                FilterSearchDialog(
                    shopId,
                    viewModel.filterApply,
                    listener = object : FilterSearchDialog.FilterSearchListener {
                        override fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel) {
                            with(viewModel) {
                                onChangeFilterSearchProductModel(filterSearchProductModel)
                                getFilterSearchModels(requireContext())
                                onApplyFilter(filterSearchProductModel)
                            }
                        }

                        override fun onResetFilter() {
                            viewModel.onChangeFilterSearchProductModel(
                                FilterSearchProductModel()
                            )
                            viewModel.onResetFiler()
                        }
                    }
                )
            dialog.show(childFragmentManager, "FilterSearchDialog")
        }
        // Reopens the input screen with the current keyword prefilled; its result goes through
        // openInputKeywordSearchResult like the first launch.
        requireView().findViewById<TextView>(R.id.tvSearch).setOnDelayClickListener {
            openInputKeywordSearch(viewModel.keyword)
        }
        // Each order tab acts only when its order differs from the current one, so tapping the
        // active tab sends no new request.
        requireView().findViewById<TextView>(R.id.tvFilterNewest).setOnDelayClickListener {
            if (viewModel.orderBy != FilterOrderBy.NEWEST) {
                viewModel.orderBy = FilterOrderBy.NEWEST
                updateUIFilter(FilterOrderBy.NEWEST)
                viewModel.requestSearch(true)
            }
        }
        requireView().findViewById<TextView>(R.id.tvFilterTopSales).setOnDelayClickListener {
            if (viewModel.orderBy != FilterOrderBy.BEST_SELL) {
                viewModel.orderBy = FilterOrderBy.BEST_SELL
                viewModel.requestSearch(true)
                updateUIFilter(orderBy = FilterOrderBy.BEST_SELL)
            }
        }
        requireView().findViewById<TextView>(R.id.tvFilterPopular).setOnDelayClickListener {
            if (viewModel.orderBy != FilterOrderBy.POPULATE) {
                viewModel.orderBy = FilterOrderBy.POPULATE
                viewModel.requestSearch(true)
                updateUIFilter(orderBy = FilterOrderBy.POPULATE)
            }
        }
    }

    private fun registerViewModelObs() {
        // Only RequestLogin is handled here; every other authentication state is ignored.
        viewModel.authenticationObs.observe(viewLifecycleOwner) {
            when (it) {
                is BaseEcommerceViewModel.AuthenticationState.RequestLogin -> {
                    openLogin()
                }
                else -> {}
            }
        }

        // Loading shows the full-screen loader only while the list is empty, so later page loads
        // leave the visible items in place.
        viewModel.requestSearchState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SearchProductViewModel.RequestSearchState.Loading -> {
                    updateUI(true)
                }
                is SearchProductViewModel.RequestSearchState.Success -> {
                    // forceUpdate from the state is passed straight to the adapter, and updateUI
                    // runs after the update so its emptiness check sees the new item count.
                    productAdapter.updateAdapter(state.products, state.forceUpdate)
                    updateUI(false)
                }
                is SearchProductViewModel.RequestSearchState.Failed -> {
                    showToastDialog(state.message)
                    updateUI(false)
                }
            }
        }

        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SearchProductViewModel.BookmarkProductState.Loading -> {
                }
                is SearchProductViewModel.BookmarkProductState.Success -> {
                    showToast(
                        getString(
                            if (state.product.isBookmarked())
                                R.string.liked else R.string.unlike
                        )
                    )
                    // The adapter returns -1 when no item has this product id, and then nothing is
                    // redrawn.
                    val position = productAdapter.findPositionAndUpdateBookmarked(
                        state.product.id.orEmpty(),
                        state.product.isBookmarked()
                    )
                    if (position != -1) {
                        val viewHolder = requireView()
                            .findViewById<IRecyclerView>(R.id.rvProducts)
                            .findViewHolderForAdapterPosition(position)
                        // A null holder means the row is off screen, so notifyItemChanged makes it
                        // rebind with the new state when it scrolls back in. A visible holder of
                        // either known type is updated in place; other holder types are left as
                        // they are.
                        if (viewHolder == null) {
                            productAdapter.notifyItemChanged(position)
                        } else {
                            when (viewHolder) {
                                is ProductAdapter.ItemProductVH -> {
                                    viewHolder.updateBookmarkState(state.product.isBookmarked())
                                }
                                is BestPriceProductAdapter.ItemProductVH -> {
                                    viewHolder.updateBookmarkState(state.product.isBookmarked())
                                }
                            }
                        }
                    }
                }
                is SearchProductViewModel.BookmarkProductState.Failed -> {
                    showToastDialog(state.message)
                }
            }
        }

        // The pair's first and second values are passed to the adapter in that order.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) {
            productAdapter.updateBookmarkState(it.first, it.second)
        }
    }

    /**
     * Two-column vertical grid; the decoration uses the same span count of 2, with spacings of 24
     * and 10 converted to pixels for the current context.
     */
    private fun initRecyclerView() {
        requireView().findViewById<IRecyclerView>(R.id.rvProducts).apply {
            adapter = productAdapter
            layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                GridSpacingItemDecorationCustom(
                    2,
                    24f.toPx(context),
                    10f.toPx(context),
                    false
                )
            )
            // Load-more calls requestSearch with no argument, the only call that does not pass
            // true.
            setLoadMoreEnabled(true)
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.requestSearch()
                }
            })
        }
    }

    /**
     * The tab whose order equals orderBy gets lexend_semi_bold and the other two get
     * lexend_regular; for example, BEST_SELL makes only tvFilterTopSales semi-bold.
     */
    private fun updateUIFilter(orderBy: FilterOrderBy = FilterOrderBy.NEWEST) {
        requireView()
            .findViewById<TextView>(R.id.tvFilterNewest)
            .apply {
                setTypeface(
                    ResourcesCompat.getFont(
                        context,
                        (orderBy == FilterOrderBy.NEWEST).triadOperator(
                            R.font.lexend_semi_bold,
                            R.font.lexend_regular
                        )
                    ),
                    Typeface.NORMAL
                )
            }
        requireView()
            .findViewById<TextView>(R.id.tvFilterTopSales)
            .apply {
                setTypeface(
                    ResourcesCompat.getFont(
                        context,
                        (orderBy == FilterOrderBy.BEST_SELL).triadOperator(
                            R.font.lexend_semi_bold,
                            R.font.lexend_regular
                        )
                    ),
                    Typeface.NORMAL
                )
            }
        requireView()
            .findViewById<TextView>(R.id.tvFilterPopular)
            .apply {
                setTypeface(
                    ResourcesCompat.getFont(
                        context,
                        (orderBy == FilterOrderBy.POPULATE).triadOperator(
                            R.font.lexend_semi_bold,
                            R.font.lexend_regular
                        )
                    ),
                    Typeface.NORMAL
                )
            }
    }

    /**
     * The bundle carries viewModel.filter, not filterApply, under the key "extra-filter".
     */
    private fun openInputKeywordSearch(
        keywordDefault: String? = null,
        filterDefault: FilterSearchProductModel? = null
    ) {
        openInputKeywordSearchResult.launch(
            IntentActivity.getIntent(
                requireContext(),
                InputSearchProductFragment::class.java,
                Bundle().apply {
                    putString("extra-shop-id", shopId)
                    putString("extra-shop-name", shopName)
                    putString("extra-keyword", keywordDefault)
                    putParcelable("extra-filter", viewModel.filter)
                }
            )
        )
    }

    /**
     * Loading with an empty list shows only the loader, and idle with an empty list shows only the
     * description view. Once the adapter has items, both stay hidden whatever isLoading is.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView()
            .findViewById<ConstraintLayout>(R.id.viewLoading)
            .setVisible(isLoading && productAdapter.itemCount == 0)
        requireView()
            .findViewById<ConstraintLayout>(R.id.viewDescription)
            .setVisible(!isLoading && productAdapter.itemCount == 0)
    }
}
