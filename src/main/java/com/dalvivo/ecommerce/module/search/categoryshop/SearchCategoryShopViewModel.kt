/*
 * Drives a search screen that shows shops and products matching a keyword, plus keyword
 * suggestions, a product count and the cart badge. getData starts the suggestion, shop and product
 * requests together, and each result is posted to its own LiveData. The product search pages
 * through results with the shared page counter, and every product response triggers a count
 * request built from the same filter. Two filter objects are kept apart: filter drives the
 * requests, while filterSearchProductModel only feeds the filter chip list built by
 * getFilterSearchModels. Shop and product outcomes are merged in init into one onLoadedData
 * signal.
 */
package com.dalvivo.ecommerce.module.search.categoryshop

import android.content.Context
import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.ext.isNotNullOrEmpty
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.pref.LanguagePref
import com.dalvivo.core.pref.getCurrentAppLanguage
import com.dalvivo.ecommerce.module.home.systemcategory.FilterType
import com.dalvivo.ecommerce.module.search.model.FilterSearchModel
import com.dalvivo.ecommerce.module.search.model.FilterSearchProductModel
import com.dalvivo.ecommerce.module.shop.ShopHasProductViewModel
import com.dalvivo.ecommerce.module.shop.product.FilterOrderBy
import com.dalvivo.ecommerce.pojo.model.KeywordSuggest
import com.dalvivo.ecommerce.pojo.model.Paginate
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.pojo.repository.paramaters.SearchParameters
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.search.GetKeywordSuggestSearchUseCase
import com.dalvivo.ecommerce.usecase.search.GetShopSearchUseCase
import com.dalvivo.ecommerce.usecase.search.SearchProductCountUseCase
import com.dalvivo.ecommerce.usecase.search.SearchProductV2UseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import javax.inject.Inject

class SearchCategoryShopViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val appLanguagePref: LanguagePref,
    private val getShopSearchUseCase: GetShopSearchUseCase,
    private val searchProductV2UseCase: SearchProductV2UseCase,
    private val getSearchProductCountUseCase: SearchProductCountUseCase,
    private val getKeywordSuggestSearchUseCase: GetKeywordSuggestSearchUseCase,
    private val getCartCountUseCase: GetCartCountUseCase
) : ShopHasProductViewModel(savedStateHandle, userPref) {

    /**
     * True while a product request is outstanding, so that a second non-forced call is dropped
     * instead of running in parallel.
     */
    private var isLoading: Boolean = false

    /**
     * Holds the latest product request so a forced request can cancel it before starting again at
     * page 1.
     */
    private var productDisposable: Disposable? = null

    var keyword: String? = null

    private var randomNumber: Int = 0

    private val _searchShopObs = MutableLiveData<SearchShopState>()

    val searchShopObs: LiveData<SearchShopState> = _searchShopObs

    /**
     * Next product page to request. It starts at 1, returns to 1 on every forced request, and
     * advances only after a non-empty page.
     */
    private var page: Int = 1

    var orderBy: FilterOrderBy = FilterOrderBy.NEWEST

    var filter = FilterSearchProductModel()

    private val _requestSearchObs = MutableLiveData<RequestSearchState>()
    val requestSearchState: LiveData<RequestSearchState> = _requestSearchObs

    private val _getFilterSearchModelsObs = MutableLiveData<List<FilterSearchModel>>()
    val getFilterSearchModelsObs: LiveData<List<FilterSearchModel>> = _getFilterSearchModelsObs

    private val _getProductCountObs = MutableLiveData<GetSearchProductCountState>()

    val getProductCountObs: LiveData<GetSearchProductCountState> = _getProductCountObs

    private val _getKeywordSuggestSearchObs = SingleLiveEvent<GetKeywordSuggestSearchState>()

    val getKeywordSuggestSearchObs: LiveData<GetKeywordSuggestSearchState> =
        _getKeywordSuggestSearchObs

    private val _getCartNumberObs = SingleLiveEvent<Int>()

    val getCartNumberObs: LiveData<Int> = _getCartNumberObs

    private val onLoadedShopResult = PublishSubject.create<Boolean>()

    private val onLoadedProductResult = PublishSubject.create<Boolean>()

    private val onLoadedProductCount = PublishSubject.create<Boolean>()

    val onLoadedData = SingleLiveEvent<Boolean>()

    /**
     * Used only to build the filter chip list. It is set by onChangeFilterSearchProductModel and
     * is not read by the search requests, which use filter.
     */
    private var filterSearchProductModel = FilterSearchProductModel()

    init {
        // Data counts as loaded once either shops or products came back non-empty
        val disposable = Observable.combineLatest(
            onLoadedShopResult,
            onLoadedProductResult,
            {
                t1: Boolean, t2: Boolean -> t1 || t2
            }
        ).subscribe({
            onLoadedData.postValue(it)
        }, {
            Timber.e(it)
        })
        disposable addTo this
    }

    /**
     * The three requests run at once, and their results arrive in any order. A null keyword is
     * sent to the shop search as an empty string.
     */
    fun getData(){
        getKeywordSuggestSearch()
        getSearchShopByKeyword(keyword?:"")
        requestSearchProduct(true)
    }

    override fun onError(message: String) {
        _uiStateObs.postValue(UIState.Failed(message))
    }

    fun onChangeKeyword(keyword: String) {
        this.keyword = keyword
    }

    /**
     * Returns the same object as filter, not a copy, so any change made through it changes the
     * next request's parameters.
     */
    val filterApply get() = filter

    fun getCartCount() {
        val disposable =
            getCartCountUseCase.execute().applyBackgroundStream().subscribe({
                _getCartNumberObs.postValue(it)
            }, {
                // On failure the badge gets 0, so the observer always receives a number.
                _getCartNumberObs.postValue(0)
            })
        disposable addTo this
    }

    private fun getSearchShopByKeyword(keyword: String) {
        // Only the first 15 shops are requested, and nothing here asks for later shop pages.
        _uiStateObs.postValue(UIState.Loading)
        // Requests the first page of 15 shops.
        val disposable =
            getShopSearchUseCase.execute(keyword, 1, 15).applyBackgroundStream()
                .subscribe({
                    onLoadedShopResult.onNext(it.isNotNullOrEmpty())
                    _searchShopObs.postValue(SearchShopState.Success(it))
                }, {
                    // The error path still emits false so that combineLatest in init receives its
                    // shop value and onLoadedData can fire.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _uiStateObs.postValue(UIState.Failed(error.provideErrorMessage()))
                    onLoadedShopResult.onNext(false)
                })
        disposable addTo this
    }

    fun requestSearchProduct(forceUpdate: Boolean = false) {
        // A call made while a product request is in flight is dropped, unless forceUpdate is set,
        // which cancels the request in flight.
        // The flag is cleared in both callbacks, so the next call goes through once the response
        // arrives.
        if (isLoading && !forceUpdate) return
        // A forced request cancels the one in flight. A cancelled request runs neither callback,
        // so isLoading is reset only by this new request's callbacks.
        if (forceUpdate) {
            productDisposable?.dispose()
            page = 1
        }
        isLoading = true
        // Each filter list is reduced to its selected entries, and a null list stays null in the
        // parameters. Style names are resolved in the current app language, and mapNotNull drops
        // any that have no name in that language.
        val params = SearchParameters(
            style = filter.styles?.filter { it.isSelected }?.mapNotNull {
                it.styleName.getNameByLocalized(getCurrentAppLanguage(appLanguagePref))
            },
            keyword = keyword,
            orderBy = orderBy.value,
            minPrice = filter.minPrice,
            maxPrice = filter.maxPrice,
            locations = filter.locations?.filter { it.isSelected }
                ?.mapNotNull { it.location.id },
            categories = filter.categories?.filter { it.isSelected }
                ?.mapNotNull { it.category.id },
            gender = filter.genders?.filter { it.isSelected }?.map { it.genderName },
            size = filter.sizes?.filter { it.isSelected }?.map { it.sizeName }
        )
        _uiStateObs.postValue(UIState.Loading)
        val disposable =
            searchProductV2UseCase.execute(
                page,
                params
            ).applyBackgroundStream()
                .subscribe({
                    // An empty page leaves page unchanged, so the next call asks for the same page
                    // again. For example, a non-empty page 1 makes page 2.
                    if(it.isNotEmpty()) {
                        page += 1
                    }
                    Timber.d("/// Search product success: ${it.size}")
                    // forceUpdate is passed along so the observer can tell a reload that began at
                    // page 1 from a following page.
                    _requestSearchObs.postValue(
                        RequestSearchState.Success(
                            it,
                            forceUpdate
                        )
                    )
                    onLoadedProductResult.onNext(it.isNotNullOrEmpty())
                    // The count request runs after page has already advanced, so after a non-empty
                    // first page it is sent with page 2.
                    getProductCount()
                    isLoading = false
                }, {
                    // A failed product search posts no failure state here. It only reports false
                    // to the combined signal, asks for the count and clears the loading flag.
                    onLoadedProductResult.onNext(false)
                    getProductCount()
                    isLoading = false
                })
        productDisposable = disposable
        disposable addTo this
    }

    private fun getProductCount() {
        // The parameters are rebuilt from the current filter at call time, in the same way as in
        // requestSearchProduct, so the count matches the filter in use.
        val params = SearchParameters(
            style = filter.styles?.filter { it.isSelected }?.mapNotNull {
                it.styleName.getNameByLocalized(getCurrentAppLanguage(appLanguagePref))
            },
            keyword = keyword,
            orderBy = orderBy.value,
            minPrice = filter.minPrice,
            maxPrice = filter.maxPrice,
            locations = filter.locations?.filter { it.isSelected }
                ?.mapNotNull {
                    it.location.id
                },
            categories = filter.categories?.filter { it.isSelected }
                ?.mapNotNull { it.category.id },
            gender = filter.genders?.filter { it.isSelected }?.map { it.genderName },
            size = filter.sizes?.filter { it.isSelected }?.map { it.sizeName }
        )
        val disposable =
            getSearchProductCountUseCase.execute(
                page,
                params
            ).applyBackgroundStream()
                .subscribe({
                    _getProductCountObs.postValue(GetSearchProductCountState.Success(it))
                    // onLoadedProductCount receives true on both success and error, and nothing in
                    // this class subscribes to it.
                    onLoadedProductCount.onNext(true)
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _uiStateObs.postValue(UIState.Failed(error.provideErrorMessage()))
                    onLoadedProductCount.onNext(true)
                })
        disposable addTo this
    }

    private fun getKeywordSuggestSearch() {
        val disposable =
            getKeywordSuggestSearchUseCase.execute(keyword!!).applyBackgroundStream()
                .subscribe({
                    _getKeywordSuggestSearchObs.postValue(GetKeywordSuggestSearchState.KeywordSuggestSearchSystem(it))
                }, {

                })
        disposable addTo this
    }

    /**
     * The chip list is built from filterSearchProductModel, not from the applied filter.
     */
    fun getFilterSearchModels(context: Context) {
        val listFilterSearchModel =
            getListFilterSearchModel(filterSearchProductModel = filterSearchProductModel, context = context)
        _getFilterSearchModelsObs.postValue(listFilterSearchModel)
    }

    private fun getListFilterSearchModel(
        filterSearchProductModel: FilterSearchProductModel,
        context: Context
    ): MutableList<FilterSearchModel> {

        val items = mutableListOf<FilterSearchModel>()

        var position = 0
        // Categories are not part of this check, so a filter that only has categories set gets no
        // reset entry.
        val haveValueFilter: Boolean =
            filterSearchProductModel.locations.isNotNullOrEmpty()
                    || filterSearchProductModel.minPrice != null
                    || filterSearchProductModel.maxPrice != null
                    || filterSearchProductModel.genders.isNotNullOrEmpty()
                    || filterSearchProductModel.sizes.isNotNullOrEmpty()
                    || filterSearchProductModel.styles.isNotNullOrEmpty()

        // A reset entry goes first when any value is set. That gives six entries (reset, location,
        // price, size, gender, style), and five without it. Because position always points to the
        // end of the list, each insertion appends.
        if (haveValueFilter) {
            items.add(
                0,
                FilterSearchModel().apply {
                    filterName = context.getString(FilterType.RESET.filterName)
                    this.isHaveValue = false
                    this.filterType = FilterType.RESET
                })

            position += 1
        }
        items.add(
            position,
            FilterSearchModel.getLocationModelFromFilterModel(filterSearchProductModel, context)
        )
        position += 1
        items.add(
            position,
            FilterSearchModel.getPriceModelFromFilterModel(filterSearchProductModel, context)
        )
        position += 1
        items.add(
            position,
            FilterSearchModel.getSizeModelFromFilterModel(filterSearchProductModel, context)
        )
        position += 1
        items.add(
            position,
            FilterSearchModel.getGenderModelFromFilterModel(filterSearchProductModel, context)
        )
        position += 1
        items.add(
            position,
            FilterSearchModel.getStyleModelFromFilterModel(
                filterSearchProductModel,
                context,
                appLanguagePref.getAppLanguage()
            )
        )

        return items
    }

    fun onChangeFilterSearchProductModel(filterSearchProductModel: FilterSearchProductModel) {
        this.filterSearchProductModel = filterSearchProductModel
    }

    /**
     * Replaces the applied filter with an empty model and restarts the product search from page 1.
     */
    fun onResetFiler() {
        filter = FilterSearchProductModel()
        requestSearchProduct(true)
        getProductCount()
    }

    /**
     * The given model becomes the applied filter for later requests, and the product list restarts
     * from page 1.
     */
    fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel) {
        filter = filterSearchProductModel
        requestSearchProduct(true)
        getProductCount()
    }

    /**
     * Each result type below has one Success case. Failures go through the shared UI state stream
     * instead.
     */
    sealed class SearchShopState {
        class Success(val shops: List<Shop>) : SearchShopState()
    }

    sealed class RequestSearchState {
        class Success(val products: List<Product>, val forceUpdate: Boolean = false) :
            RequestSearchState()
    }

    sealed class GetSearchProductCountState {
        class Success(val paginate: Paginate) :
            GetSearchProductCountState()
    }

    sealed class GetKeywordSuggestSearchState {
        class KeywordSuggestSearchSystem(val keywords: List<KeywordSuggest>) :
            GetKeywordSuggestSearchState()
    }
}
