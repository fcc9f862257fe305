/*
 * Loads product lists through injected use cases and publishes each request's progress to the UI
 * as Loading, Success or Failed LiveData states. The group-buy list, the suggestion list and the
 * pagination request all read one shared page counter, and the suggestion and pagination requests
 * also share randomNumber. The group-buy list and the suggestion list can reset the counter and
 * advance it. Bookmark toggles are pushed into appManagerStateChangeObs, and
 * registerStateBookmarkChangeObs must be called before those updates reach
 * onBookmarkProductChangeObs. Every Rx subscription is attached to this ViewModel with addTo, and
 * the cart and navigation actions run only after an authentication check.
 */
package com.dalvivo.ecommerce.module.product.suggest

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
import com.dalvivo.ecommerce.pojo.model.Paginate
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomePageGroupBuyProductUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.product.GetPaginateProductSuggestUseCase
import com.dalvivo.ecommerce.usecase.product.GetProductSuggestUseCase
import com.dalvivo.shared.AppManagerStateChangeObs

import javax.inject.Inject

import timber.log.Timber

class ProductSuggestViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getProductSuggestUseCase: GetProductSuggestUseCase,
    private val getPaginateProductSuggestUseCase: GetPaginateProductSuggestUseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val getHomePageGroupBuyProductUseCase: GetHomePageGroupBuyProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Guards only fetchBestPriceAndSuggestProducts against overlapping calls; it is set before
     * subscribing and cleared in both the success and error callbacks.
     */
    private var isLoading = false

    sealed class GetBestPriceAndSuggestProductState {
        object Loading: GetBestPriceAndSuggestProductState()
        /**
         * forceUpdate echoes the caller's flag so the observer can tell a reset list from a
         * following page.
         */
        class Success(val products: List<Product>, val forceUpdate: Boolean): GetBestPriceAndSuggestProductState()
        class Failed(val message: String): GetBestPriceAndSuggestProductState()
    }

    private val _getBestPriceAndSuggestProductsObs = MutableLiveData<GetBestPriceAndSuggestProductState>()
    val getBestPriceAndSuggestProductsObs: LiveData<GetBestPriceAndSuggestProductState> = _getBestPriceAndSuggestProductsObs

    fun fetchBestPriceAndSuggestProducts(forceUpdate: Boolean = false) {
        // INFO: Sehingga request tidak duplicate ketika terus menerus di request
        if (isLoading) return

        _getBestPriceAndSuggestProductsObs.postValue(GetBestPriceAndSuggestProductState.Loading)
        isLoading = true
        // Resetting here also resets the page that fetchProductSuggest and
        // getPaginateProductSuggest read, because both use the same counter.
        if (forceUpdate) page = 1
        // Requests 20 items per page. The page advances only on a non-empty result: page 3 with 20
        // items moves to 4, while an empty page 3 stays at 3 and is requested again next time.
        getHomePageGroupBuyProductUseCase
            .execute(page, 20)
            .applyBackgroundStream()
            .subscribe({ products ->
                if (products.isNotEmpty()) page++

                _getBestPriceAndSuggestProductsObs.postValue(
                    GetBestPriceAndSuggestProductState.Success(products, forceUpdate)
                )
                isLoading = false
            }, { error ->
                val exception = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                _getBestPriceAndSuggestProductsObs.postValue(
                    GetBestPriceAndSuggestProductState.Failed(exception.provideErrorMessage())
                )
                isLoading = false
            })
            .addTo(this)
    }

    sealed class GetProductSuggestState {
        object Loading: GetProductSuggestState()
        class Failed(val message: String): GetProductSuggestState()

        class Success(
            val products: List<Product>,
            val forceUpdate: Boolean
        ): GetProductSuggestState()
    }

    private val _getProductSuggestObs = MutableLiveData<GetProductSuggestState>()
    val getProductSuggestObs: LiveData<GetProductSuggestState> = _getProductSuggestObs

    /**
     * Passed as the third argument to both suggestion use cases. It stays 0 until a forced fetch
     * or changeRandomNumber sets it.
     */
    private var randomNumber = 0
    private var page = 1
    /**
     * Holds every suggestion already emitted, for de-duplication by id. It is never cleared,
     * including on forceUpdate, so products seen before a reset are filtered out afterward.
     */
    private val productSuggests: MutableList<Product> = mutableListOf()

    /**
     * Unlike the group-buy fetch, this has no isLoading guard, so concurrent calls can request the
     * same page.
     */
    fun fetchProductSuggest(forceUpdate: Boolean = false) {
        _getProductSuggestObs.postValue(GetProductSuggestState.Loading)
        if (forceUpdate) {
            page = 1
            // Picks a new value from 0 to 19 inclusive on each forced reload.
            randomNumber = (0..19).random()
        }

        getProductSuggestUseCase
            .execute(page, 24, randomNumber)
            .applyBackgroundStream()
            .subscribe({ products ->
                Timber.d("/// page=$page")
                Timber.d("/// products: size=${products.size}")

                // Keeps only products whose id is not already in productSuggests. With stored ids
                // {B} and fetched A, B, C, the result is A, C. Duplicates inside the same batch
                // are not removed.
                val productFilters = products.filter { product -> !productSuggests.any { it.id == product.id } }

                // The page advances only if something new arrived, so a page made entirely of
                // repeats is requested again on the next call.
                if (productFilters.isNotEmpty()) {
                    page++
                }
                // Posted before addAll, so observers receive only the newly added products, not
                // the accumulated list.
                _getProductSuggestObs.postValue(GetProductSuggestState.Success(productFilters, forceUpdate))
                productSuggests.addAll(productFilters)

                Timber.d("/// productFilters: size=${productFilters.size}")
                Timber.d("/// productSuggests: size=${productSuggests.size}")
            }, { error ->
                val exception = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                // On failure, page and productSuggests are left unchanged, so a retry asks for the
                // same page.
                _getProductSuggestObs.postValue(GetProductSuggestState.Failed(exception.provideErrorMessage()))
            })
            .addTo(this)
    }

    sealed class GetPaginateProductSuggestState {
        object Loading: GetPaginateProductSuggestState()
        class Failed(val message: String): GetPaginateProductSuggestState()
        class Success(val paginate: Paginate): GetPaginateProductSuggestState()
    }

    private val _getPaginateProductSuggestObs = MutableLiveData<GetPaginateProductSuggestState>()
    val getPaginateProductSuggestObs: LiveData<GetPaginateProductSuggestState> = _getPaginateProductSuggestObs

    /**
     * Reads the current page and randomNumber without changing them, so after a successful
     * fetchProductSuggest it queries the page that follows the last non-empty one.
     */
    fun getPaginateProductSuggest() {
        _getPaginateProductSuggestObs.postValue(GetPaginateProductSuggestState.Loading)
        getPaginateProductSuggestUseCase
            .execute(page, 24, randomNumber)
            .applyBackgroundStream()
            .subscribe({ paginate ->
                _getPaginateProductSuggestObs.postValue(GetPaginateProductSuggestState.Success(paginate))
            }, { error ->
                val exception = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                _getPaginateProductSuggestObs.postValue(GetPaginateProductSuggestState.Failed(exception.provideErrorMessage()))
            })
            .addTo(this)
    }

    /**
     * Replaces the seed without resetting page or productSuggests.
     */
    fun changeRandomNumber(randomNumber: Int) {
        this.randomNumber = randomNumber
    }

    sealed class BookmarkProductState {
        object Loading: BookmarkProductState()
        class Failed(val message: String): BookmarkProductState()

        class Success(val product: Product): BookmarkProductState()
    }
    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> = _bookmarkProductsObs

    fun requestBookmarkProduct(product: Product) {
        // If the authentication check fails, nothing is posted and the use case is not called.
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            bookmarkProductUseCase
                .execute(product.id ?: "")
                .applyBackgroundStream()
                .subscribe({ bookmarked ->
                    product.setBookmarked(bookmarked)
                    // Broadcasts the new state through the shared app state, which is also how
                    // onBookmarkProductChangeObs receives it once registered.
                    updateChangeLikeState(product.id ?: "", product.isBookmarked())
                    _bookmarkProductsObs.postValue(
                        BookmarkProductState.Success(product)
                    )
                }, { error ->
                    val exception = ErrorHandler.getError(error, AppError::class.java, errorUtils)
                    _bookmarkProductsObs.postValue(
                        BookmarkProductState.Failed(exception.provideErrorMessage())
                    )
                })
                .addTo(this)
        }
    }

    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> = _onBookmarkProductChangeObs

    /**
     * Each call adds another subscription, so calling it twice posts every update twice. The error
     * callback is empty, so an error ends the stream silently.
     */
    fun registerStateBookmarkChangeObs() {
        appManagerStateChangeObs
            .productManagerStageObs
            .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .map {
                // The cast always succeeds because the filter above passes only OnUpdateBookmark
                // items.
                it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
            }
            .applyBackgroundStream()
            .subscribe({ bookmark ->
                _onBookmarkProductChangeObs.postValue(Pair(bookmark.productId, bookmark.isBookmark))
            }, {

            })
            .addTo(this)
    }

    /**
     * Emits the change on productManagerStageObs for live listeners and also records it with
     * addBookmarkedProducts.
     */
    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs
            .onNext(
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

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> = _getCartNumberObs

    fun getCartNumber() {
        // Uses onCheckAuthentication rather than onCheckAuthenticationRequirements, and if it
        // fails no count is posted.
        if (onCheckAuthentication()) {
            getCartCountUseCase
                .execute()
                .applyBackgroundStream()
                .subscribe({ count ->
                    _getCartNumberObs.postValue(count)
                }, { error ->
                    Timber.e(ErrorHandler.getError(error, AppError::class.java, errorUtils).provideErrorMessage())

                    // A failed count request is shown as 0 instead of as an error state.
                    _getCartNumberObs.postValue(0)
                })
                .addTo(this)
        }
    }

    sealed class NavigationScreenState {
        object NavigationCart: NavigationScreenState()
    }

    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> = _navigationScreenObs

    /**
     * The navigation event is posted only when onCheckAuthenticationRequirements passes.
     */
    fun navigationScreenCart() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
        }
    }
}
