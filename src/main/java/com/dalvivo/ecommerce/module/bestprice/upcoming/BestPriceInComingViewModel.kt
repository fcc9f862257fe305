/*
 * Loads the week's group-buy products page by page and handles bookmark toggles for the upcoming
 * best-price screen. Each request first posts Loading and then Success or Failed to its own
 * LiveData, and those results are posted from the Rx callbacks. A forced load resets paging and
 * takes a new request timestamp, and that flag is passed through in Success so the list can start
 * over. A successful bookmark is sent out on the shared AppManagerStateChangeObs stream.
 * registerStateBookmarkChangeObs listens to that same stream, so bookmark changes made anywhere,
 * this screen included, come back as (productId, isBookmark) pairs.
 */
package com.dalvivo.ecommerce.module.bestprice.upcoming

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
import com.dalvivo.ecommerce.usecase.groupbuy.GetGroupBuyProductInWeekUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import javax.inject.Inject

class BestPriceInComingViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getGroupBuyProductInWeekUseCase: GetGroupBuyProductInWeekUseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val _getProductGroupBuyInWeekObs = MutableLiveData<GetProductGroupBuyInWeekState>()
    val getProductGroupBuyInWeekObs: LiveData<GetProductGroupBuyInWeekState> get() = _getProductGroupBuyInWeekObs

    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> get() = _bookmarkProductsObs

    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> get() = _onBookmarkProductChangeObs

    /**
     * The next page to request, 1-based. It is reset to 1 only by a forced load.
     */
    private var page = 1

    /**
     * Stays fixed across pages so that every page of one listing is asked for with the same
     * timestamp. Success reports it back to the header row.
     */
    private var requestTime: Long = System.currentTimeMillis()

    fun getProductGroupBuyInWeek(forceUpdate: Boolean = false) {
        // Resets paging before the request goes out, so the forced call always fetches page 1.
        if (forceUpdate) {
            page = 1
            requestTime = System.currentTimeMillis()
        }
        _getProductGroupBuyInWeekObs.postValue(GetProductGroupBuyInWeekState.Loading)
        // Asks for 10 products per page for the current timestamp and page.
        getGroupBuyProductInWeekUseCase.execute(requestTime, page, 10)
            .applyBackgroundStream()
            .subscribe({
                // The page moves forward only when data came back, so after an empty page the next
                // call asks for the same page again.
                if (it.isNotEmpty()) {
                    page++
                }
                _getProductGroupBuyInWeekObs.postValue(
                    GetProductGroupBuyInWeekState.Success(
                        it,
                        requestTime,
                        forceUpdate
                    )
                )
            }, {
                // Turns any throwable into an AppError so that a displayable message can be
                // posted.
                val error = ErrorHandler.getError<AppError>(
                    throwable = it,
                    clazz = AppError::class.java,
                    errorUtils = errorUtils
                )
                _getProductGroupBuyInWeekObs.postValue(
                    GetProductGroupBuyInWeekState.Failed(
                        error.provideErrorMessage()
                    )
                )
            }).addTo(this)
    }

    fun requestBookmarkProduct(product: Product) {
        // Nothing is posted, not even Loading, unless the authentication check passes.
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            // A null product id is sent as an empty string.
            bookmarkProductUseCase.execute(product.id.orEmpty()).applyBackgroundStream()
                .subscribe({ isBookmark ->
                    product.isBookmarked = isBookmark
                    // The new state is broadcast before Success is posted, so other listeners are
                    // updated in the same callback.
                    updateChangeLikeState(product.id.orEmpty(), product.isBookmarked())
                    _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                }, {
                    val error = ErrorHandler.getError<AppError>(
                        throwable = it,
                        clazz = AppError::class.java,
                        errorUtils = errorUtils
                    )
                    _bookmarkProductsObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    /**
     * Each call adds another subscription that keeps only bookmark-update events from the shared
     * stream.
     */
    fun registerStateBookmarkChangeObs() {
        appManagerStateChangeObs.productManagerStageObs.filter {
            it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
        }.map {
            return@map it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
        }
            .applyBackgroundStream()
            .subscribe({
                // Errors from this stream are ignored.
                _onBookmarkProductChangeObs.postValue(it.productId to it.isBookmark)
            }, {}).addTo(this)
    }

    /**
     * Pushes the change onto the shared stream and also records it in the shared
     * bookmarked-products store.
     */
    private fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs.onNext(
            AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(
                productId,
                isLike
            )
        )
        appManagerStateChangeObs.addBookmarkedProducts(
            AppManagerStateChangeObs.ProductBookmarked(
                productId, isLike
            )
        )
    }

    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
    }

    sealed class GetProductGroupBuyInWeekState {
        object Loading : GetProductGroupBuyInWeekState()
        /**
         * forceUpdate tells the adapter whether to replace the list or append to it.
         */
        class Success(
            val products: List<Product>,
            val requestTime: Long,
            val forceUpdate: Boolean = false
        ) :
            GetProductGroupBuyInWeekState()

        class Failed(val message: String) : GetProductGroupBuyInWeekState()
    }
}
