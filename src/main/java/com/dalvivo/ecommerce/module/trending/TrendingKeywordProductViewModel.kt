/*
 * A view model that pages through products for a trending keyword, toggles bookmarks, reads the
 * cart count and posts navigation events, each exposed as a read-only LiveData backed by a private
 * MutableLiveData. Every Rx call goes through applyBackgroundStream and is tied to this view model
 * with addTo, and its results are delivered with postValue. Bookmark changes pass through the
 * shared AppManagerStateChangeObs: updateChangeLikeState publishes and records a change, and
 * registerStateBookmarkChangeObs relays changes arriving from elsewhere. fetchProducts sends
 * whatever keyword setKeyword last stored.
 */
package com.dalvivo.ecommerce.module.trending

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
import com.dalvivo.ecommerce.usecase.trending.GetProductByTrendingKeywordUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import javax.inject.Inject
import timber.log.Timber

class TrendingKeywordProductViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val getProductByTrendingKeywordUseCase: GetProductByTrendingKeywordUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {
    private val mGetTrendingProductsObs = MutableLiveData<GetTrendingProductState>()
    val getTrendingProductsObs: LiveData<GetTrendingProductState> = mGetTrendingProductsObs

    private val mGetCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> = mGetCartNumberObs

    private val mNavigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> = mNavigationScreenObs

    private val mBookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> = mBookmarkProductsObs

    private val mOnUpdateBookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val onUpdateBookmarkProductsObs: LiveData<BookmarkProductState> = mOnUpdateBookmarkProductsObs

    private val mUIStateObs = MutableLiveData<UIState>()
    val uiStateObs: LiveData<UIState> = mUIStateObs

    /**
     * Set by updateChangeLikeState so that the bookmark listener drops the next OnUpdateBookmark
     * it receives, taken to be this instance's own emission.
     */
    private var isBookmarking = false

    /**
     * Next page to request, starting at 1.
     */
    private var page = 1
    /**
     * Guards against overlapping fetches and is cleared in both the success and error callbacks.
     */
    private var isLoading = false
    private var keyword = ""

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun fetchProducts(forceUpdate: Boolean = false) {
        // While a request is in flight, every further call is ignored, forced refreshes included.
        if (isLoading) {
            return
        }
        mUIStateObs.postValue(UIState.Loading)
        isLoading = true
        // A forced refresh restarts from page 1, and the flag is carried in Success so observers
        // can tell a refresh from a following page.
        if (forceUpdate) page = 1

        // Each request asks for 16 products.
        getProductByTrendingKeywordUseCase.execute(keyword, page, 16)
            .applyBackgroundStream()
            .subscribe({ products ->
                if (products.isNotEmpty()) page++
                mUIStateObs.postValue(UIState.StopLoading)
                // By now page has advanced only if products was non-empty. If pages 1 and 2 return
                // items, page is 3, and an empty page 3 leaves it at 3 for the next call.
                mGetTrendingProductsObs.postValue(
                    GetTrendingProductState.Success(
                        products,
                        forceUpdate
                    )
                )
                isLoading = false
            }, {
                // On failure, Failed is posted in place of StopLoading, carrying the AppError
                // message.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                mUIStateObs.postValue(UIState.Failed(error.provideErrorMessage()))
                isLoading = false
            }).addTo(this)
    }

    fun requestBookmarkProduct(product: Product) {
        if (!onCheckAuthenticationRequirements()) {
            return
        }
        // A null product id is sent as an empty string.
        bookmarkProductUseCase.execute(product.id ?: "")
            .applyBackgroundStream()
            .subscribe({
                // The use case result becomes the product's bookmark state, mutating the passed
                // object. The change is broadcast before Success is posted with that same object.
                product.isBookmarked = it
                updateChangeLikeState(product.id ?: "", product.isBookmarked())
                mBookmarkProductsObs.postValue(BookmarkProductState.Success(product))
            }, {
                val error =
                    ErrorHandler.getError(it, AppError::class.java, errorUtils)
                mUIStateObs.postValue(UIState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun registerStateBookmarkChangeObs() {
        // Only OnUpdateBookmark stages pass the filter, so the cast in map sees nothing else.
        appManagerStateChangeObs.productManagerStageObs
            .filter {
                it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
            }
            .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe({ pb ->
                // Skip the update this view model emitted itself
                if (isBookmarking) {
                    // Clearing the flag here means each updateChangeLikeState call skips one
                    // event.
                    isBookmarking = false
                    return@subscribe
                } else {
                    // Changes from other sources reach the view as a product id plus its new
                    // bookmark state.
                    mOnUpdateBookmarkProductsObs.postValue(
                        BookmarkProductState.Update(
                            pb.productId, pb.isBookmark
                        )
                    )
                }

            }, {

            }).addTo(this)
    }

    /**
     * Holds the changes recorded through addBookmarkedProducts in updateChangeLikeState.
     */
    fun getBookmarkedProducts(): List<AppManagerStateChangeObs.ProductBookmarked> {
        return appManagerStateChangeObs.getBookmarkedProducts()
    }

    fun removeBookmarkedProduct() {
        appManagerStateChangeObs.removeAllBookmarkedProducts()
    }

    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        // The flag is set before onNext because the listener observes through
        // applyBackgroundStream and must find it set when the event arrives.
        isBookmarking = true
        appManagerStateChangeObs.productManagerStageObs
            .onNext(
                AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(
                    productId,
                    isLike
                )
            )
        // Also recorded so that getBookmarkedProducts can report the change later.
        appManagerStateChangeObs.addBookmarkedProducts(
            AppManagerStateChangeObs.ProductBookmarked(
                productId,
                isLike
            )
        )
    }

    fun getCartNumber() {
        // Uses onCheckAuthentication, whereas bookmarking and cart navigation use
        // onCheckAuthenticationRequirements.
        if (!onCheckAuthentication()) {
            return
        }
        getCartCountUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                mGetCartNumberObs.postValue(it)
            }, {
                Timber.e(
                    ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()
                )
                // After logging, the count falls back to 0 so observers still get a value.
                mGetCartNumberObs.postValue(0)
            }).addTo(this)
    }

    fun navigationScreenCart() {
        // Only cart navigation is gated; navigationScreenSearch posts without any check.
        if (onCheckAuthenticationRequirements()) {
            mNavigationScreenObs.postValue(NavigationScreenState.NavigationCart)
        }
    }

    fun navigationScreenSearch() {
        mNavigationScreenObs.postValue(NavigationScreenState.NavigationSearch)
    }

    /**
     * fetchProducts posts Loading at its start and StopLoading after success. Failed comes from
     * fetch or bookmark errors.
     */
    sealed class UIState {
        object Loading : UIState()
        object StopLoading : UIState()
        class Failed(val message: String) : UIState()
    }

    sealed class GetTrendingProductState {
        class Success(val products: List<Product>, val forceUpdate: Boolean) :
            GetTrendingProductState()
    }

    sealed class NavigationScreenState {
        object NavigationCart : NavigationScreenState()
        object NavigationSearch : NavigationScreenState()
    }

    /**
     * Success carries the product this view model just bookmarked, while Update carries a change
     * reported through the shared stream.
     */
    sealed class BookmarkProductState {
        class Success(val product: Product) : BookmarkProductState()
        class Update(val productId: String, val isBookmarked: Boolean) : BookmarkProductState()
    }
}
