/*
 * Runs a top-seller shop ranking screen: it loads shops page by page, bookmarks products, keeps
 * the cart badge count and forwards shop-feedback requests, publishing each outcome through
 * LiveData the screen observes. Each request is an Rx stream moved off the main thread by
 * applyBackgroundStream and tied to this view model with addTo(this), so it is disposed together
 * with the view model. Bookmark changes are broadcast on the shared AppManagerStateChangeObs
 * subject, and registerStateBookmarkChangeObs must be called to receive them, including changes
 * made on other screens.
 */
package com.dalvivo.ecommerce.module.shop.ranking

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
import com.dalvivo.ecommerce.pojo.model.Shop
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.homepage.GetShopRankingUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import javax.inject.Inject
import timber.log.Timber

class TopSellerViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getShopRankingUseCase: GetShopRankingUseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getCartCountUseCase: GetCartCountUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    //bindings
    private val _getTopSellerObs = MutableLiveData<GetTopSellerState>()
    val getTopSellerObs: LiveData<GetTopSellerState> = _getTopSellerObs
    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> = _bookmarkProductsObs
    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs = _onBookmarkProductChangeObs as LiveData<Pair<String, Boolean>>
    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs = _getCartNumberObs as LiveData<Int>
    private val _openViewShopFeedbackObs = MutableLiveData<Shop>()
    val openViewShopFeedbackObs = _openViewShopFeedbackObs as LiveData<Shop>


    //data
    private var page: Int = 1

    /**
     * Loading is posted before any work starts. forceUpdate is passed into Success so observers
     * can tell a restarted first page from a following page.
     */
    fun getTopSellers(forceUpdate: Boolean = false) {
        _getTopSellerObs.postValue(GetTopSellerState.Loading)

        if (forceUpdate) {
            page = 1
        }

        // Pages hold 20 shops. For example, if pages 1 and 2 returned shops, page is 3; if page 3
        // comes back empty, page stays 3 and the next call asks for page 3 again.
        val disposable = getShopRankingUseCase
            .execute(page, 20)
            .applyBackgroundStream()
            .subscribe({ result ->
                page += if (result.isNotEmpty()) 1 else 0
                _getTopSellerObs.postValue(GetTopSellerState.Success(result, forceUpdate))
            }, {
                // On failure the error is mapped to an AppError and only its message is posted.
                // Page is not changed, so a retry asks for the same page.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getTopSellerObs.postValue(
                    GetTopSellerState.Error(
                        error.provideErrorMessage()
                    )
                )
            })
        disposable.addTo(this)
    }

    fun requestBookmarkProduct(product: Product) {
        // When the authentication check fails, nothing is posted and no request is made.
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            // A product with a null id is sent as an empty string.
            val disposable = bookmarkProductUseCase
                .execute(product.id ?: "")
                .applyBackgroundStream()
                .subscribe({ isBookmarked ->
                    product.isBookmarked = isBookmarked
                    // The server's result is written onto the product object itself and then
                    // broadcast, so other screens holding the same product id can update.
                    updateChangeLikeState(product.id ?: "", product.isBookmarked())
                    _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _bookmarkProductsObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
                })
            disposable.addTo(this)
        }

    }

    fun requestViewShopFeedback(shop: Shop) {
        _openViewShopFeedbackObs.postValue(shop)
    }

    /**
     * Keeps only OnUpdateBookmark events from the shared stream, and stream errors are dropped by
     * the empty handler. Each call adds another subscription, so calling it twice posts every
     * change twice.
     */
    fun registerStateBookmarkChangeObs() {
        val disposable = appManagerStateChangeObs.productManagerStageObs
            .filter {
                it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
            }.map {
                it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
            }.applyBackgroundStream()
            .subscribe(
                {
                    _onBookmarkProductChangeObs.postValue(
                        it.productId to it.isBookmark
                    )
                },
                {}
            )
        disposable.addTo(this)
    }

    /**
     * The event emitted here also reaches this view model's own subscription from
     * registerStateBookmarkChangeObs. The change is also recorded in the shared
     * bookmarked-products store.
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
                isBookmarked = isLike
            )
        )
    }

    /**
     * Runs only for authenticated users. On failure the badge falls back to 0 and the error
     * message is logged instead of being shown.
     */
    fun getBadgeNumberCart() {
        if (onCheckAuthentication()) {
            val disposable = getCartCountUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _getCartNumberObs.postValue(it)
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getCartNumberObs.postValue(0)
                    Timber.e(error.provideErrorMessage())
                })
            disposable.addTo(this)
        }
    }

    /**
     * A load posts Loading first and then either Success or Error.
     */
    sealed class GetTopSellerState {
        object Loading : GetTopSellerState()
        class Error(val message: String) : GetTopSellerState()
        class Success(
            val shops: List<Shop>,
            val forceUpdate: Boolean = false
        ) : GetTopSellerState()
    }

    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
    }
}
