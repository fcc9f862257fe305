/*
 * Backs the best-price product list. It loads pages of best-price products 24 at a time, bookmarks
 * products, follows bookmark changes made elsewhere, reads the cart count and opens the cart only
 * for authenticated users. Each request runs a use case through applyBackgroundStream, and its
 * subscription is tied to this view model with addTo. Results are posted to private
 * MutableLiveData fields and exposed as read-only LiveData. A bookmark made here is pushed into
 * appManagerStateChangeObs, the same stream registerStateBookmarkChangeObs listens on, so it also
 * comes back through onBookmarkProductChangeObs when that listener is registered.
 */
package com.dalvivo.ecommerce.module.product.bestprice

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
import com.dalvivo.ecommerce.usecase.homepage.GetProductBestPriceUseCase
import com.dalvivo.ecommerce.usecase.homepage.GetProductFreeShipUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs

import javax.inject.Inject

import timber.log.Timber

/**
 * savedStateHandle and userPref are passed on to BaseEcommerceViewModel, which supplies the
 * authentication checks used below.
 */
class BestPriceViewModel @Inject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        private val userPref: UserPref,
        private val errorUtils: ErrorUtils,
        private val bookmarkProductUseCase: BookmarkProductUseCase,
        private val appManagerStateChangeObs: AppManagerStateChangeObs,
        private val getProductFreeShipUseCase: GetProductFreeShipUseCase,
        private val getProductBestPriceUseCase: GetProductBestPriceUseCase,
        private val getCartCountUseCase: GetCartCountUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {
    private val _getBestPriceObs = MutableLiveData<GetBestPriceState>()
    val getBestPriceObs: LiveData<GetBestPriceState> = _getBestPriceObs

    /**
     * Set before a page request and cleared in both the success and the error callback, so only
     * one page request runs at a time.
     */
    private var isLoading: Boolean = false

    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> = _bookmarkProductsObs

    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> = _onBookmarkProductChangeObs

    /**
     * One-based number of the next page to request. It only advances after a non-empty result. For
     * example, after pages 1 and 2 return items, page is 3; if page 3 comes back empty it stays 3
     * and is requested again next time.
     */
    private var page = 1

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> = _getCartNumberObs

    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> = _navigationScreenObs

    fun fetchProductBestPrice(forceUpdate: Boolean = false) {
        // A call made while a request is running is dropped, even one with forceUpdate set.
        if (isLoading) return
        _getBestPriceObs.postValue(GetBestPriceState.Loading)
        isLoading = true
        // A forced update starts again from page 1. Success carries the flag so observers can tell
        // a reload from a later page.
        if (forceUpdate) {
            page = 1
        }
        // The second argument, 24, is the page size.
        getProductBestPriceUseCase.execute(page, 24)
                .applyBackgroundStream()
                .subscribe(
                        {
                            // Move to the next page only when this one returned items
                            if (it.isNotEmpty()) {
                                page++
                            }
                            _getBestPriceObs.postValue(GetBestPriceState.Success(it, forceUpdate))
                            isLoading = false
                        },
                        {
                            // Any throwable is mapped to an AppError so that a readable message
                            // can be posted.
                            val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                            _getBestPriceObs.postValue(GetBestPriceState.Failed(error.provideErrorMessage()))
                            isLoading = false
                        })
                .addTo(this)
    }

    /**
     * Does nothing unless onCheckAuthenticationRequirements passes. A null product id is sent as
     * an empty string.
     */
    fun requestBookmarkProduct(product: Product) {
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            bookmarkProductUseCase.execute(product.id ?: "")
                    .applyBackgroundStream()
                    .subscribe(
                            {
                                // The use case emits the new bookmark state. It is written into
                                // the given Product instance, so the Success state carries the
                                // updated object.
                                product.isBookmarked = it
                                updateChangeLikeState(product.id ?: "", product.isBookmarked())
                                _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                            },
                            {
                                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                                _bookmarkProductsObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
                            })
                    .addTo(this)
        }
    }

    /**
     * Keeps only OnUpdateBookmark events from the shared product stream and ignores its errors.
     * Each call adds another subscription.
     */
    fun registerStateBookmarkChangeObs() {
        appManagerStateChangeObs.productManagerStageObs
                .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
                .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
                .applyBackgroundStream()
                .subscribe(
                        {
                            _onBookmarkProductChangeObs.postValue(Pair(it.productId, it.isBookmark))
                        },
                        {}
                )
                .addTo(this)
    }


    /**
     * Tells other listeners of the shared stream about the change, then records it in the
     * manager's bookmarked-product list.
     */
    private fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs
                .productManagerStageObs
                .onNext(AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(productId, isLike))
        appManagerStateChangeObs.addBookmarkedProducts(AppManagerStateChangeObs.ProductBookmarked(productId, isLike))
    }

    fun getCartNumber() {
        // Unauthenticated users get no request and no posted value.
        if (!onCheckAuthentication()) return
        getCartCountUseCase.execute()
                .applyBackgroundStream()
                .subscribe(
                        {
                            _getCartNumberObs.postValue(it)
                        },
                        {
                            val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                            Timber.e(error.provideErrorMessage())
                            // On failure the error is logged and 0 is posted, so observers still
                            // receive a count.
                            _getCartNumberObs.postValue(0)
                        }
                )
                .addTo(this)
    }

    /**
     * The cart screen is requested only when the authentication requirements pass.
     */
    fun navigationScreenCart() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
        }
    }

    /**
     * Success holds one page of products. An empty list means no more pages were found.
     */
    sealed class GetBestPriceState {
        object Loading : GetBestPriceState()
        class Success(val products: List<Product>, val forceUpdate: Boolean) : GetBestPriceState()
        class Failed(val message: String) : GetBestPriceState()
    }

    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
    }

    sealed class NavigationScreenState {
        object NavigationCart : NavigationScreenState()
    }
}
