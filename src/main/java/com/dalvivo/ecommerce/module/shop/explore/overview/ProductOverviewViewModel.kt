/*
 * Holds the state for the shop product overview: a paged product list, the cart count, bookmark
 * toggling and a cart navigation event. Each is published as LiveData from RxJava results run
 * through applyBackgroundStream. Bookmark changes go out through the shared
 * appManagerStateChangeObs and, once registerStateBookmarkChangeObs is called, come back as
 * productId/flag pairs. Every subscription is added to this view model with addTo.
 */
package com.dalvivo.ecommerce.module.shop.explore.overview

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
import com.dalvivo.ecommerce.usecase.shop.GetShopExploreOverviewProductsByTypeUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import timber.log.Timber
import javax.inject.Inject

class ProductOverviewViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getProductOverviewUseCase: GetShopExploreOverviewProductsByTypeUseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val _getProductsObs = MutableLiveData<GetProductsState>()
    val getProductsObs: LiveData<GetProductsState>
        get() = _getProductsObs

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int>
        get() = _getCartNumberObs

    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState>
        get() = _navigationScreenObs

    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState>
        get() = _bookmarkProductsObs

    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>>
        get() = _onBookmarkProductChangeObs

    /**
     * Next page to request; it starts at 1, is reset to 1 by a forced fetch and only advances
     * after a non-empty page.
     */
    private var page = 1

    /**
     * Requests 20 products from the current page. Example: after pages 1 and 2 return items, page
     * is 3; if page 3 comes back empty, page stays 3 and the next call asks for it again, while
     * forceUpdate = true restarts at 1. Success carries forceUpdate so the observer can tell a
     * restart from a following page.
     */
    fun fetchProducts(shopId: String, type: String, forceUpdate: Boolean = false) {
        _getProductsObs.postValue(GetProductsState.Loading)
        if (forceUpdate) page = 1
        getProductOverviewUseCase.execute(shopId, type, page, 20)
            .applyBackgroundStream()
            .subscribe({
                if (it.isNotEmpty()) page++
                _getProductsObs.postValue(GetProductsState.Success(it, forceUpdate))
            }, {
                // Errors are mapped to AppError to get a displayable message, and the page counter
                // is left unchanged.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getProductsObs.postValue(GetProductsState.Failed(message = error.provideErrorMessage()))
            }).addTo(this)
    }

    fun requestBookmarkProduct(product: Product) {
        // Returns without posting any state when the authentication requirements check fails.
        if (!onCheckAuthenticationRequirements()) return
        _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
        bookmarkProductUseCase.execute(product.id ?: "")
            .applyBackgroundStream()
            .subscribe({
                // The product object is changed in place, so holders of the same instance see the
                // new flag. The change is then sent through appManagerStateChangeObs before
                // Success is posted.
                product.isBookmarked = it
                updateChangeLikeState(product.id ?: "", product.isBookmarked())
                _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _bookmarkProductsObs.postValue(BookmarkProductState.Failed(message = error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Each call adds a new subscription, so calling it twice posts every change twice; stream
     * errors are ignored. Changes made by this view model through updateChangeLikeState also come
     * back here.
     */
    fun registerStateBookmarkChangeObs() {
        appManagerStateChangeObs.productManagerStageObs
            .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe({
                _onBookmarkProductChangeObs.postValue(it.productId to it.isBookmark)
            }, {})
            .addTo(this)
    }

    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        // The stream event and the stored ProductBookmarked record get the same id and flag; every
        // subscriber of productManagerStageObs receives the event.
        appManagerStateChangeObs.productManagerStageObs.onNext(
            AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(productId, isLike)
        )
        appManagerStateChangeObs.addBookmarkedProducts(
            AppManagerStateChangeObs.ProductBookmarked(productId, isLike)
        )
    }

    fun getCartNumber() {
        // Uses onCheckAuthentication rather than the requirements check, and posts nothing when it
        // fails.
        if (!onCheckAuthentication()) return

        getCartCountUseCase.execute().applyBackgroundStream()
            .subscribe(
                {
                    _getCartNumberObs.postValue(it)
                }, {
                    // On failure the error is only logged and the count falls back to 0, so
                    // observers still receive a value.
                    Timber.e(ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage())
                    _getCartNumberObs.postValue(0)
                }
            ).addTo(this)
    }

    fun navigationScreenCart() {
        // The navigation event is posted only after the authentication requirements check passes.
        if (!onCheckAuthenticationRequirements()) return
        _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
    }

    sealed class GetProductsState {
        object Loading : GetProductsState()
        class Success(val products: List<Product>, val forceUpdate: Boolean) : GetProductsState()
        class Failed(val message: String) : GetProductsState()
    }

    sealed class NavigationScreenState {
        object NavigationCart : NavigationScreenState()
    }

    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
    }
}
