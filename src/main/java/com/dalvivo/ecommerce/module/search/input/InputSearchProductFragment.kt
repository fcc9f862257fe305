/*
 * Hosts a search-input screen that ends its activity with a keyword and a filter as the activity
 * result. onViewCreated sets up three lists and the input listeners and registers the LiveData
 * observers. It then reads the arguments, loads search history and asks the view model either for
 * shop-scoped suggestions (when a shop id was passed) or for system-wide trending keywords,
 * popular keywords, categories and top shops. Each observer turns a state into visible sections.
 * Every exit goes through onFinishResult or onFinishNotResult, which read the view model's shared
 * filter and then finish the activity.
 */
package com.dalvivo.ecommerce.module.search.input

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.hideKeyboard
import com.dalvivo.common.ext.imageDrawable
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setStatusBarColor
import com.dalvivo.common.ext.setStatusBarIconColor
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.ext.showKeyboard
import com.dalvivo.common.ext.spannableBuilder
import com.dalvivo.common.ext.toPx
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.common.widgets.SpacingItemDecoration
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.BestPriceManagerFragment
import com.dalvivo.ecommerce.module.home.adapter.HomePageSystemCategoryAdapter
import com.dalvivo.ecommerce.module.home.systemcategory.SystemCategoryFragment
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.product.newest.ProductNewestFragment
import com.dalvivo.ecommerce.module.promotion.PromotionFragment
import com.dalvivo.ecommerce.module.search.SearchProductFragment
import com.dalvivo.ecommerce.module.search.filter.FilterSearchDialog
import com.dalvivo.ecommerce.module.search.input.InputSearchProductViewModel.GetHistorySearchKeywordState
import com.dalvivo.ecommerce.module.search.input.InputSearchProductViewModel.GetKeywordPopularSearchState
import com.dalvivo.ecommerce.module.search.input.InputSearchProductViewModel.GetKeywordSuggestSearchState
import com.dalvivo.ecommerce.module.search.input.InputSearchProductViewModel.GetTopShopSuggestState
import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel
import com.dalvivo.ecommerce.module.search.shop.SearchShopFragment
import com.dalvivo.ecommerce.module.shop.ranking.TopSellerFragment
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.model.SystemCategory
import com.dalvivo.ecommerce.pojo.model.TopKeyword
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_input_search_product.*
import javax.inject.Inject

/**
 * Hilt entry point, so userPref and appLanguagePref are injected before they are first used in
 * onViewCreated.
 */
@AndroidEntryPoint
class InputSearchProductFragment : com.dalvivo.ecommerce.module.base.BaseEcommerceFragment() {

    /**
     * The two RESULT keys label the extras of the returned intent; the other four are argument
     * keys read from the fragment's bundle.
     */
    companion object {
        const val EXTRA_KEYWORD_RESULT = "extra-keyword-result"
        const val EXTRA_FILTER_RESULT = "extra-filter-result"
        const val EXTRA_KEYWORD = "extra-keyword"
        const val EXTRA_FILTER = "extra-filter"
        const val EXTRA_SHOP_ID = "extra-shop-id"
        const val EXTRA_SHOP_NAME = "extra-shop-name"
    }

    /**
     * Scoped to this fragment; holds the filter and shopId that this screen reads and writes.
     */
    internal val viewModel: InputSearchProductViewModel by viewModels()
    public override fun layoutId(): Int = R.layout.fragment_input_search_product

    @Inject
    lateinit var userPref: UserPref

    @Inject
    lateinit var appLanguagePref: LanguagePref

    /**
     * A non-null value puts the screen in shop mode for the rest of onViewCreated; it is also
     * passed to FilterSearchDialog.
     */
    private val shopId: String? by lazy { arguments?.getString(EXTRA_SHOP_ID) }
    private val shopName: String? by lazy { arguments?.getString(EXTRA_SHOP_NAME) }

    /**
     * Tapping a popular keyword finishes at once with that keyword, and a null keyword becomes an
     * empty string.
     */
    private val keywordPopularAdapter by lazy { SearchKeywordPopularAdapter { onFinishResult(it.keyword.orEmpty()) } }

    /**
     * The language is read once, when the adapter is first touched, and is not re-read later in
     * this fragment's life.
     */
    private val systemCategoryAdapter by lazy {
        HomePageSystemCategoryAdapter(
            appLanguagePref.getCurrentAppLanguage()
        ) { onHandleClickItemSystemCategory(it) }
    }

    /**
     * Product taps open product detail; follow and shop taps both open the same deep link built
     * from the shop's idUser.
     */
    private val topShopAdapter by lazy {
        SearchKeywordTopSellerAdapter(
            { product: Product -> ProductDetailActivity.startActivity(requireContext(), product) },
            { onClickFollow: Shop -> startActivity(DeepLinkInApp.getIntentDeepLink("user/${onClickFollow.idUser}/commerce")) },
            { onClickShop: Shop -> startActivity(DeepLinkInApp.getIntentDeepLink("user/${onClickShop.idUser}/commerce")) },)
    }

    /**
     * Listeners and observers are set up before arguments are applied, so prefilling the text
     * below already triggers the text watchers.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarIconColor(true)
        activity?.setStatusBarColor(R.color.backgroundColorWhite)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()

        // A filter from the arguments replaces the view model's filter; without one the view
        // model's own value stays.
        arguments?.getParcelable<FilterSearchProductModel>(EXTRA_FILTER)?.let {
            viewModel.filter = it
        }

        // Setting the text fires both TextWatchers, so a prefilled keyword updates the icons and
        // calls onChangeKeyword at once; the selection moves the cursor to the end.
        arguments?.getString(EXTRA_KEYWORD)?.let {
            if (it.isNotEmpty()) {
                etInputSearch.setText(it.orEmpty())
                etInputSearch.setSelection(etInputSearch.text.length)
            }
        }

        // History is requested in both shop mode and system mode.
        viewModel.getKeywordHistorySearch()

        // Shop mode: shopId is handed to the view model before the shop-popular request is made.
        // Trending is not requested, so the "search in shop" hint is never replaced.
        if (shopId != null) {
            etInputSearch.hint = getString(R.string.search_in_s, shopName)
            viewModel.shopId = shopId
            viewModel.getKeywordPopularSearchShop()

        } else {
            // System mode: the trending result may replace the hint, and the other two requests
            // fill the keyword, category and top-shop sections.
            viewModel.getKeywordTrendingSearch()
            viewModel.getKeywordPopularSearchSystem()
            viewModel.getTopShopSuggest()
        }
    }

    private fun initRecyclerView() {
        rvTopKeyword.layoutManager = LinearLayoutManager(rvTopKeyword.context, LinearLayoutManager.HORIZONTAL, false)
        // 8dp is converted to pixels for the gap, with no gap before the first item.
        rvTopKeyword.addItemDecoration(SpacingItemDecoration(8f.toPx(rvTopKeyword.context), isHasFirstDivider = false))
        rvTopKeyword.adapter = keywordPopularAdapter

        rvTopCategory.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // A zero gap with no first or last divider, so category items sit edge to edge.
        rvTopCategory.addItemDecoration(SpacingItemDecoration(0f.toPx(requireContext()), isHasFirstDivider = false, isHasLastDivider = false))
        rvTopCategory.adapter = systemCategoryAdapter

        rvTopShop.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        rvTopShop.addItemDecoration(SpacingItemDecoration(0f.toPx(requireContext()), isHasFirstDivider = false, isHasLastDivider = false))
        rvTopShop.adapter = topShopAdapter
    }

    private fun setEventListener() {
        ivBack.setOnDelayClickListener { onFinishNotResult() }

        // Text that is empty after trimming, such as "   ", shows a toast and keeps the screen
        // open.
        ivSearch.setOnDelayClickListener {
            val keyword = etInputSearch.text.toString().trim()
            if (keyword.isEmpty()) {
                showToast(getString(R.string.please_enter_search_keyword))
                return@setOnDelayClickListener
            }
            onFinishResult(etInputSearch.text.toString().trim())
        }

        // Clearing fires the watchers, which hide the remove button and both suggestion views.
        ivRemoveSearch.setOnDelayClickListener { etInputSearch.text.clear() }

        // Checks the raw text, so "  " shows the pink icon even though a search click on it is
        // still rejected after trimming.
        etInputSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(char: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(char: Editable?) {}
            override fun onTextChanged(char: CharSequence?, p1: Int, p2: Int, p3: Int) {
                ivSearch.setImageResource(if (char.isNullOrEmpty()) R.drawable.ic_search_gray else R.drawable.ic_search_pink)
            }
        })

        // Blank text after trimming hides the remove button and the suggestion rows. The untrimmed
        // text is still sent to the view model on every change.
        etInputSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(char: Editable?) {
                ivRemoveSearch.setVisible(etInputSearch.text.toString().trim().isNotEmptySpace())

                if (!etInputSearch.text.toString().trim().isNotEmptySpace()) {
                    viewKeywordSuggestSearchSystem.setVisible(false)
                    viewKeywordSuggestSearchShop.setVisible(false)
                }
                viewModel.onChangeKeyword(etInputSearch.text.toString())
            }

            override fun beforeTextChanged(char: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(char: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        // Enter and Search act only on ACTION_DOWN and are consumed even when they are rejected.
        // Back cancels on any action. Other keys return false so the EditText still handles them.
        etInputSearch.setOnKeyListener { _, code, event ->
            if (event.action == KeyEvent.ACTION_DOWN && (code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_SEARCH)) {
                val keyword = etInputSearch.text.toString().trim()
                if (keyword.isEmpty()) {
                    showToast(getString(R.string.please_enter_search_keyword))
                    return@setOnKeyListener true
                }

                onFinishResult(keyword)
                return@setOnKeyListener true
            } else if (code == KeyEvent.KEYCODE_BACK) {
                onFinishNotResult()
                return@setOnKeyListener true
            }
            false
        }

        // Losing focus hands key handling to the root view, so Back still cancels the screen.
        etInputSearch.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                onListenerSystemBackEvent()
            }
        }

        tvRemoveHistorySearch.setOnDelayClickListener { viewModel.removeHistorySearch() }
        // Opens shop search as a new screen with the current untrimmed text; this screen stays
        // open.
        tvViewAllShop.setOnDelayClickListener {
            val bundle = Bundle()
            bundle.putString(InputSearchProductFragment.EXTRA_KEYWORD, etInputSearch.text.toString())
            this.startActivity(IntentActivity.getIntent(this.requireContext(), SearchShopFragment::class.java, bundle))
        }

        // The dialog receives the shop id and the current filter. Applying stores the new filter
        // and finishes at once with the trimmed text, with no empty check here.
        ivFilter.setOnDelayClickListener {
            FilterSearchDialog(
                shopId,
                viewModel.filter,
                listener = object : FilterSearchDialog.FilterSearchListener {
                    override fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel) {
                        viewModel.filter = filterSearchProductModel
                        onFinishResult(etInputSearch.text.toString().trim())
                    }

                    // Reset only restores a default filter; the screen stays open.
                    override fun onResetFilter() {
                        viewModel.filter = FilterSearchProductModel()
                    }

                }).show(childFragmentManager, "FilterSearchDialog")
        }

        // Focus the search field and open the keyboard once the screen has settled
        view?.postDelayed({
            // The safe calls cover the view being gone when the 600 ms delay ends.
            etInputSearch?.requestFocus()
            etInputSearch?.showKeyboard()
        }, 600)
    }

    private fun registerViewModelObs() {
        // Only a non-empty localized name replaces the hint; otherwise the current hint stays.
        viewModel.getTrendingSearchKeywordObs.observe(viewLifecycleOwner) {
            it.getNameByLocalized(this.appLanguagePref.getCurrentAppLanguage()).let { name ->
                if (!name.isNullOrEmpty())
                    etInputSearch.hint = name
            }
        }

        viewModel.getKeywordPopularSearchObs.observe(viewLifecycleOwner) {
            when (it) {
                GetKeywordPopularSearchState.Loading -> {

                }

                is GetKeywordPopularSearchState.KeywordPopularSearchSystem -> {
                    // One system response fills two sections: top keywords and categories.
                    val topKeyword = it.keywordPopularSystem.topKeyword
                    val systemCategory = it.keywordPopularSystem.systemCategory
                    displayTopKeywordSearchSystem(topKeyword)
                    displaySystemCategorySearchSystem(systemCategory)
                }

                is GetKeywordPopularSearchState.KeywordPopularSearchShop -> {
                    val keywordPopularShop = it.keywordPopularShop
                    displayTopKeywordSearchShop(keywordPopularShop)
                }

                is GetKeywordPopularSearchState.Error -> {
                    showToast(it.message)
                }
            }
        }

        viewModel.getHistorySearchKeywordObs.observe(viewLifecycleOwner) {
            when (it) {
                GetHistorySearchKeywordState.Loading -> {

                }

                is GetHistorySearchKeywordState.Success -> {
                    // isShowMore is local to each Success emission and is captured by the click
                    // listener, so every new emission starts collapsed. Example: with 12 keywords,
                    // 3 are shown; a tap shows 10, and another tap goes back to 3.
                    var isShowMore = false
                    val historyKeywords = it.historyKeywords
                    viewHistorySearch.setVisible(historyKeywords.isNotEmpty())
                    if (historyKeywords.isNotEmpty()) {
                        tvRemoveHistorySearch.paintFlags = tvRemoveHistorySearch.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        displayHistoryKeywordSearch(historyKeywords.take(3))
                        // The toggle appears only when there are more than 3 keywords; with 1 to 3
                        // keywords all of them show and no toggle is bound.
                        viewViewMoreHistorySearch.setVisible(historyKeywords.size > 3)

                        if (historyKeywords.size > 3) {
                            displayViewMoreHistorySearchState(isShowMore)
                            tvViewMoreHistorySearch.setOnDelayClickListener {
                                isShowMore = !isShowMore
                                if (isShowMore) displayHistoryKeywordSearch(historyKeywords.take(10))
                                else displayHistoryKeywordSearch(historyKeywords.take(3))
                                displayViewMoreHistorySearchState(isShowMore)
                            }
                        }
                    }
                }

                is GetHistorySearchKeywordState.Failed -> {
                    showToast(it.message)
                }
            }
        }

        // Only the shop variant is rendered; Loading and the system variant leave the views
        // unchanged.
        viewModel.getKeywordSuggestSearchObs.observe(viewLifecycleOwner) {
            when (it) {
                GetKeywordSuggestSearchState.Loading -> {

                }

                is GetKeywordSuggestSearchState.Error -> {
                    showToast(it.message)
                }

                is GetKeywordSuggestSearchState.KeywordSuggestSearchShop -> {
                    viewKeywordSuggestSearchShop.setVisible(it.keyword.isNotEmptySpace())
                    if (it.keyword.isNotEmptySpace()) {

                        // The shop name is highlighted with a 14dp size in pixels and the rose
                        // color; the row below highlights the "all shop" text the same way.
                        tvKeywordSuggestSearchShop.text = getString(R.string.search_s_in_s, it.keyword, shopName).spannableBuilder(
                            shopName,
                            14f.toPx(requireContext()).toFloat(),
                            ContextCompat.getColor(requireContext(), R.color.colorRosePersian)
                        )

                        tvKeywordSuggestSearchSystem.text = getString(R.string.search_s_in_all_shop, it.keyword).spannableBuilder(
                            getString(R.string.all_shop),
                            14f.toPx(requireContext()).toFloat(),
                            ContextCompat.getColor(requireContext(), R.color.colorRosePersian)
                        )

                        // The shop suggestion finishes with the keyword. The all-shop suggestion
                        // starts a new SearchProductFragment screen instead and does not finish
                        // this one.
                        tvKeywordSuggestSearchShop.setOnDelayClickListener { onFinishResult(it.keyword) }

                        tvKeywordSuggestSearchSystem.setOnDelayClickListener {
                            val bundle = Bundle()
                            bundle.putString(EXTRA_KEYWORD, it.keyword)
                            this.startActivity(IntentActivity.getIntent(requireContext(), SearchProductFragment::class.java, bundle))
                        }
                    }
                }

                is GetKeywordSuggestSearchState.KeywordSuggestSearchSystem -> {

                }
            }
        }

        // Only Success changes the view, and Error shows a toast.
        viewModel.getTopShopSuggestSearchObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetTopShopSuggestState.Loading -> {

                }

                is GetTopShopSuggestState.Success -> {
                    displayTopShopSearchSystem(it.shops)
                }

                is GetTopShopSuggestState.Error -> {
                    showToast(it.message)
                }
            }
        }
    }

    /**
     * An empty list hides the section and leaves the old rows in place. Otherwise the rows are
     * rebuilt from scratch so repeated emissions do not stack.
     */
    private fun displayTopKeywordSearchShop(keywords: List<String>) {
        viewTopKeywordSearchShop.setVisible(keywords.isNotEmpty())
        if (keywords.isNotEmpty()) {
            topKeywordSearchShopLinearLayout.removeAllViews()
            keywords.forEach { key ->
                topKeywordSearchShopLinearLayout.addView(requireContext().inflateView(R.layout.item_place_holder_keyword).apply {
                    findViewById<TextView>(R.id.tvKeyword).text = key
                    setOnDelayClickListener { onFinishResult(key) }
                })
            }
        }
    }

    /**
     * Shows at most the first 8 keywords; an empty list hides the section and leaves the adapter
     * as it is.
     */
    private fun displayTopKeywordSearchSystem(topKeyword: List<TopKeyword>) {
        viewTopKeyword.setVisible(topKeyword.isNotEmpty())
        if (topKeyword.isNotEmpty())
            keywordPopularAdapter.updateAdapter(topKeyword.take(8))
    }

    /**
     * The adapter is updated even when the list is empty, while the section is hidden.
     */
    private fun displaySystemCategorySearchSystem(systemCategories: List<SystemCategory>) {
        viewTopCategory.setVisible(systemCategories.isNotEmpty())
        systemCategoryAdapter.updateAdapter(systemCategories)
    }

    private fun displayTopShopSearchSystem(shops: List<Shop>) {
        viewTopShop.setVisible(shops.isNotEmpty())
        // Shows at most 5 shops; the section is hidden when none came back.
        topShopAdapter.updateAdapter(shops.take(5), true)
    }

    /**
     * Routes a category tap by type. GLOBAL, LATEST_PRODUCT and FREE_SHIP_PRODUCT share one screen
     * and differ only in the "product-type" extra; any other type does nothing.
     */
    private fun onHandleClickItemSystemCategory(systemCategory: SystemCategory) {
        when (systemCategory.systemCategoryType) {
            SystemCategory.SystemCategoryType.PRODUCT -> {
                val bundle = Bundle()
                bundle.putString("extra-category-id", systemCategory.id)
                // The localized name may be null, and then a null name is put in the bundle.
                bundle.putString("extra-category-name", systemCategory.nameLocalized?.getNameByLocalized(this.appLanguagePref.getCurrentAppLanguage()))
                this.startActivity(IntentActivity.getIntent(this.requireContext(), SystemCategoryFragment::class.java, bundle))
            }

            SystemCategory.SystemCategoryType.BEST_SELL -> {
                this.startActivity(IntentActivity.getIntent(this.requireContext(), BestPriceManagerFragment::class.java))
            }

            SystemCategory.SystemCategoryType.PROMOTION -> {
                this.startActivity(IntentActivity.getIntent(this.requireContext(), PromotionFragment::class.java))
            }

            SystemCategory.SystemCategoryType.GLOBAL -> {
                this.startActivity(IntentActivity.getIntent(this.requireContext(), ProductNewestFragment::class.java)
                    .putExtra("product-type", SystemCategory.SystemCategoryType.GLOBAL.value)
                )
            }

            SystemCategory.SystemCategoryType.LATEST_PRODUCT -> {
                this.startActivity(IntentActivity.getIntent(this.requireContext(), ProductNewestFragment::class.java)
                    .putExtra("product-type", SystemCategory.SystemCategoryType.LATEST_PRODUCT.value)
                )
            }

            SystemCategory.SystemCategoryType.FREE_SHIP_PRODUCT -> {
                this.startActivity(IntentActivity.getIntent(this.requireContext(), ProductNewestFragment::class.java)
                    .putExtra("product-type", SystemCategory.SystemCategoryType.FREE_SHIP_PRODUCT.value)
                )
            }
            SystemCategory.SystemCategoryType.RATING_PRODUCT -> {
                this.startActivity(IntentActivity.getIntent(this.requireContext(), TopSellerFragment::class.java))
            }

            else -> {

            }
        }
    }

    /**
     * Rebuilds the history rows only for a non-empty list; each row finishes with its own keyword.
     */
    private fun displayHistoryKeywordSearch(keywords: List<String>) {
        if (keywords.isNotEmpty()) {
            historySearchLinearLayout.removeAllViews()
            keywords.forEach { key ->
                historySearchLinearLayout.addView(requireContext().inflateView(R.layout.item_place_holder_keyword_history).apply {
                    findViewById<TextView>(R.id.tvKeywordHistory).text = key
                    setOnDelayClickListener { onFinishResult(key) }
                })
            }
        }
    }

    /**
     * Keeps the label and the arrow in step: expanded shows "show less" with the up arrow,
     * collapsed the opposite.
     */
    private fun displayViewMoreHistorySearchState(isShowMore: Boolean) {
        val textId = if (isShowMore) R.string.show_less else R.string.show_more
        val imageId = if (isShowMore) R.drawable.ic_up_pink else R.drawable.ic_down_pink
        tvViewMoreHistorySearch.text = getString(textId)
        ivViewMoreHistorySearch.imageDrawable(imageId)
    }

    /**
     * Any non-null keyword, even an empty one, is stored in history before the result is set. The
     * result carries the keyword and the view model's current filter, so a filter applied earlier
     * is returned with it.
     */
    private fun onFinishResult(keyword: String?) {
        keyword?.let { this.viewModel.storeHistorySearch(it) }
        etInputSearch.hideKeyboard()
        activity?.let {
            val intent = Intent()
            intent.putExtra(EXTRA_KEYWORD_RESULT, keyword)
            intent.putExtra(EXTRA_FILTER_RESULT, viewModel.filter)
            it.setResult(Activity.RESULT_OK, intent)
        }
        activity?.finish()
    }

    /**
     * Cancels with an empty intent, so the caller gets neither a keyword nor a filter.
     */
    private fun onFinishNotResult() {
        etInputSearch.hideKeyboard()
        activity?.let { it.setResult(Activity.RESULT_CANCELED, Intent()) }
        activity?.finish()
    }

    // Once the search field loses focus, the root view takes focus to catch the back key
    private fun onListenerSystemBackEvent() {
        // The root view must be focusable in touch mode to take focus and get key events. The
        // listener returns false, so Back is still passed on after onFinishNotResult.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener { v, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onFinishNotResult()
            }
            false
        }
    }
}
