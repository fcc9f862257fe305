/*
 * Runs a product search screen: for the current keyword it loads keyword suggestions, matching
 * shops, matching users, a product count and pages of products, and publishes each result as a
 * sealed Loading/Success/Failed state through LiveData. getData starts all five loads at once, and
 * four of them also push a Boolean into private subjects that are combined into the onLoadedData
 * signal. requestSearch, fetchBestPriceAndSuggestProducts and requestSearchV2 share one page
 * counter and one isLoading flag, so while one of them is in flight the others return, and a
 * forced call restarts numbering at 1. Queries are built from keyword, orderBy and the filter
 * property, while a separate filter model feeds only the filter chip list. Bookmark changes are
 * sent to, and read back from, the shared AppManagerStateChangeObs bus.
 */
package com.dalvivo.ecommerce.module.search

import android.content.Context
import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.home.systemcategory.FilterType
import com.dalvivo.ecommerce.module.search.model.FilterSearchModel
import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel
import com.dalvivo.ecommerce.module.shop.product.FilterOrderBy
import com.dalvivo.ecommerce.pojo.model.KeywordSuggest
import com.dalvivo.ecommerce.pojo.model.Paginate
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.User
import com.dalvivo.ecommerce.pojo.repository.paramaters.SearchParameters
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageGroupBuyProductUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.product.GetPaginateProductSuggestUseCase
import com.dalvivo.ecommerce.usecase.search.GetKeywordSuggestSearchUseCase
import com.dalvivo.ecommerce.usecase.search.GetSellerSuggestSearchUseCase
import com.dalvivo.ecommerce.usecase.search.GetSuggestSearchKeywordUseCase
import com.dalvivo.ecommerce.usecase.search.GetUserSearchUseCase
import com.dalvivo.ecommerce.usecase.search.SearchProductCountUseCase
import com.dalvivo.ecommerce.usecase.search.SearchProductUseCase
import com.dalvivo.ecommerce.usecase.search.SearchProductV2UseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

/**
 * keyword must be set, directly or through onChangeKeyword, before getData, getShopSearchResult or
 * getUserSearchResult runs, because those paths dereference it with !! and throw on null.
 */
class SearchProductViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val appLanguagePref: LanguagePref,
    private val errorUtils: ErrorUtils,
    private val searchProductUseCase: SearchProductUseCase,
    private val searchProductV2UseCase: SearchProductV2UseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getSellerSuggestSearchUseCase: GetSellerSuggestSearchUseCase,
    private val getUserSearchUseCase: GetUserSearchUseCase,
    private val getSuggestSearchKeywordUseCase: GetSuggestSearchKeywordUseCase,
    private val getSearchProductCountUseCase: SearchProductCountUseCase,
    private val getHomePageGroupBuyProductUseCase: GetHomePageGroupBuyProductUseCase,
    private val getPaginateProductSuggestUseCase: GetPaginateProductSuggestUseCase,
    private val getKeywordSuggestSearchUseCase: GetKeywordSuggestSearchUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Written only by the filter setter: true when the new filter differs from a default
     * FilterSearchProductModel, false when it matches.
     */
    private val _isApplyFilterObs = SingleLiveEvent<Boolean>()
    val isApplyFilterObs: LiveData<Boolean> = _isApplyFilterObs

    /**
     * Fed only by requestSearch, which getData does not call; the main search path writes
     * requestSearchV2Obs instead.
     */
    private val _requestSearchObs = MutableLiveData<RequestSearchState>()
    val requestSearchState: LiveData<RequestSearchState> = _requestSearchObs

    private val _requestSearchV2Obs = MutableLiveData<RequestSearchV2State>()
    val requestSearchV2Obs: LiveData<RequestSearchV2State> = _requestSearchV2Obs

    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> = _bookmarkProductsObs

    /**
     * Pairs of product id and new bookmark flag, relayed from the shared bus by
     * registerStateBookmarkChangeObs.
     */
    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> = _onBookmarkProductChangeObs

    /**
     * Built from filterSearchProductModel, not from filter, so the chips and the actual query
     * criteria can differ.
     */
    private val _getFilterSearchModelsObs = MutableLiveData<List<FilterSearchModel>>()
    val getFilterSearchModelsObs: LiveData<List<FilterSearchModel>> = _getFilterSearchModelsObs

    private val _getShopSearchResultObs = MutableLiveData<GetShopResultState>()
    val getShopSearchResultObs: LiveData<GetShopResultState> = _getShopSearchResultObs

    private val _getUserSearchResultObs = MutableLiveData<GetUserResultState>()
    val getUserSearchResultObs: LiveData<GetUserResultState> = _getUserSearchResultObs

    /**
     * Holds the Paginate returned by the count request, whose page argument is whatever page held
     * when the request was built.
     */
    private val _getProductCountObs = MutableLiveData<GetSearchProductCountState>()
    val getProductCountObs: LiveData<GetSearchProductCountState> = _getProductCountObs

    private val _getBestPriceProductObs = MutableLiveData<List<Product>>()
    val getBestPriceProductObs: LiveData<List<Product>> = _getBestPriceProductObs

    private val _getBestPriceAndSuggestProductsObs = MutableLiveData<GetBestPriceAndSuggestProductState?>()
    val getBestPriceAndSuggestProductsObs: LiveData<GetBestPriceAndSuggestProductState?> = _getBestPriceAndSuggestProductsObs

    private val _getPaginateProductSuggestObs = MutableLiveData<GetPaginateProductSuggestState?>()
    val getPaginateProductSuggestObs: LiveData<GetPaginateProductSuggestState?> = _getPaginateProductSuggestObs

    private val _getKeywordSuggestSearchObs = SingleLiveEvent<GetKeywordSuggestSearchState?>()
    val getKeywordSuggestSearchObs: LiveData<GetKeywordSuggestSearchState?> = _getKeywordSuggestSearchObs

    /**
     * Each subject receives one Boolean per finished request and feeds the combineLatest in init,
     * which emits nothing until all four have emitted at least once.
     */
    private val onLoadedUserResult: PublishSubject<Boolean> = PublishSubject.create()
    private val onLoadedShopResult: PublishSubject<Boolean> = PublishSubject.create()
    private val onLoadedProductResult: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Unlike the other three, this one receives true on both success and failure, so a failed
     * count never holds back the combined signal.
     */
    private val onLoadedProductCount: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Re-posted every time any of the four subjects emits after the first full round, so loading
     * later product pages triggers it again.
     */
    val onLoadedData = SingleLiveEvent<Boolean>()

    /**
     * Only the filter chip list reads this; it changes through onChangeFilterSearchProductModel
     * and is independent of filter.
     */
    private var filterSearchProductModel: FilterSearchProductModel = FilterSearchProductModel()

    var keyword: String? = null
    /**
     * Seed sent with each suggestion page request; 0 until changeRandomNumber is called.
     */
    private var randomNumber = 0
    /**
     * Read only by requestSearch, which sends an empty string when it is null.
     */
    var shopId: String? = null
    var orderBy = FilterOrderBy.NEWEST

    /**
     * Next page to request. It starts at 1, is reset to 1 by any forced paged load, and rises by
     * one only after a non-empty page; getProductCount and getPaginateProductSuggest read it
     * without changing it.
     */
    private var page: Int = 1
    /**
     * Guards the three paged loaders: a call made while it is true returns without posting
     * anything, and each success and error callback clears it.
     */
    private var isLoading = false
    /**
     * Latest search-v2 subscription, kept so that a forced search can cancel it.
     */
    private var searchV2Disposable: Disposable? = null

    /**
     * The applied flag comes from comparing JSON strings rather than the objects: a model with
     * nothing changed serializes the same as a fresh FilterSearchProductModel() and posts false,
     * while one with, for example, minPrice set serializes differently and posts true.
     */
    var filter = FilterSearchProductModel()
        set(value) {
            field = value
            _isApplyFilterObs.postValue(
                FilterSearchProductModel.toStringJson(value) != FilterSearchProductModel.toStringJson(FilterSearchProductModel())
            )
        }

    init {
        // Loaded once the count has arrived and at least one of user, shop or product results is non-empty
        Observable.combineLatest(
            onLoadedUserResult,
            onLoadedShopResult,
            onLoadedProductResult,
            onLoadedProductCount
        ) { user, shop, product, count ->
            (user || shop || product) && count
        }.subscribe({
            // Example: user false, shop true, product false and count true posts true; when all
            // three result lists are empty it posts false once all four subjects have reported.
            onLoadedData.postValue(it)
        }, {
            Timber.e(it)
        }).addTo(this)
    }

    /**
     * The five loads run in parallel. getProductCount runs before requestSearchV2(true) resets
     * page to 1, so it sends the page value left over from earlier calls.
     */
    fun getData() {
        getKeywordSuggestSearch()
        getShopSearchResult()
        getUserSearchResult()
        getProductCount()
        requestSearchV2(true)
    }

    /**
     * Older paged search, also scoped by shopId; forceUpdate is echoed in Success so the observer
     * can tell a restarted search from the next page.
     */
    fun requestSearch(forceUpdate: Boolean = false) {
        // Returns silently while any paged loader holds isLoading, including a pending
        // requestSearchV2 or fetchBestPriceAndSuggestProducts.
        if (isLoading)
            return

        // postValue delivers on the main thread and keeps only the latest pending value, so an
        // observer can miss Loading when the result arrives quickly.
        _requestSearchObs.postValue(RequestSearchState.Loading)

        if (forceUpdate) {
            page = 1
        }

        isLoading = true

        val orderByParam = orderBy.value
        // Only selected entries are sent; mapNotNull drops null ids. An empty selection sends an
        // empty list, while a null filter list sends null.
        val locationIds = filter.locations?.filter { it.isSelected }?.mapNotNull { it.location.id }
        val categoryIds = filter.categories?.filter { it.isSelected }?.mapNotNull { it.category.id }
        val genderNames = filter.genders?.filter { it.isSelected }?.mapNotNull { it.genderName }

        val sizeNames = filter.sizes?.filter { it.isSelected }?.mapNotNull { it.sizeName }
        val minPrice = filter.minPrice
        val maxPrice = filter.maxPrice
        // Style names are resolved in the current app language, so the same selection can send
        // different strings after the language changes.
        val styleNames = filter.styles?.filter { it.isSelected }?.mapNotNull { it.styleName.getNameByLocalized(getCurrentAppLanguage(appLanguagePref)) }

        val parameter =
            SearchParameters(
                styleNames,
                keyword,
                orderByParam,
                minPrice,
                maxPrice,
                locationIds,
                categoryIds,
                genderNames,
                sizeNames
            )

        searchProductUseCase.execute(page, shopId ?: "", parameter)
            .applyBackgroundStream()
            .subscribe({ products ->
                if (products.isNotEmpty()) {
                    // An empty page leaves page unchanged: with page 3 and an empty result, the
                    // next call asks for page 3 again.
                    page++
                }

                _requestSearchObs.postValue(RequestSearchState.Success(products, forceUpdate))
                // Clearing isLoading in both callbacks is what lets the next paged call through;
                // if it stayed true, every paged loader would keep returning early.
                isLoading = false
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _requestSearchObs.postValue(RequestSearchState.Failed(error.provideErrorMessage()))
                isLoading = false
            }).addTo(this)
    }

    /**
     * Loads group-buy products 20 per page. Because it uses the same page and isLoading as the
     * searches, a call made during a search is ignored, and without forceUpdate it continues from
     * the search's page number.
     */
    fun fetchBestPriceAndSuggestProducts(forceUpdate: Boolean = false) {
        if (isLoading)
            return

        _getBestPriceAndSuggestProductsObs.postValue(GetBestPriceAndSuggestProductState.Loading)

        isLoading = true
        if (forceUpdate) {
            page = 1
        }

        getHomePageGroupBuyProductUseCase.execute(page, 20)
            .applyBackgroundStream()
            .subscribe({ products ->
                if (products.isNotEmpty()) {
                    page++
                }
                _getBestPriceAndSuggestProductsObs.postValue(GetBestPriceAndSuggestProductState.Success(products, forceUpdate))
                isLoading = false
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _getBestPriceAndSuggestProductsObs.postValue(GetBestPriceAndSuggestProductState.Failed(error.provideErrorMessage()))
                isLoading = false
            }).addTo(this)

    }

    /**
     * Fetches 24 suggestions for the current page, with randomNumber as the seed. It neither
     * checks nor sets isLoading and never advances page, so repeated calls ask for the same page
     * until another loader moves it.
     */
    fun getPaginateProductSuggest() {
        _getPaginateProductSuggestObs.postValue(GetPaginateProductSuggestState.Loading)

        getPaginateProductSuggestUseCase.execute(page, 24, randomNumber)
            .applyBackgroundStream()
            .subscribe({ data ->
                _getPaginateProductSuggestObs.postValue(GetPaginateProductSuggestState.Success(data))
            }, {throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _getPaginateProductSuggestObs.postValue(GetPaginateProductSuggestState.Failed(error.provideErrorMessage()))
            }).addTo(this)

    }

    /**
     * Only stores the seed; it takes effect on the next getPaginateProductSuggest call.
     */
    fun changeRandomNumber(randomNumber: Int) {
        this.randomNumber = randomNumber
    }

    /**
     * Main product search, started by getData and after every filter apply or reset.
     */
    fun requestSearchV2(forceUpdate: Boolean = false) {
        // A forced search cancels an unfinished search-v2 request. Disposing stops that request's
        // callbacks, so they will never clear isLoading; it is cleared here so that the guard
        // below lets the new request run.
        if (forceUpdate && isLoading && searchV2Disposable?.isDisposed == false) {
            searchV2Disposable?.dispose()
            isLoading = false
        }
        if (isLoading)
            return

        _requestSearchV2Obs.postValue(RequestSearchV2State.Loading)

        if (forceUpdate) {
            page = 1
        }

        isLoading = true

        val orderByParam = orderBy.value
        val locationIds = filter.locations?.filter { it.isSelected }?.mapNotNull { it.location.id }
        val categoryIds = filter.categories?.filter { it.isSelected }?.mapNotNull { it.category.id }
        // Unlike requestSearch, gender and size names go through map, so entries are passed on as
        // they are instead of having nulls dropped.
        val genderNames = filter.genders?.filter { it.isSelected }?.map { it.genderName }

        val sizeNames = filter.sizes?.filter { it.isSelected }?.map { it.sizeName }
        val minPrice = filter.minPrice
        val maxPrice = filter.maxPrice
        val styleNames = filter.styles?.filter { it.isSelected }?.mapNotNull { it.styleName.getNameByLocalized(getCurrentAppLanguage(appLanguagePref))  }

        val parameter =
            SearchParameters(
                styleNames,
                keyword,
                orderByParam,
                minPrice,
                maxPrice,
                locationIds,
                categoryIds,
                genderNames,
                sizeNames
            )

        // Unlike requestSearch, no shopId is sent.
        searchProductV2UseCase.execute(page, parameter)
            .applyBackgroundStream()
            .subscribe({ products ->
                if (products.isNotEmpty()) {
                    page++
                }
                Timber.d("/// Search product success: ${products.size}")
                _requestSearchV2Obs.postValue(RequestSearchV2State.Success(products, forceUpdate))
                // Reports whether this page had products; later pages loaded while scrolling emit
                // here too and so re-trigger onLoadedData.
                onLoadedProductResult.onNext(products.isNotNullOrEmpty())
                isLoading = false
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                Timber.d("/// Search product failed: ${error.provideErrorMessage()}")
                _requestSearchV2Obs.postValue(RequestSearchV2State.Failed(error.provideErrorMessage()))
                // An error counts as "no products" for the combined load signal.
                onLoadedProductResult.onNext(false)
                isLoading = false
            }).also { searchV2Disposable = it }.addTo(this)
    }

    /**
     * Requests the total for the same criteria as requestSearchV2. It ignores isLoading, so it can
     * run alongside a paged search.
     */
    fun getProductCount() {
        _getProductCountObs.postValue(GetSearchProductCountState.Loading)

        val orderByParam = orderBy.value
        val locationIds = filter.locations?.filter { it.isSelected }?.mapNotNull { it.location.id }
        val categoryIds = filter.categories?.filter { it.isSelected }?.mapNotNull { it.category.id }
        val genderNames = filter.genders?.filter { it.isSelected }?.map { it.genderName }

        val sizeNames = filter.sizes?.filter { it.isSelected }?.map { it.sizeName }
        val minPrice = filter.minPrice
        val maxPrice = filter.maxPrice
        val styleNames = filter.styles?.filter { it.isSelected }?.mapNotNull { it.styleName.getNameByLocalized(getCurrentAppLanguage(appLanguagePref))  }

        val parameter =
            SearchParameters(
                styleNames,
                keyword,
                orderByParam,
                minPrice,
                maxPrice,
                locationIds,
                categoryIds,
                genderNames,
                sizeNames
            )

        // page is read when the request is built; onApplyFilter and onResetFiler call this right
        // after requestSearchV2(true), so there it sends page 1.
        getSearchProductCountUseCase.execute(page, parameter)
            .applyBackgroundStream()
            .subscribe({ paginate ->
                _getProductCountObs.postValue(GetSearchProductCountState.Success(paginate))
                onLoadedProductCount.onNext(true)
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _getProductCountObs.postValue(GetSearchProductCountState.Failed(error.provideErrorMessage()))
                onLoadedProductCount.onNext(true)
            }).addTo(this)

    }

    fun getUserSearchResult() {
        _getUserSearchResultObs.postValue(GetUserResultState.Loading)
        // If keyword is null this throws after Loading has already been posted, and no request is
        // made.
        getUserSearchUseCase.execute(keyword!!)
            .applyBackgroundStream()
            .subscribe({ suggests ->
                _getUserSearchResultObs.postValue(GetUserResultState.Success(suggests))
                // isNotNullOrEmpty makes both a null list and an empty list report false.
                onLoadedUserResult.onNext(suggests.isNotNullOrEmpty())
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _getUserSearchResultObs.postValue(GetUserResultState.Failed(error.provideErrorMessage()))
                onLoadedUserResult.onNext(false)
            }).addTo(this)
    }

    fun getShopSearchResult() {
        _getShopSearchResultObs.postValue(GetShopResultState.Loading)
        getSellerSuggestSearchUseCase.execute(keyword!!)
            .applyBackgroundStream()
            .subscribe({ suggests ->
                val users = suggests.mapNotNull { it.user }
                // Suggestions without a user are dropped from the posted list.
                _getShopSearchResultObs.postValue(GetShopResultState.Success(users))
                // The flag is taken from suggests before that filtering, so a result whose entries
                // all lack a user still reports true while posting an empty list.
                onLoadedShopResult.onNext(suggests.isNotNullOrEmpty())
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _getShopSearchResultObs.postValue(GetShopResultState.Failed(error.provideErrorMessage()))
                onLoadedShopResult.onNext(false)
            }).addTo(this)
    }

    /**
     * Only getData triggers this. Its states are named KeywordSuggestSearchSystem and Error
     * instead of the Success/Failed names used elsewhere, and it feeds none of the load subjects.
     */
    private fun getKeywordSuggestSearch() {
        _getKeywordSuggestSearchObs.postValue(GetKeywordSuggestSearchState.Loading)

        getKeywordSuggestSearchUseCase.execute(keyword!!)
            .applyBackgroundStream()
            .subscribe({ data ->
                _getKeywordSuggestSearchObs.postValue(GetKeywordSuggestSearchState.KeywordSuggestSearchSystem(data))
            }, { throwable ->
                val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                _getKeywordSuggestSearchObs.postValue(GetKeywordSuggestSearchState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun getFilterSearchModels(context: Context) {
        // Uses the chip model, so the chips show only what onChangeFilterSearchProductModel last
        // stored.
        val filterSearchModels = onAddListFilterSearch(filterSearchProductModel, context)

        _getFilterSearchModelsObs.postValue(filterSearchModels)
    }

    private fun onAddListFilterSearch(
        filterSearchProductModel: FilterSearchProductModel,
        context: Context
    ): List<FilterSearchModel> {
        val listFilterSearchModel = mutableListOf<FilterSearchModel>()
        var position = 0
        // Categories are not checked, so a model with only categories selected gets no reset chip.
        val isFilterFavoriteApply = filterSearchProductModel.locations.isNotNullOrEmpty() ||
                filterSearchProductModel.minPrice != null ||
                filterSearchProductModel.maxPrice != null ||
                filterSearchProductModel.genders.isNotNullOrEmpty() ||
                filterSearchProductModel.sizes.isNotNullOrEmpty() ||
                filterSearchProductModel.styles.isNotNullOrEmpty()

        if (isFilterFavoriteApply) {
            val modelFilterReset = FilterSearchModel()
            modelFilterReset.filterName = context.getString(FilterType.RESET.filterName)
            modelFilterReset.isHaveValue = false
            modelFilterReset.filterType = FilterType.RESET

            // position always equals the list size at each add, so every add appends. The order is
            // reset (when present), location, price, size, gender, style, giving 5 or 6 entries.
            listFilterSearchModel.add(position, modelFilterReset)

            position++
        }

        val filterSearchLocationModel = FilterSearchModel.getLocationModelFromFilterModel(filterSearchProductModel, context)
        listFilterSearchModel.add(position, filterSearchLocationModel)
        position++

        val filterSearchPriceModel = FilterSearchModel.getPriceModelFromFilterModel(filterSearchProductModel, context)
        listFilterSearchModel.add(position, filterSearchPriceModel)
        position++

        val filterSearchSizeModel = FilterSearchModel.getSizeModelFromFilterModel(filterSearchProductModel, context)
        listFilterSearchModel.add(position, filterSearchSizeModel)
        position++

        val filterSearchGenderModel = FilterSearchModel.getGenderModelFromFilterModel(filterSearchProductModel, context)
        listFilterSearchModel.add(position, filterSearchGenderModel)
        position++

        val filterSearchStyleModel = FilterSearchModel.getStyleModelFromFilterModel(filterSearchProductModel, context, appLanguagePref.getAppLanguage())
        listFilterSearchModel.add(position, filterSearchStyleModel)

        return listFilterSearchModel
    }

    fun onChangeFilterSearchProductModel(filterSearchProductModel: FilterSearchProductModel) {
        this.filterSearchProductModel = filterSearchProductModel
    }

    /**
     * Each call adds another subscription, so calling it twice posts every bookmark change twice;
     * an error from the bus ends the subscription without any report.
     */
    fun registerStateBookmarkChangeObs() {
        appManagerStateChangeObs.productManagerStageObs
            .filter {
                // Keeps only bookmark updates; the cast that follows cannot fail because of this
                // check.
                it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
            }.map {
                it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
            }
            .applyBackgroundStream()
            .subscribe({
                _onBookmarkProductChangeObs.postValue(Pair(it.productId, it.isBookmark))
            }, {

            }).addTo(this)
    }

    /**
     * Does nothing, and posts no state, when onCheckAuthenticationRequirements returns false.
     */
    fun requestBookmarkProduct(product: Product) {
        if (this.onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)

            // A product without an id is sent as an empty string.
            bookmarkProductUseCase.execute(product.id ?: "")
                .applyBackgroundStream()
                .subscribe({ data ->
                    product.isBookmarked = data

                    // When registerStateBookmarkChangeObs has been called, this broadcast also
                    // reaches this view model's own bus subscription, so
                    // onBookmarkProductChangeObs receives the change as well as
                    // bookmarkProductsObs.
                    updateChangeLikeState(product.id ?: "", product.isBookmarked())
                    // The Product instance passed in is updated in place and posted back.
                    _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                }, { throwable ->
                    val error = ErrorHandler.getError(throwable, AppError::class.java, errorUtils)
                    _bookmarkProductsObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    /**
     * Publishes the change to every subscriber of the shared product bus, then records it through
     * addBookmarkedProducts.
     */
    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs.onNext(
            AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(
                productId,
                isLike
            )
        )
        appManagerStateChangeObs.addBookmarkedProducts(
            AppManagerStateChangeObs.ProductBookmarked(
                productId,
                isLike
            )
        )
    }

    /**
     * Assigning a fresh model makes the setter post false. The search then restarts from page 1
     * and the count is refreshed, while shop, user and keyword suggestion results are left as they
     * were.
     */
    fun onResetFiler() {
        filter = FilterSearchProductModel()

        requestSearchV2(true)
        getProductCount()
    }

    /**
     * Same sequence as onResetFiler with the given model; the applied flag is true unless the
     * model serializes like a default one.
     */
    fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel) {
        filter = filterSearchProductModel

        requestSearchV2(true)
        getProductCount()
    }

    /**
     * Read-only view of filter.
     */
    val filterApply: FilterSearchProductModel
        get() = filter

    /**
     * Only stores the keyword; nothing reloads until getData or another loader runs.
     */
    fun onChangeKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * In each state family, Success.forceUpdate is the value passed to the loader, so true marks a
     * page-1 result of a restarted load.
     */
    sealed class RequestSearchState {
        object Loading : RequestSearchState()

        class Success(val products: List<Product>, val forceUpdate: Boolean = false) :
            RequestSearchState()

        class Failed(val message: String) : RequestSearchState()
    }

    sealed class RequestSearchV2State {
        object Loading : RequestSearchV2State()

        class Success(val products: List<Product>, val forceUpdate: Boolean = false) :
            RequestSearchV2State()

        class Failed(val message: String) : RequestSearchV2State()
    }

    sealed class GetSearchProductCountState {
        object Loading : GetSearchProductCountState()

        class Success(val paginate: Paginate) : GetSearchProductCountState()

        class Failed(val message: String) : GetSearchProductCountState()
    }

    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()

        class Success(val product: Product) : BookmarkProductState()

        class Failed(val message: String) : BookmarkProductState()
    }

    sealed class GetShopResultState {
        object Loading : GetShopResultState()

        class Success(val shopSuggests: List<User>) : GetShopResultState()

        class Failed(val message: String) : GetShopResultState()
    }

    sealed class GetUserResultState {
        object Loading : GetUserResultState()

        class Success(val userSuggests: List<User>) : GetUserResultState()

        class Failed(val message: String) : GetUserResultState()
    }

    /**
     * Written by fetchBestPriceAndSuggestProducts with the group-buy products of one page of 20.
     */
    sealed class GetBestPriceAndSuggestProductState {
        object Loading : GetBestPriceAndSuggestProductState()

        class Success(val products: List<Product>, val forceUpdate: Boolean) :
            GetBestPriceAndSuggestProductState()

        class Failed(val message: String) : GetBestPriceAndSuggestProductState()
    }

    sealed class GetPaginateProductSuggestState {
        object Loading : GetPaginateProductSuggestState()

        /**
         * Carries the whole Paginate from the suggestion request, not only its product list.
         */
        class Success(val paginate: Paginate) : GetPaginateProductSuggestState()

        class Failed(val message: String) : GetPaginateProductSuggestState()
    }

    /**
     * Only Loading and these two outcomes are posted, through a SingleLiveEvent rather than a
     * MutableLiveData.
     */
    sealed class GetKeywordSuggestSearchState {
        object Loading : GetKeywordSuggestSearchState()

        class KeywordSuggestSearchSystem(val keywords: List<KeywordSuggest>) : GetKeywordSuggestSearchState()

        class Error(val message: String) : GetKeywordSuggestSearchState()
    }
}
