/*
 * A seller's product search screen. It reads shop, filter and product-type arguments, wires the
 * search field, the filter dialog and three lists, then redraws from the view model's state. Each
 * edit of the search field is copied into the view model's keyword. Enter or the search key, the
 * search icon, and taps on history or popular keywords call requestSearch(true), while scrolling
 * to the list end calls requestSearch() for more. Search results and local hide or remove events
 * update the product adapter, and updateUI then swaps the suggestion panel for the results panel.
 */
package com.dalvivo.seller.module.product.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.show
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.ConfirmDialog
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseFragment
import com.dalvivo.seller.module.base.IntentActivity
import com.dalvivo.seller.module.product.create.CreateProductFragment
import com.dalvivo.seller.module.product.filter.FilterSearchDialog
import com.dalvivo.seller.module.product.manager.ProductsManagerAdapter
import com.dalvivo.seller.module.product.manager.ProductsType
import com.dalvivo.seller.module.product.model.FilterSearchProductModel
import com.dalvivo.seller.module.shared.recyclerview.IRecyclerView
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.model.TopKeyword

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class SearchProductFragment : BaseFragment() {

    /**
     * Keys under which callers put values into this fragment's arguments Bundle; the lazy
     * properties below read them back.
     */
    companion object {
        const val EXTRA_KEYWORD = "extra-keyword"
        const val EXTRA_SHOP_ID = "extra-shop-id"
        const val EXTRA_SHOP_NAME = "extra-shop-name"
        const val EXTRA_TYPE_PRODUCTS = "extra-type-products"
        const val EXTRA_LIST_FILTER = "extra-list-filter"
    }

    @Inject
    lateinit var userPref: UserPref

    /**
     * Bundle.getInt returns 0 for a missing key, so the TAB_ALL fallback applies only when there
     * is no arguments Bundle at all.
     */
    private val typeProducts: Int by lazy {
        arguments?.getInt(EXTRA_TYPE_PRODUCTS) ?: ProductsType.TAB_ALL.value
    }

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes; the filter
     * check in onViewCreated relies on this.
     */
    internal val viewModel: SearchProductViewModel by viewModels()

    private val shopId: String? by lazy { arguments?.getString(EXTRA_SHOP_ID) }
    private val shopName: String? by lazy { arguments?.getString(EXTRA_SHOP_NAME) }
    /**
     * Null when the caller passed no filter; it is applied to the view model only once, in
     * onViewCreated.
     */
    private val filterSearchProductModel: FilterSearchProductModel? by lazy { arguments?.getParcelable(
        EXTRA_LIST_FILTER) }

    /**
     * Built on first access with the product type, and routes its four item actions to the click
     * handlers of this fragment.
     */
    private val productsManagerAdapter by lazy {
        ProductsManagerAdapter(typeProducts, ::onHideProductClicked, ::onEditProductClicked, ::onRemoveProductClicked, ::onOpenProductClicked)
    }

    private val historyKeywordSearchAdapter by lazy {
        // A tapped history keyword replaces the current keyword and starts a new search with true,
        // the same call the Enter key makes, unlike the argument-less call used for loading more.
        HistoryKeywordSearchAdapter { keyword ->
            viewModel.onChangeKeyWord(keyword)
            viewModel.requestSearch(true)
        }
    }

    private val keywordPopularAdapter by lazy {
            SellerSearchKeywordPopularAdapter { topKeyword ->
                topKeyword.keyword?.let { viewModel.onChangeKeyWord(it) }
                viewModel.requestSearch(true)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)

        // Only on the first creation: after recreation the retained view model keeps the filter
        // chosen since.
        if (savedInstanceState == null && filterSearchProductModel != null) {
            viewModel.onChangeFilterApply(filterSearchProductModel!!)
        }
        // Lists are set up before observers are registered and before the history and popular
        // keyword requests whose results they display.
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        viewModel.getKeywordHistorySearch()
        viewModel.getKeywordPopularSearchSystem()
        viewModel.registerStateBookmarkChangeObs()
    }

    private fun setEventListener() {
        requireView().findViewById<ImageView>(R.id.ivBack).setOnDelayClickListener {
            activity?.onBackPressed()
        }
        // Focusing the field shows suggestions and hides results; a click handler is added as well
        // because tapping an already focused field does not fire a focus change.
        requireView().findViewById<EditText>(R.id.etInputSearchSeller).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<FrameLayout>(R.id.flSuggestSearch).show()
                requireView().findViewById<ConstraintLayout>(R.id.clSearchProduct).hide()
            }

        }
        requireView().findViewById<EditText>(R.id.etInputSearchSeller).setOnClickListener {
            requireView().findViewById<FrameLayout>(R.id.flSuggestSearch).show()
            requireView().findViewById<ConstraintLayout>(R.id.clSearchProduct).hide()
        }
        // Swaps the search icon to pink while the field has text and back to gray when it is
        // cleared.
        requireView().findViewById<EditText>(R.id.etInputSearchSeller).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    requireView().findViewById<ImageView>(R.id.ivSearch).setImageResource(R.drawable.ic_search_pink)
                } else {
                    requireView().findViewById<ImageView>(R.id.ivSearch).setImageResource(R.drawable.ic_search_gray)
                }
            }
            override fun afterTextChanged(s: Editable?) { }
        })

        // Enter and the search key count only on key down.
        requireView().findViewById<EditText>(R.id.etInputSearchSeller).setOnKeyListener { _, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                // Whitespace-only text counts as empty, e.g. "   " shows the toast and starts no
                // search.
                if (requireView().findViewById<EditText>(R.id.etInputSearchSeller).text.toString().trim().isEmpty()) {
                    showToast(getString(R.string.please_enter_search_keyword))
                } else {
                    // The untrimmed text is stored, so "  shoes " is searched with its spaces even
                    // though the check above trimmed it.
                    viewModel.keyword = requireView().findViewById<EditText>(R.id.etInputSearchSeller).text.toString()
                    viewModel.requestSearch(true)
                }
				// The key event is consumed both after a search and after the toast; any other key
				// returns false and is handled normally by the EditText.
				true
            } else {
				false
            }
        }
        // A second watcher mirrors every edit into the view model, so the keyword is current when
        // the icon or a load-more triggers a search without Enter.
        requireView().findViewById<EditText>(R.id.etInputSearchSeller).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    viewModel.onChangeKeyWord(it.toString())
                }
            }
        })
        // Searches with whatever keyword the view model holds, then records that keyword in
        // history only if it is non-null.
        requireView().findViewById<ImageView>(R.id.ivSearch).setOnClickListener {
            viewModel.requestSearch(true)
            viewModel.keyword?.let {
                viewModel.storeHistorySearch(it)
            }
        }
        requireView().findViewById<TextView>(R.id.tvSellerRemoveHistorySearch).setOnDelayClickListener {
            viewModel.removeHistorySearch()
        }
        requireView().findViewById<ImageView>(R.id.ivFilter).setOnClickListener {
            // The dialog opens with the view model's current filter, and its apply and reset
            // actions are handed back to the view model; it is shown in the child fragment manager
            // tagged with its class name.
            FilterSearchDialog(shopId, viewModel.getFilterApply(), object : FilterSearchDialog.FilterSearchListener {
                override fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel) {
                    viewModel.onApplyFilter(filterSearchProductModel)
                }

                override fun onResetFilter() {
                    viewModel.onResetFiler()
                }
            }
            ).show(childFragmentManager, FilterSearchDialog::class.java.simpleName)
        }
    }

    private fun registerViewModelObs() {
        viewModel.getHistorySearchKeywordObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                SearchProductViewModel.GetHistorySearchKeywordState.Loading -> {

                }
                is SearchProductViewModel.GetHistorySearchKeywordState.Success -> {
                    // An empty list only hides the history section; the adapter is updated only
                    // when there are keywords to show.
                    if (state.historyKeywords.isEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.viewSellerHistorySearch).hide()
                    }else {
                        requireView().findViewById<LinearLayout>(R.id.viewSellerHistorySearch).show()
                        historyKeywordSearchAdapter.updateAdapter(state.historyKeywords)
                    }
                }
                is SearchProductViewModel.GetHistorySearchKeywordState.Failed -> {
                    showToast(state.message)
                }
            }
        }
        viewModel.requestSearchState.observe(viewLifecycleOwner) { state ->
            when(state) {
                is SearchProductViewModel.RequestSearchState.Loading -> {
                    // Loading is passed to updateUI, which shows the spinner only when the adapter
                    // is empty, so paging keeps the current list visible.
                    updateUI(true)
                }
                is SearchProductViewModel.RequestSearchState.Success -> {
                    // The forceUpdate flag from the state is passed straight to the adapter along
                    // with the products.
                    productsManagerAdapter.updateAdapter(state.products, state.forceUpdate)
                    updateUI()
                }
                is SearchProductViewModel.RequestSearchState.Failed -> {
                    // Search failures are shown as a dialog, while history and popular keyword
                    // failures use a toast.
                    showToastDialog(state.message)
                    updateUI()
                }
            }
        }
        viewModel.getKeywordPopularSearchObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                SearchProductViewModel.GetKeywordPopularSearchState.Loading -> {

                }
                is SearchProductViewModel.GetKeywordPopularSearchState.KeywordPopularSearchShop -> {
                }
                is SearchProductViewModel.GetKeywordPopularSearchState.KeywordPopularSearchSystem -> {
                    displayTopKeywordSearchSystem(state.keywordPopularSystem.getTopKeyword())
                }
                is SearchProductViewModel.GetKeywordPopularSearchState.Error -> {
                    showToast(state.message)
                }
            }
        }
        viewModel.localProductChangeObs.observe(viewLifecycleOwner) { product ->
            productsManagerAdapter.hideOrShowProduct(product)
            // Redrawing after a local hide or remove shows the empty description once the last
            // product is removed.
            updateUI()
        }
        viewModel.localProductRemovedObs.observe(viewLifecycleOwner) { product ->
            productsManagerAdapter.removeProduct(product)
            updateUI()
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvSellerTopKeyword).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Popular keywords get 8dp spacing with no leading divider; the history and product
            // lists below use 10dp with both leading and trailing dividers.
            addItemDecoration(
                SpacingItemDecoration(
                    8.0f.toPx(context),
                    isHasFirstDivider = false
                )
            )
            adapter = keywordPopularAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.rvSellerHistorySearch).apply {
            this.adapter = historyKeywordSearchAdapter
            layoutManager = LinearLayoutManager(requireContext())

            addItemDecoration(
                    SpacingItemDecoration(
                            10.0f.toPx(requireContext()),
                            isHasFirstDivider = true,
                            isHasLastDivider = true
                    )
            )
        }

        requireView().findViewById<IRecyclerView>(R.id.rvSellerProducts).apply {
            this.adapter = productsManagerAdapter
            layoutManager = LinearLayoutManager(requireContext())

            addItemDecoration(
                SpacingItemDecoration(
                    10.0f.toPx(requireContext()),
                    isHasFirstDivider = true,
                    isHasLastDivider = true
                )
            )
            setLoadMoreEnabled(true)
            // Reaching the end calls requestSearch() with its default argument, unlike the fresh
            // searches elsewhere, which pass true.
            setOnLoadMoreListener(object : IRecyclerView.OnLoadMoreListener {
                override fun onLoadMore() {
                    viewModel.requestSearch()
                }
            })
        }
    }

    /**
     * Loading with 0 items shows the spinner and hides the description; done with 0 items shows
     * the description; with 5 items both stay hidden. Every call also shows results and hides
     * suggestions.
     */
    private fun updateUI(isLoading: Boolean = false) {
        requireView().findViewById<ConstraintLayout>(R.id.clSearchProduct).show()
        requireView().findViewById<ConstraintLayout>(R.id.viewLoading).setVisible(isLoading && productsManagerAdapter.itemCount == 0)
        requireView().findViewById<ConstraintLayout>(R.id.viewDescription).setVisible(!isLoading && productsManagerAdapter.itemCount == 0)
        requireView().findViewById<FrameLayout>(R.id.flSuggestSearch).hide()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_seller_search_product
    }

    internal fun onHideProductClicked(product: Product) {
        // The prompt follows allowToSell, asking to hide when true and to show when false; only
        // the positive button calls changeProductVisibility, and cancel does nothing.
        ConfirmDialog(
            requireContext(),
            message = getString(
                if (product.allowToSell)
                    R.string.are_you_sure_you_want_hide_product
                else
                    R.string.are_you_sure_you_want_show_product
            ),
            positiveText = getString(R.string.ok),
            negativeText = getString(R.string.cancel),
            action = {
                viewModel.changeProductVisibility(product)
            },
            cancel = {}
        ).show()
    }

    internal fun onEditProductClicked(product: Product) {
        // Opens CreateProductFragment inside IntentActivity, passing the product id under the
        // literal key "extra-product-id".
        startActivity(IntentActivity.getIntent(requireContext(), CreateProductFragment::class.java, Bundle().apply {
            putString("extra-product-id", product.id)
        }))
    }

    internal fun onRemoveProductClicked(product: Product) {
        // Removal happens only after the positive button; cancel does nothing.
        ConfirmDialog(
            requireContext(),
            message = getString(R.string.are_you_sure_you_want_delete_product),
            positiveText = getString(R.string.ok),
            negativeText = getString(R.string.cancel),
            action = {
                viewModel.removeProduct(product)
            },
            cancel = {}
        ).show()
    }

    internal fun onOpenProductClicked(productID: String) {
        // Builds an in-app deep link of the form "product/<id>" from the given id.
        startActivity(DeepLinkInApp.getIntentDeepLink("product/$productID"))
    }

    private fun displayTopKeywordSearchSystem(topKeyword: List<TopKeyword>) {
        // The section is hidden for an empty list, and the adapter is then left untouched;
        // otherwise at most the first 8 keywords are shown, e.g. 12 keywords display as 8.
        requireView().findViewById<LinearLayout>(R.id.llSellerTopKeyword).setVisible(topKeyword.isNotEmpty())
        if (topKeyword.isNotEmpty()) {
            keywordPopularAdapter.updateAdapter(topKeyword.take(8))
        }
    }
}
