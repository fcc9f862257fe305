/*
 * Drives a ranked product list screen: it loads pages of 20 products, bookmarks products, tracks
 * the cart count and signals navigation to the cart. Each request posts its state to a private
 * MutableLiveData, and the screen reads it through a read-only LiveData. Every subscription is
 * added to this view model through addTo. Paging state lives in page, which only fetchTopProducts
 * reads and advances. Bookmark results are pushed into the shared productManagerStageObs stream,
 * which registerStateBookmarkChangeObs also listens to, so once registered, a bookmark made here
 * comes back through onBookmarkProductChangeObs.
 */
package com.dalvivo.ecommerce.module.product.ranking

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
import com.dalvivo.ecommerce.usecase.homepage.GetProductRankingUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs

import javax.inject.Inject

import timber.log.Timber

class TopProductViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getProductRankingUseCase: GetProductRankingUseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BaseEcommerceViewModel(savedStateHandle, userPref) {
    private val _getTopProductsObs = MutableLiveData<GetTopProductsState>()
    val getTopProductsObs: LiveData<GetTopProductsState>
        get() = _getTopProductsObs
    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> = _getCartNumberObs
    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> =
        _navigationScreenObs

    /**
     * Holds the next page to request, starting at 1. It advances only after a non-empty page, so
     * after an empty page the next call asks for the same page number again.
     */
    private var page = 1

    /**
     * Posts Loading first, then Success or Failed. With forceUpdate, paging restarts at page 1,
     * and Success carries the flag so the screen can replace its list rather than append to it.
     * For example, once pages 1 and 2 have loaded, page is 3; a forced call requests page 1 again
     * and leaves page at 2 if that page returns items.
     */
    fun fetchTopProducts(forceUpdate: Boolean = false) {
        _getTopProductsObs.postValue(GetTopProductsState.Loading)
        if (forceUpdate) {
            page = 1
        }
        getProductRankingUseCase.execute(page, 20)
            .applyBackgroundStream()
            .subscribe(
                {
                    if (it.isNotEmpty()) {
                        ++page
                    }
                    _getTopProductsObs.postValue(GetTopProductsState.Success(it, forceUpdate))
                },
                {
                    // Failures are mapped through ErrorHandler into a message string for the
                    // Failed state.
                    ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        .provideErrorMessage().let { errorMessage ->
                            _getTopProductsObs.postValue(GetTopProductsState.Failed(errorMessage))
                        }
                }
            )
            .addTo(this)
    }

    /**
     * Observe the result of a bookmark request
     */
    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> = _bookmarkProductsObs
    /**
     * Does nothing, and posts no state, when the authentication requirements check fails. A
     * missing product id is sent as an empty string.
     */
    fun requestBookmarkProduct(product: Product) {
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            bookmarkProductUseCase.execute(product.id ?: "")
                .applyBackgroundStream()
                .subscribe({
                    // The returned flag is written onto the same product before it is broadcast
                    // and posted, so Success carries the updated object.
                    product.isBookmarked = it
                    updateChangeLikeState(product.id ?: "", product.isBookmarked())
                    _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                }, {
                    ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        .provideErrorMessage().let { errorMessage ->
                            _bookmarkProductsObs.postValue(BookmarkProductState.Failed(errorMessage))
                        }
                })
                .addTo(this)
        }
    }

    /**
     * Event state change
     * - Observe like to change state in app
     */
    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> =
        _onBookmarkProductChangeObs
    /**
     * Passes on only OnUpdateBookmark events, as pairs of product id and bookmark flag. Each call
     * adds another subscription, so calling it twice would deliver each event twice.
     */
    fun registerStateBookmarkChangeObs() {
        appManagerStateChangeObs.productManagerStageObs
            .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe({
                _onBookmarkProductChangeObs.postValue(Pair(it.productId, it.isBookmark))
            }, {
            })
            .addTo(this)
    }

    /**
     * Publishes the change on the shared stream, which reaches every listener including this view
     * model's own registration, and also records it through addBookmarkedProducts.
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
     * Skipped entirely when not authenticated. On error the message is logged and 0 is posted, so
     * the observer still receives a count.
     */
    fun getCartNumber() {
        if (onCheckAuthentication()) {
            getCartCountUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _getCartNumberObs.postValue(it)
                }, {
                    Timber.e(
                        ErrorHandler.getError(
                            it,
                            AppError::class.java,
                            errorUtils
                        ).provideErrorMessage()
                    )
                    _getCartNumberObs.postValue(0)
                }).addTo(this)
        }
    }

    /**
     * Emits the cart navigation event only when the authentication requirements check passes.
     */
    fun navigationScreenCart() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
        }
    }

    /**
     * Success holds only the newly fetched page, not the accumulated list.
     */
    sealed class GetTopProductsState {
        object Loading : GetTopProductsState()
        class Failed(val message: String) : GetTopProductsState()
        class Success(val products: List<Product>, val forceUpdate: Boolean) :
            GetTopProductsState()
    }

    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
    }

    sealed class NavigationScreenState {
        object NavigationCart : NavigationScreenState()
    }
}
