/*
 * Loads a shop's group-buy countdown and the first page of its group-buy products, and toggles
 * product bookmarks. Each request is published through its own LiveData as Loading, then Success
 * or Failed. Both loaders need setShopId to have been called first. Every request runs through
 * applyBackgroundStream and is registered with this view model through addTo. Any error is turned
 * into a message by ErrorHandler with errorUtils. A successful bookmark is also pushed to the
 * shared AppManagerStateChangeObs.
 */
package com.dalvivo.modules.main.profile.shop.groupbuy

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
import com.dalvivo.ecommerce.pojo.model.GroupBuyCountDown
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.shop.GetShopGroupBuyCountDownUseCase
import com.dalvivo.ecommerce.usecase.shop.GetShopGroupBuyProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import javax.inject.Inject

class ShopGroupBuyViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getShopGroupBuyCountDownUseCase: GetShopGroupBuyCountDownUseCase,
    private val getShopGroupBuyProductUseCase: GetShopGroupBuyProductUseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Null until setShopId runs; both loaders read it at the moment they are called, so a later
     * setShopId does not restart a load that was skipped.
     */
    private var shopId: String? = null

    private val _getShopGroupBuyCountDownObs = MutableLiveData<GetShopGroupBuyCountDownState>()
    val getShopGroupBuyCountDownObs: LiveData<GetShopGroupBuyCountDownState>
        get() = _getShopGroupBuyCountDownObs

    private val _getShopGroupBuyProductObs = MutableLiveData<GetShopGroupBuyProductState>()
    val getShopGroupBuyProductObs: LiveData<GetShopGroupBuyProductState>
        get() = _getShopGroupBuyProductObs

    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState>
        get() = _bookmarkProductsObs

    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>>
        get() = _onBookmarkProductChangeObs

    fun getShopGroupBuyCountDown() {
        // Loading is posted before the null check, so with no shopId set observers see Loading and
        // nothing follows it.
        _getShopGroupBuyCountDownObs.postValue(GetShopGroupBuyCountDownState.Loading)
        shopId?.let {
            getShopGroupBuyCountDownUseCase.execute(it)
                .applyBackgroundStream()
                .subscribe({
                    _getShopGroupBuyCountDownObs.postValue(GetShopGroupBuyCountDownState.Success(it))
                }, {
                    // The throwable is mapped to an AppError so the failed state always carries a
                    // display message rather than the raw exception.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getShopGroupBuyCountDownObs.postValue(
                        GetShopGroupBuyCountDownState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                }).addTo(this)
        }
    }

    fun getShopGroupBuyProduct(category: String) {
        _getShopGroupBuyProductObs.postValue(GetShopGroupBuyProductState.Loading)
        // Same pattern as the countdown: without a shopId the state stays on Loading.
        shopId?.let {
            // first page, five products
            getShopGroupBuyProductUseCase.execute(it, 1, 5, category)
                .applyBackgroundStream()
                .subscribe({
                    // This call always sets isForceUpdate to true, overriding the false default
                    // that Success declares.
                    _getShopGroupBuyProductObs.postValue(
                        GetShopGroupBuyProductState.Success(
                            products = it,
                            isForceUpdate = true
                        )
                    )
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getShopGroupBuyProductObs.postValue(
                        GetShopGroupBuyProductState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                }).addTo(this)
        }
    }

    /**
     * Must be called before getShopGroupBuyCountDown or getShopGroupBuyProduct for them to issue
     * any request.
     */
    fun setShopId(shopId: String) {
        this.shopId = shopId
    }

    /**
     * Broadcasts the bookmark change twice on the shared object: first as an OnUpdateBookmark
     * event on productManagerStageObs, then as a ProductBookmarked record passed to
     * addBookmarkedProducts, both with the same id and flag.
     */
    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.apply {
            productManagerStageObs.onNext(
                AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(
                    productId = productId,
                    isBookmark = isLike
                )
            )
            addBookmarkedProducts(
                AppManagerStateChangeObs.ProductBookmarked(
                    productId = productId,
                    isBookmarked = isLike
                )
            )
        }
    }

    fun requestBookmarkProduct(product: Product) {
        // When the authentication check returns false nothing is posted at all, not even Loading.
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            // A null product id is sent as an empty string, and the same empty id is later passed
            // to updateChangeLikeState.
            bookmarkProductUseCase.execute(product.id.orEmpty())
                .applyBackgroundStream()
                .subscribe({
                    // The caller's Product instance is changed in place, and that same instance is
                    // the one posted in Success.
                    product.isBookmarked = it
                    updateChangeLikeState(product.id.orEmpty(), product.bookmarked)
                    _bookmarkProductsObs.postValue(BookmarkProductState.Success(product = product))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _bookmarkProductsObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    /**
     * State of the countdown request, where Success wraps the GroupBuyCountDown returned by the
     * use case.
     */
    sealed class GetShopGroupBuyCountDownState {
        object Loading : GetShopGroupBuyCountDownState()
        class Success(val groupBuyCountDown: GroupBuyCountDown) : GetShopGroupBuyCountDownState()
        class Failed(val message: String) : GetShopGroupBuyCountDownState()
    }

    sealed class GetShopGroupBuyProductState {
        object Loading : GetShopGroupBuyProductState()
        /**
         * The products are the list returned by the use case; isForceUpdate is false unless the
         * caller sets it.
         */
        class Success(val products: List<Product>, val isForceUpdate: Boolean = false) :
            GetShopGroupBuyProductState()

        class Failed(val message: String) : GetShopGroupBuyProductState()
    }

    /**
     * State of a single bookmark toggle, where Success carries the product after its bookmark flag
     * has been updated.
     */
    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
    }
}
