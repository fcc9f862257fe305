/*
 * Drives a screen of products similar to a given product and hands its results to the view through
 * LiveData. The similar-product paging, bookmark toggling and cart-count methods each run a
 * use-case stream through applyBackgroundStream. Each then posts Loading, Success or Failed states
 * (or a plain value) and ties the subscription to the view model with addTo(this). Bookmark
 * changes go out through the shared AppManagerStateChangeObs subject. Once
 * registerStateBookmarkChangeObs has been called, changes made here or elsewhere come back through
 * onBookmarkProductChangeObs.
 */
package com.dalvivo.ecommerce.module.product.similar

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.product.GetProductSimilarUseCase
import com.dalvivo.shared.AppManagerStateChangeObs

import javax.inject.Inject

import timber.log.Timber

class ProductSimilarViewModel @Inject constructor(
    @Assisted
    savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getProductSimilarUseCase: GetProductSimilarUseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs
): BaseEcommerceViewModel(
    savedStateHandle,
    userPref
) {

    /**
     * Lets only one similar-product request run at a time; both the success and the error callback
     * clear it.
     */
    private var isLoading = false
    private val _getSimilarProductObs = MutableLiveData<GetSimilarProductState>()
    val getSimilarProductObs: LiveData<GetSimilarProductState> get() = _getSimilarProductObs

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> get() = _getCartNumberObs

    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> get() = _navigationScreenObs

    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> get() = _bookmarkProductsObs

    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> get() = _onBookmarkProductChangeObs

    /**
     * Next page to request, starting at 1. It advances only when a page comes back non-empty, so
     * after an empty page the same number is requested again.
     */
    private var page = 1

    /**
     * Calls made while a request is pending return without posting anything. For example, after
     * pages 1 and 2 have loaded, page is 3; a forceUpdate call fetches page 1 again and, if that
     * page is non-empty, sets page to 2.
     */
    fun fetchProductSimilar(id: String, forceUpdate: Boolean = false) {
        if (isLoading) {
            return
        }
        _getSimilarProductObs.postValue(GetSimilarProductState.Loading)
        isLoading = true

        if (forceUpdate) {
            page=1
        }

        // Each page asks for 24 products.
        getProductSimilarUseCase.execute(id, page, 24,).applyBackgroundStream()
            .subscribe({
                if (it.isNotEmpty()) {
                    page ++
                }
                // Passes forceUpdate along so the observer can tell a fresh first page from an
                // appended one.
                _getSimilarProductObs.postValue(GetSimilarProductState.Success(it, forceUpdate))
                isLoading = false
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getSimilarProductObs.postValue(GetSimilarProductState.Failed(error.provideErrorMessage()))
                isLoading = false
            }).addTo(this)
    }

    /**
     * Does nothing unless onCheckAuthenticationRequirements returns true. A null product id is
     * sent as an empty string.
     */
    fun requestBookmarkProduct(product: Product) {
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            bookmarkProductUseCase.execute(product.id.orEmpty()).applyBackgroundStream()
                .subscribe({
                    // The use case's result becomes the product's bookmark state, which is then
                    // broadcast before Success is posted.
                    product.isBookmarked = it
                    updateChangeLikeState(product.id.orEmpty(), product.isBookmarked())
                    _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _bookmarkProductsObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    /**
     * Only OnUpdateBookmark events pass the filter. Each call adds another subscription, so
     * calling it twice posts every event twice.
     */
    fun registerStateBookmarkChangeObs() {
        appManagerStateChangeObs.productManagerStageObs
            .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe({
                _onBookmarkProductChangeObs.postValue(Pair(it.productId, it.isBookmark))
            }, {

            }).addTo(this)
    }

    /**
     * Emits with onNext on the shared subject, so every subscriber receives it, including this
     * view model's own listener when registered. It also records the change through
     * addBookmarkedProducts.
     */
    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs
            .onNext(AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(productId, isLike))

        appManagerStateChangeObs.addBookmarkedProducts(AppManagerStateChangeObs.ProductBookmarked(productId, isLike))
    }

    fun getCartNumber() {
        // Skipped entirely when onCheckAuthentication is false, leaving the last posted count in
        // place.
        if (onCheckAuthentication()) {
            getCartCountUseCase.execute().applyBackgroundStream()
                .subscribe({
                    _getCartNumberObs.postValue(it)
                }, {
                    Timber.e(ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage())
                    // On failure the error is logged and the count is posted as 0.
                    _getCartNumberObs.postValue(0)
                }).addTo(this)
        }
    }

    fun navigationScreenCart() {
        // Posts the cart navigation event only when the authentication requirements check passes.
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
        }
    }

    sealed class GetSimilarProductState {
        object Loading: GetSimilarProductState()
        class Success(val products: List<Product>, val forceUpdate: Boolean): GetSimilarProductState()
        class Failed(val message: String): GetSimilarProductState()
    }

    sealed class BookmarkProductState {
        object Loading: BookmarkProductState()
        class Success(val product: Product): BookmarkProductState()
        class Failed(val message: String): BookmarkProductState()
    }

    sealed class NavigationScreenState {
        object NavigationCart: NavigationScreenState()
    }
}
