/*
 * Runs the search input screen: a vertical list of banners, recent searches, suggested keywords,
 * seen products and top keywords, plus an overlay of live keyword, user and shop suggestions that
 * follows the text field. onViewCreated builds the list and listeners, registers every observer
 * and then asks the view model for history and trending data. A successful history load starts the
 * other section loads, and each result is pushed into the adapter. Text edits go to the view
 * model, and its suggestion results rebuild the overlay rows. Every chosen keyword passes through
 * onStartSearch, which uses the shop-only argument to pick the result screen.
 */
package com.dalvivo.ecommerce.module.search.input

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.authentication.prefs.isLogged
import com.dalvivo.common.ext.hide
import com.dalvivo.common.ext.hideKeyboard
import com.dalvivo.common.ext.inflateView
import com.dalvivo.common.ext.isNotEmptySpace
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.ext.loadImageAvatar
import com.dalvivo.common.ext.setOnDelayClickListener
import com.dalvivo.common.ext.setVisible
import com.dalvivo.common.utils.DeepLinkInApp
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceFragment
import com.dalvivo.ecommerce.module.base.IntentActivity
import com.dalvivo.ecommerce.module.bestprice.GroupBuyExplainDialog
import com.dalvivo.ecommerce.module.cart.ManagerCartFragment
import com.dalvivo.ecommerce.module.search.SearchProductV2Fragment
import com.dalvivo.ecommerce.module.search.adapter.InputSearchProductAdapter
import com.dalvivo.ecommerce.module.search.adapter.viewholder.ItemInputSearchBannerVH
import com.dalvivo.ecommerce.module.search.adapter.viewholder.ItemInputSearchSeenProductVH
import com.dalvivo.ecommerce.module.search.categoryshop.SearchCategoryShopFragment
import com.dalvivo.ecommerce.module.search.input.InputSearchProductViewModel.GetKeywordSuggestSearchState
import com.dalvivo.ecommerce.module.search.input.InputSearchProductViewModel.GetSellerSuggestSearchState
import com.dalvivo.ecommerce.module.home.bannerdetail.BannerDetailFragment
import com.dalvivo.ecommerce.module.product.detail.ProductDetailActivity
import com.dalvivo.ecommerce.module.product.newest.ProductNewestFragment
import com.dalvivo.ecommerce.module.shop.product.FilterOrderBy
import com.dalvivo.ecommerce.pojo.model.Product
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_input_search_product_v2.*
import timber.log.Timber

@AndroidEntryPoint
class InputSearchProductV2Fragment : BaseEcommerceFragment() {
    /**
     * Keys for intent and argument extras. In this class EXTRA_ONLY_SHOP is read by isOnlyShop,
     * and EXTRA_KEYWORD_RESULT carries the chosen keyword to the result screen.
     */
    companion object {
        const val EXTRA_KEYWORD = "extra-keyword"
        const val EXTRA_SHOP_NAME = "extra-shop-name"
        const val EXTRA_SHOP_ID = "extra-shop-id"
        const val EXTRA_FILTER_RESULT = "extra-filter-result"
        const val EXTRA_KEYWORD_RESULT = "extra-keyword-result"
        const val EXTRA_FILTER = "extra-filter"
        const val EXTRA_ONLY_SHOP = "extra-only-shop"
        const val IS_CAN_BACK = "is-can-back"

    }

    /**
     * Hilt injects this field. It must be set before the lazy adapter is first built, which
     * happens in initRecyclerView during onViewCreated.
     */
    @Inject
    lateinit var appLanguagePref: LanguagePref

    @Inject
    lateinit var userPref: UserPref

    /**
     * The view model is scoped to this fragment, so its state outlives view recreation but not the
     * fragment itself.
     */
    internal val viewModel: InputSearchProductViewModel by viewModels()

    /**
     * The adapter is built on first access, and the app language is read once at that moment.
     * Keyword, recent-search and top-keyword taps all go through onStartSearch. Bookmark taps and
     * history deletions go to the view model, and banner, product and view-more taps open their
     * own screens.
     */
    private val inputSearchProductAdapter by lazy {
        InputSearchProductAdapter(
            userPref,
            getCurrentAppLanguage(appLanguagePref),
            onItemBannerClickListener = { item ->
                val intent = IntentActivity.getIntent(requireContext(), BannerDetailFragment::class.java)
                intent.putExtra("banner-id", item.id)
                startActivity(intent)
            },
            onItemNearlySearchClickListener = { item ->
                onStartSearch(item)
            },
            onItemSuggestKeywordClickListener = { item ->
                onStartSearch(item.name)
            },
            onItemProductClickListener = { item ->
              ProductDetailActivity.startActivity(requireContext(), item)
            },
            onItemBookmarkClickListener = { item ->
               viewModel.requestBookmarkProduct(item)
            },
            onItemActionClickListener = { },
            onItemTagClickListener = {
                onTypeBestPriceProductClickListener()
            },
            onItemCompareClickListener = { item ->
                onClickComparePriceBestPriceProductListener(item)
            },
            onViewMoreSeenProductClickListener = {
                startActivity(
                    IntentActivity.getIntent(
                        requireContext(),
                        ProductNewestFragment::class.java
                    ).putExtra(
                        "product-type",
                        FilterOrderBy.SEEN_PRODUCT.value
                    )
                )
            },
            onItemTopKeywordClickListener = { item -> onStartSearch(item.name) },
            onItemDeleteClickListener = {
                viewModel.deleteItemHistorySearch(it)
            },
            onItemDeleteAllClickListener = {
                viewModel.removeHistorySearch()
            },
        )
    }

    override fun layoutId(): Int = R.layout.fragment_input_search_product_v2
    /**
     * Opens the compare-price URL in whatever app handles ACTION_VIEW. If groupBuy, comparePrice
     * or url is null, nothing happens. runCatching turns a failed launch, such as no matching
     * activity, into a log line instead of a crash.
     */
    internal fun onClickComparePriceBestPriceProductListener(item: Product) {
        item.groupBuy?.comparePrice?.url?.let { url ->
            runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }.onFailure { error ->
                Timber.e("/// actionView: $url error=$error")
            }
        }
    }

    /**
     * A new explanation dialog is created and shown on every tag tap.
     */
    internal fun onTypeBestPriceProductClickListener() {
        GroupBuyExplainDialog(requireContext()).show()
    }

    /**
     * Read once from the fragment arguments and false when arguments or the key are missing. It
     * decides between the home and cart icons, which search screen opens, and whether user
     * suggestions are shown.
     */
    private val isOnlyShop by lazy {
        arguments?.getBoolean(EXTRA_ONLY_SHOP, false) ?: false
    }

    /**
     * Observers are registered before any load is requested. The shop-only flag is passed to the
     * view model before the history and trending requests.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        setEventListener()
        registerViewModelObs()
        viewModel.setIsOnlyShop(isOnlyShop)
        viewModel.getKeywordHistorySearch()
        viewModel.getKeywordTrendingSearch()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from the cart or another screen refreshes the badge
        // count.
        viewModel.getCartNumber()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * registered again in the next onViewCreated.
     */
    private fun registerViewModelObs() {
        viewModel.getBannerCategoriesObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is InputSearchProductViewModel.GetHomePageState.Failed -> {
                    showToast(state.message)
                }
                is InputSearchProductViewModel.GetHomePageState.Loading -> {

                }
                is InputSearchProductViewModel.GetHomePageState.Success -> {
                    val banners = state.homePage.systemBanner
                    // A null or empty banner list leaves the adapter's banner section as it was.
                    if (!banners.isNullOrEmpty()) {
                        inputSearchProductAdapter.updateBanner(banners)
                    }
                }
            }
        }
        // A history result drives the other section loads. A failure does nothing, so suggested
        // keywords, seen products and top keywords are then never requested.
        viewModel.getHistorySearchKeywordObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is InputSearchProductViewModel.GetHistorySearchKeywordState.Failed -> {

                }
                is InputSearchProductViewModel.GetHistorySearchKeywordState.Loading -> {

                }
                is InputSearchProductViewModel.GetHistorySearchKeywordState.Success -> {
                    if (state.historyKeywords.isNotNullOrEmpty()) {
                        inputSearchProductAdapter.updateNearlySearch(state.historyKeywords)
                    } else {
                        // Banners are requested only when there is no search history, and the
                        // empty recent-search section is removed.
                        viewModel.getBannerCategories()
                        inputSearchProductAdapter.removeItemNearlySearch()
                    }
                    // These three loads run after every successful history result, whether it had
                    // keywords or not.
                    viewModel.getSuggestSearchKeyword()
                    viewModel.getSeenProduct()
                    viewModel.getTopSearchKeyword()
                }
            }
        }
        viewModel.getSuggestSearchKeywordObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is InputSearchProductViewModel.GetSuggestSearchKeywordState.Error -> {
                }
                InputSearchProductViewModel.GetSuggestSearchKeywordState.Loading -> {
                }
                is InputSearchProductViewModel.GetSuggestSearchKeywordState.Success -> {
                    // Unlike the other sections, the suggested keywords are passed on even when
                    // the list is empty.
                    inputSearchProductAdapter.updateSuggestKeyword(state.suggestKeywords)
                }
            }

        }
        viewModel.getSeenProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is InputSearchProductViewModel.GetSeenProductsState.Failed -> {

                }
                is InputSearchProductViewModel.GetSeenProductsState.Loading -> {

                }
                is InputSearchProductViewModel.GetSeenProductsState.Success -> {
                    // An empty or null seen-product list leaves that section unchanged.
                    if (state.products.isNotNullOrEmpty()) {
                        inputSearchProductAdapter.updateSeenProduct(state.products)
                    }
                }
            }

        }
        viewModel.getTopSearchKeywordObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is InputSearchProductViewModel.GetTopSearchKeywordState.Error -> {
                }
                InputSearchProductViewModel.GetTopSearchKeywordState.Loading -> {
                }
                is InputSearchProductViewModel.GetTopSearchKeywordState.Success -> {
                    if (state.topKeywords.isNotNullOrEmpty()) {
                        inputSearchProductAdapter.updateTopKeyword(state.topKeywords)
                    }
                }
            }

        }
        viewModel.bookmarkProductsObs.observe(viewLifecycleOwner) { state ->
            when (state) {
                is InputSearchProductViewModel.BookmarkProductState.Failed -> {
                    showToast(state.message)
                }
                InputSearchProductViewModel.BookmarkProductState.Loading -> {

                }
                is InputSearchProductViewModel.BookmarkProductState.Success -> {
                    // The toast text comes from the product's bookmark state after the request.
                    // The seen-products row is then updated to match.
                    val product = state.product
                    showToast(
                        getString(if (product.isBookmarked()) R.string.liked else R.string.unlike)
                    )
                    onUpdateBookmarkProduct(product)
                }
            }
        }
        // The pair is (product id, bookmarked). A Product holding only those two values is built
        // so the same update path as a bookmark success can be reused.
        viewModel.onBookmarkProductChangeObs.observe(viewLifecycleOwner) {
            val isBookmarked = it.second
            onUpdateBookmarkProduct(Product(id = it.first, isBookmarked = isBookmarked))
        }
        // The trending keyword is localized to the current app language. It replaces the field
        // hint only when the result is non-empty, so otherwise the layout's hint stays.
        viewModel.getTrendingSearchKeywordObs.observe(viewLifecycleOwner) { item ->
            val keyword = item.getNameByLocalized(getCurrentAppLanguage(appLanguagePref))
            if (keyword.isNullOrEmpty().not()) {
                etSearch.hint = keyword
            }
        }
        viewModel.getKeywordSuggestSearchObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetKeywordSuggestSearchState.Error -> {
                }
                GetKeywordSuggestSearchState.Loading -> {
                }
                is GetKeywordSuggestSearchState.KeywordSuggestSearchSystem -> {
                    // Visibility is computed from the field's current text, not from the keyword
                    // the result was for. A result arriving after the field was cleared therefore
                    // hides the overlay.
                    val haveText: Boolean = !etSearch.text.isNullOrBlank()
                    viewSuggestSearch.setVisible(haveText)
                    if (haveText) {
                        keywordSuggestLinearLayout.setVisible(it.keywords.isNotNullOrEmpty())
                        viewLineShopSuggest.setVisible(it.keywords.isNotNullOrEmpty())

                        // Old rows are cleared only when new ones exist. With an empty result, the
                        // stale rows stay but their container is hidden. The view model is told
                        // whether this section is empty.
                        if (it.keywords.isNotNullOrEmpty()) {
                            keywordSuggestLinearLayout.removeAllViews()
                            it.keywords.forEach { suggest ->
                                keywordSuggestLinearLayout.addView(
                                    requireContext().inflateView(R.layout.item_suggest_search_keyword)
                                        .apply {
                                            // A null keyword shows as empty text. Tapping that row
                                            // passes null to onStartSearch, which opens the search
                                            // without storing history.
                                            findViewById<TextView>(R.id.tvKeywordSuggest).text =
                                                suggest.keyword ?: ""

                                            setOnDelayClickListener { onStartSearch(suggest.keyword) }
                                        }
                                )
                            }
                            viewModel.onUpdateStatusKeywordEmpty(false)
                        } else {
                            viewModel.onUpdateStatusKeywordEmpty(true)

                        }


                    }

                }
                else -> {}
            }
        }


        // In shop-only mode, user suggestions are ignored entirely and the overlay visibility is
        // left as it is. Otherwise rows are built like the keyword rows, but capped at three.
        viewModel.getUserSuggestSearchObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetSellerSuggestSearchState.Failed -> {

                }

                is GetSellerSuggestSearchState.Loading -> {
                }

                is GetSellerSuggestSearchState.Success -> {
                    if (isOnlyShop) return@observe
                    val haveText: Boolean = !etSearch.text.isNullOrBlank()
                    viewSuggestSearch.setVisible(haveText)
                    if (haveText) {
                        userSuggestLinearLayout.setVisible(it.userSuggests.isNotNullOrEmpty())


                        if (it.userSuggests.isNotNullOrEmpty()) {
                            userSuggestLinearLayout.removeAllViews()
                            // At most three rows are shown. For example, five suggestions show
                            // only the first three.
                            it.userSuggests.take(3)
                                .forEach { user ->
                                    userSuggestLinearLayout.addView(
                                        requireContext().inflateView(R.layout.item_user_suggest)
                                            .apply {
                                                findViewById<TextView>(R.id.tvUserSuggestName).text =
                                                    user.userName.toString()

                                                user.avatar?.let { url ->
                                                    findViewById<ImageView>(R.id.ivUserAvatar).loadImageAvatar(
                                                        url
                                                    )
                                                }

                                                findViewById<TextView>(R.id.tvUserType).text =
                                                    requireContext().getString(R.string.type_user)

                                                // Opens the user's community page through an in-app
                                                // deep link built from the user id.
                                                setOnDelayClickListener {
                                                    startActivity(
                                                        DeepLinkInApp.getIntentDeepLink("user/${user.id}/community")
                                                    )
                                                }
                                            }

                                    )
                                }
                            viewModel.onUpdateStatusUserSuggestEmpty(false)
                        } else {
                            viewModel.onUpdateStatusUserSuggestEmpty(true)
                        }

                    }
                }
            }
        }

        // Follows the same pattern as the user suggestions, but it is not gated by isOnlyShop.
        // Rows get the shop label and link to the user's commerce page.
        viewModel.getSellerSuggestSearchObs.observe(viewLifecycleOwner) {
            when (it) {
                is GetSellerSuggestSearchState.Failed -> {

                }

                is GetSellerSuggestSearchState.Loading -> {
                }

                is GetSellerSuggestSearchState.Success -> {
                    val haveText: Boolean = !etSearch.text.isNullOrBlank()
                    viewSuggestSearch.setVisible(haveText)

                    if (haveText) {
                        shopSuggestLinearLayout.setVisible(it.userSuggests.isNotNullOrEmpty())


                        if (it.userSuggests.isNotNullOrEmpty()) {
                            shopSuggestLinearLayout.removeAllViews()
                            it.userSuggests.take(3)
                                .forEach { user ->
                                    shopSuggestLinearLayout.addView(
                                        requireContext().inflateView(R.layout.item_user_suggest)
                                            .apply {
                                                findViewById<TextView>(R.id.tvUserSuggestName).text =
                                                    user.userName.toString()
                                                user.avatar?.let { url ->
                                                    findViewById<ImageView>(R.id.ivUserAvatar).loadImageAvatar(
                                                        url
                                                    )
                                                }
                                                findViewById<TextView>(R.id.tvUserType).text =
                                                    requireContext().getString(R.string.type_shop)

                                                setOnDelayClickListener {
                                                    startActivity(
                                                        DeepLinkInApp.getIntentDeepLink("user/${user.id}/commerce")
                                                    )
                                                }
                                            }

                                    )
                                }
                            viewModel.onUpdateStatusShopSuggestEmpty(false)
                        } else {
                            viewModel.onUpdateStatusShopSuggestEmpty(true)
                        }

                    }
                }
            }
        }

        // The overlay shows only when the view model says not to hide it and the field has
        // non-blank text. For example, false with "ab" shows it, while false with "  " or true
        // with any text hides it.
        viewModel.isHideViewSuggest.observe(viewLifecycleOwner) {
            viewSuggestSearch.setVisible(!it && !etSearch.text.isNullOrBlank())
        }

        // A count of zero or less hides the badge, and the count is written only when it is
        // positive.
        viewModel.getBadgeCartNumber.observe(viewLifecycleOwner) { number ->
            val isShow = number > 0
            ivCart.setShow(number > 0)
            if(isShow) {
                ivCart.setCount(number)
            }
        }

    }

    private fun setEventListener() {
        // The home and cart icons are mutually exclusive: home appears on the general screen, cart
        // in shop-only mode.
        ivHome.setVisible(!isOnlyShop)
        ivCart.setVisible(isOnlyShop)

        ivBack.setOnDelayClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        ivHome.setOnDelayClickListener {
            startActivity(
                DeepLinkInApp.getIntentDeepLink("home")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }

        ivCart.setOnDelayClickListener {
            // Guests are sent to login and never reach the cart screen.
            if (isLogged(userPref).not()) {
                openLogin()
                return@setOnDelayClickListener
            }
            startActivity(IntentActivity.getIntent(requireContext(), ManagerCartFragment::class.java))
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty or whitespace-only field hides the overlay immediately. Non-blank text
            // never shows it here, because only the observers do that. Every change, including
            // clearing, is forwarded to the view model.
            override fun afterTextChanged(s: Editable?) {
                val haveText =
                    isNotEmptySpace(etSearch.text.toString().trim())
                if (!haveText) {
                    viewSuggestSearch.setVisible(false)
                }
                ivDeleteKeyword.setVisible(!etSearch.text.isNullOrBlank())
                viewModel.onChangeKeyword(etSearch.text.toString())
            }

        })
        ivDeleteKeyword.setOnDelayClickListener {
            // setText("") runs afterTextChanged, so the view model also gets the empty keyword
            // before the overlay is hidden.
            etSearch.setText("")
            viewSuggestSearch.hide()
        }

        // When the field loses focus, back-key handling moves to the root view.
        etSearch.setOnFocusChangeListener { _, hasFocus -> if (hasFocus.not()) onListenerSystemBackEvent() }

        // ENTER and KEYCODE_SEARCH are both handled only on ACTION_DOWN, so one press searches
        // once. A handled key is consumed by returning true, and a blank or
        // whitespace-only field shows a toast instead of searching.
        etSearch.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                if (etSearch.text.toString().trim().isEmpty()) {
                    showToast(getString(R.string.please_enter_search_keyword))
                } else {
                    onStartSearch(etSearch.text.toString())
                }
                return@setOnKeyListener true
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The back key is consumed here whatever the key action is.
                activity?.onBackPressed()
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun initRecyclerView() {
        // The adapter is attached before any observer can push data into it, because onViewCreated
        // calls this first.
        rvSearchProductInfo.apply {
            setAdapter(inputSearchProductAdapter)
            setLayoutManager(
                LinearLayoutManager(
                    requireContext(),
                    RecyclerView.VERTICAL,
                    false
                )
            )
        }

    }

    private fun onUpdateBookmarkProduct(product: Product) {
        // The adapter returns a pair: the list position of the seen-products row and the product's
        // index inside it. Nothing happens unless both differ from -1; for example (-1, 2) is a
        // no-op. If the row has no bound holder, it is rebound through notifyItemChanged.
        // Otherwise only the bookmark state in the visible holder is updated.
        val (seenProductPosition, productPositionInSeenProduct) = inputSearchProductAdapter.findAndUpdateSeenProducts(
            product
        )
        if (seenProductPosition != -1 && productPositionInSeenProduct != -1) {
            val seenProductRc = rvSearchProductInfo.findViewHolderForAdapterPosition(
                seenProductPosition
            )
            if (seenProductRc == null) {
                inputSearchProductAdapter.notifyItemChanged(seenProductPosition)
            } else {
                // A holder of another type at that position is left untouched.
                if (seenProductRc is ItemInputSearchSeenProductVH) {
                    seenProductRc.updateProductBookmarkState(
                        product.id.orEmpty(),
                        product.isBookmarked()
                    )
                }

            }

        }
    }

    internal fun onStartSearch(keyword: String?) {
        // A null keyword is not stored in history, but the search screen still opens with a null
        // extra.
        keyword?.let { viewModel.storeHistorySearch(it) }
        etSearch.hideKeyboard()

        // Shop-only mode opens the shop category search; otherwise the product search opens.
        val intent = if (isOnlyShop) {
            IntentActivity.getIntent(requireContext(), SearchCategoryShopFragment::class.java)
        } else {
            IntentActivity.getIntent(requireContext(), SearchProductV2Fragment::class.java)
        }

        startActivity(
            intent.putExtra(
                EXTRA_KEYWORD_RESULT, keyword
            )
        )
    }

    // Once the search field loses focus, the root view takes focus so the back key still closes the screen.
    private fun onListenerSystemBackEvent() {
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        // The listener returns false, so the back key stays unconsumed after onBackPressed and can
        // still reach other handlers.
        view?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.onBackPressed()
            }
            false
        }
    }

    override fun onDestroyView() {
        // The slider is stopped before super.onDestroyView, while the list and its holders still
        // exist.
        handleMemoryLeak()
        super.onDestroyView()
    }

    private fun handleMemoryLeak() {
       stopAutoCycleSliderView()
    }

    private fun stopAutoCycleSliderView() {
        // The banner is expected at adapter position 0. If that holder is not a banner or is not
        // bound, the safe cast gives null and nothing is stopped.
        val bannerBinder = rvSearchProductInfo.findViewHolderForAdapterPosition(0) as? ItemInputSearchBannerVH
        bannerBinder?.stopAutoCycle()
    }
}
