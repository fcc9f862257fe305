/*
 * Backs a seller's product search screen. It holds the current keyword, shop id, filter and page
 * number, runs paged searches and posts each outcome as a state object on LiveData. Every Rx call
 * runs through applyBackgroundStream and is added to this view model with addTo, and results are
 * delivered with postValue. Keyword history and popular keywords load separately, each into its
 * own single event. Visibility changes and removals are posted both to this screen's events and to
 * the shared ProductStateChangeObs streams, so other observers of those streams see the same
 * product.
 */
package com.dalvivo.seller.module.product.search

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.product.manager.ProductStateChangeObs
import com.dalvivo.seller.module.product.manager.ProductsManagerViewModel
import com.dalvivo.seller.module.product.model.FilterSearchProductModel
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.pojo.repository.paramaters.SellerSearchParameters
import com.dalvivo.seller.pojo.response.PopularKeywordSearchSystem
import com.dalvivo.seller.usecase.product.ChangeProductVisibilityUseCase
import com.dalvivo.seller.usecase.product.GetHistoriesSearchUseCase
import com.dalvivo.seller.usecase.product.GetKeywordPopularSearchSystemUseCase
import com.dalvivo.seller.usecase.product.RemoveHistoriesSearchUseCase
import com.dalvivo.seller.usecase.product.RemoveProductUseCase
import com.dalvivo.seller.usecase.product.SellerSearchProductUseCase
import com.dalvivo.seller.usecase.product.StoreHistoriesSearchUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import javax.inject.Inject

class SearchProductViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val searchProductUseCase: SellerSearchProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val removeProductUseCase: RemoveProductUseCase,
    private val changeProductVisibilityUseCase: ChangeProductVisibilityUseCase,
    private val productStateChangeObs: ProductStateChangeObs,
    private val getHistoriesSearchUseCase: GetHistoriesSearchUseCase,
    private val storeHistoriesSearchUseCase: StoreHistoriesSearchUseCase,
    private val removeHistoriesSearchUseCase: RemoveHistoriesSearchUseCase,
    private val getKeywordPopularSearchSystemUseCase: GetKeywordPopularSearchSystemUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    /**
     * Stops requestSearch from starting a second page while one is in flight. It is set before the
     * call and cleared in both the success and the error callbacks.
     */
    private var isLoading = false

    var keyword: String? = null

    /**
     * Read once from the stored user info at construction. It stays null when no user or shop is
     * stored, and it is passed unchanged into every search.
     */
    var shopId: String? = userPref.getUserInfo()?.shop?.id

    var filter: FilterSearchProductModel = FilterSearchProductModel()
        set(value) {
            field = value
            // Every assignment reports whether the new filter differs from a default one,
            // including those made by onResetFiler, onApplyFilter and onChangeFilterApply. The
            // comparison uses JSON strings, so a different instance that serializes like a fresh
            // FilterSearchProductModel posts false.
            _isApplyFilterObs.postValue(FilterSearchProductModel.toStringJson(value) != FilterSearchProductModel.toStringJson(
                FilterSearchProductModel()))
        }

    private val _getKeywordPopularSearchObs = SingleLiveEvent<GetKeywordPopularSearchState>()

    val getKeywordPopularSearchObs: LiveData<GetKeywordPopularSearchState>
        get() = _getKeywordPopularSearchObs

    private val _getHistorySearchKeywordObs = SingleLiveEvent<GetHistorySearchKeywordState>()

    val getHistorySearchKeywordObs: LiveData<GetHistorySearchKeywordState>
        get() = _getHistorySearchKeywordObs

    private val _isApplyFilterObs = SingleLiveEvent<Boolean>()

    val isApplyFilterObs: LiveData<Boolean>
        get() = _isApplyFilterObs

    /**
     * This is a plain MutableLiveData rather than a single event, so it keeps the latest search
     * state for observers that attach later.
     */
    private val _requestSearchObs = MutableLiveData<RequestSearchState>()

    val requestSearchState: LiveData<RequestSearchState>
        get() = _requestSearchObs

    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()

    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>>
        get() = _onBookmarkProductChangeObs

    private val _removeProductObs = SingleLiveEvent<ProductsManagerViewModel.RemoveProductState>()

    /**
     * This stream belongs to ProductStateChangeObs rather than to this view model, so posts from
     * removeProduct reach every observer of it.
     */
    private val _localProductRemovedObs = productStateChangeObs.removeProductObs

    val removeProductObs: LiveData<ProductsManagerViewModel.RemoveProductState>
        get() = _removeProductObs

    val localProductRemovedObs: LiveData<Product>
        get() = _localProductRemovedObs

    private val _changeProductVisibilityObs =
        SingleLiveEvent<ProductsManagerViewModel.ChangeProductVisibilityState>()

    private val _localProductChangeObs = productStateChangeObs.changeProductStatusObs

    val changeProductVisibilityObs: LiveData<ProductsManagerViewModel.ChangeProductVisibilityState>
        get() = _changeProductVisibilityObs

    val localProductChangeObs: LiveData<Product>
        get() = _localProductChangeObs

    /**
     * Next page to request, starting at 1. requestSearch resets it on a forced update and advances
     * it only when a page comes back non-empty.
     */
    private var page = 1

    fun storeHistorySearch(keySearch: String) {
        storeHistoriesSearchUseCase.execute(keySearch)
    }

    fun removeHistorySearch() {
        removeHistoriesSearchUseCase.execute()
        // History is shown as empty at once; the removal use case's result is not observed here.
        _getHistorySearchKeywordObs.postValue(GetHistorySearchKeywordState.Success(emptyList()))
    }

    fun getKeywordPopularSearchSystem() {
        _getKeywordPopularSearchObs.postValue(GetKeywordPopularSearchState.Loading)
        // A Loading state is posted first. The use case's result is then wrapped as
        // KeywordPopularSearchSystem, or its error is converted to an AppError message.
        getKeywordPopularSearchSystemUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                _getKeywordPopularSearchObs.postValue(GetKeywordPopularSearchState.KeywordPopularSearchSystem(it))
            }, {
                val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getKeywordPopularSearchObs.postValue(GetKeywordPopularSearchState.Error(appError.provideErrorMessage()))
            }).addTo(this)
    }

    fun getKeywordHistorySearch() {
        _getHistorySearchKeywordObs.postValue(GetHistorySearchKeywordState.Loading)
        getHistoriesSearchUseCase.execute().applyBackgroundStream()
            .subscribe({
                _getHistorySearchKeywordObs.postValue(GetHistorySearchKeywordState.Success(it))
            }, {
                val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getHistorySearchKeywordObs.postValue(GetHistorySearchKeywordState.Failed(appError.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Example: after pages 1 and 2 both returned products, page is 3. A call with forceUpdate true
     * requests page 1 again and posts Success with forceUpdate true, so the observer can replace
     * its list rather than append.
     */
    fun requestSearch(forceUpdate: Boolean = false) {
        // Any call made while a page is loading is dropped, a forced one included. The Loading
        // state is not posted for it either.
        if(isLoading) return
        _requestSearchObs.postValue(RequestSearchState.Loading)
        if(forceUpdate){
            page = 1
        }
        isLoading = true
        // Only selected categories with a non-null id are sent. A null category list yields null
        // rather than an empty list.
        val categoryIds = filter.categories?.filter { it.isSelected }?.mapNotNull { it.category.id }
        val params = SellerSearchParameters(keyword = keyword, categories = categoryIds, shopId = shopId)
        searchProductUseCase.execute(page, params)
            .applyBackgroundStream()
            .subscribe({
                if (it.isNotEmpty()) {
                    // An empty page leaves the counter unchanged, so the next call asks for the
                    // same page again.
                    page++
                }
                _requestSearchObs.postValue(RequestSearchState.Success(it, forceUpdate))
                isLoading = false
            }, {
                val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _requestSearchObs.postValue(RequestSearchState.Failed(appError.provideErrorMessage()))
                isLoading = false
            }).addTo(this)
    }

    fun changeProductVisibility(product: Product) {
        // A missing product id is sent as an empty string. The requested visibility is the inverse
        // of the current allowToSell.
        changeProductVisibilityUseCase.execute(
            product.id ?: "", !product.allowToSell
        ).applyBackgroundStream().subscribe({
            // The passed-in product is flipped only after the call succeeds. That same instance is
            // then posted to this screen's event and to the shared stream.
            product.allowToSell = !product.allowToSell
            _changeProductVisibilityObs.postValue(
                ProductsManagerViewModel.ChangeProductVisibilityState.Successful(
                    product
                )
            )
            _localProductChangeObs.postValue(product)
        }, {
            // Failures here use the raw throwable message, with an empty string as the fallback,
            // instead of going through ErrorHandler.
            _changeProductVisibilityObs.postValue(
                ProductsManagerViewModel.ChangeProductVisibilityState.Failed(
                    it.message ?: ""
                )
            )
        }).addTo(this)
    }

    /**
     * Each call adds a separate subscription to the shared product manager stream.
     */
    fun registerStateBookmarkChangeObs() {
        // Only OnUpdateBookmark events pass, forwarded as a pair of product id and bookmark flag.
        // Errors from the stream are ignored.
        appManagerStateChangeObs.productManagerStageObs
            .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe({
                _onBookmarkProductChangeObs.postValue(
                    Pair(
                        it.productId,
                        it.isBookmark
                    )
                )
            }, {

            }).addTo(this)
    }

    fun removeProduct(productModel: Product) {
        // A missing id is sent as an empty string. On success the removed product is posted to
        // this screen and to the shared removal stream; on failure only this screen's event
        // receives the message.
        removeProductUseCase.execute(productModel.id ?: "").applyBackgroundStream().subscribe({
            _removeProductObs.postValue(ProductsManagerViewModel.RemoveProductState.Successful(
                productModel))
            _localProductRemovedObs.postValue(productModel)
        }, {
            _removeProductObs.postValue(ProductsManagerViewModel.RemoveProductState.Failed(
                it.message ?: ""))
        }).addTo(this)
    }

    /**
     * Restores the default filter, which posts false on isApplyFilterObs, then reloads from page
     * 1.
     */
    fun onResetFiler() {
        filter = FilterSearchProductModel()
        requestSearch(true)
    }

    fun onApplyFilter(filterSearchProductModel: FilterSearchProductModel) {
        filter = filterSearchProductModel
        requestSearch(true)
    }

    /**
     * Unlike onApplyFilter, this only stores the filter and updates isApplyFilterObs; it starts no
     * search.
     */
    fun onChangeFilterApply(filterSearchProductModel: FilterSearchProductModel) {
        this.filter = filterSearchProductModel
    }

    fun getFilterApply() = filter

    /**
     * Stores the keyword for the next requestSearch without starting a search or resetting the
     * page.
     */
    fun onChangeKeyWord(keyword: String) {
        this.keyword = keyword
    }

    sealed class GetHistorySearchKeywordState {
        class Success(val historyKeywords: List<String>) : GetHistorySearchKeywordState()
        object Loading : GetHistorySearchKeywordState()
        class Failed(val message: String) : GetHistorySearchKeywordState()
    }

    sealed class GetKeywordPopularSearchState {
        class KeywordPopularSearchShop(val keywordPopularShop: List<String>) :
            GetKeywordPopularSearchState()

        class KeywordPopularSearchSystem(val keywordPopularSystem: PopularKeywordSearchSystem) :
            GetKeywordPopularSearchState()

        class Error(val message: String) : GetKeywordPopularSearchState()
        object Loading : GetKeywordPopularSearchState()
    }

    sealed class RequestSearchState {
        /**
         * forceUpdate repeats the flag of the request that produced this page, so the observer can
         * tell a fresh first page from a further one.
         */
        class Success(val products: List<Product>, val forceUpdate: Boolean = false): RequestSearchState()
        class Failed(val message: String): RequestSearchState()
        object Loading : RequestSearchState()
    }
}
