/*
 * Loads a banner's details, bookmarks products and fetches the cart badge count, and exposes each
 * result to the UI as LiveData. Each request is an Rx use case run through applyBackgroundStream
 * and tied to this view model's lifetime with addTo. A bookmark result is pushed into the shared
 * AppManagerStateChangeObs stream, which registerStateBookmarkChangeObs listens to, so bookmark
 * changes from any sender of that stream reach onBookmarkProductChangeObs. Values are set with
 * postValue, so they can come from any thread.
 */
package com.dalvivo.ecommerce.module.banner.top_shop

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
import com.dalvivo.ecommerce.pojo.model.BannerSystem
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.usecase.banner.GetBannerSystemDetailUseCase
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs

import javax.inject.Inject

import kotlin.Pair

import timber.log.Timber

class HomeBannerTopShopViewModel @Inject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        private val userPref: UserPref,
        private val errorUtils: ErrorUtils,
        private val getBannerSystemDetailUseCase: GetBannerSystemDetailUseCase,
        private val bookmarkProductUseCase: BookmarkProductUseCase,
        private val appManagerStateChangeObs: AppManagerStateChangeObs,
        private val getCartCountUseCase: GetCartCountUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Gets Loading and then one Success or Error for each getBannerDetail call; postValue may
     * merge quick updates, so an observer can miss Loading when the result arrives first.
     */
    private val _getBannerDetailObs = MutableLiveData<GetBannerDetailState>()
    val getBannerDetailObs = _getBannerDetailObs as LiveData<GetBannerDetailState>

    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs = _bookmarkProductsObs as LiveData<BookmarkProductState>

    /**
     * First is the product id, second whether that product is now bookmarked.
     */
    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs = _onBookmarkProductChangeObs as LiveData<Pair<String, Boolean>>

    /**
     * Failed requests post 0, so the badge resets instead of keeping an old count.
     */
    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs = _getCartNumberObs as LiveData<Int>

    fun getBannerDetail(bannerId: String) {
        _getBannerDetailObs.postValue(GetBannerDetailState.Loading)

        getBannerSystemDetailUseCase
                .execute(bannerId)
                .applyBackgroundStream()
                .subscribe({
                    _getBannerDetailObs.postValue(GetBannerDetailState.Success(it))
                }, {
                    // Any throwable is turned into an AppError so the state carries a readable
                    // message, not the raw exception.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getBannerDetailObs
                            .postValue(GetBannerDetailState.Error(error.provideErrorMessage()))
                })
                .addTo(this)
    }

    fun requestBookmarkProduct(product: Product) {
        // When the base check returns false, no state is posted and no request is made.
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            // A product with a null id is sent as an empty string.
            bookmarkProductUseCase
                    .execute(product.id ?: "")
                    .applyBackgroundStream()
                    .subscribe({
                        // Changes the caller's own Product, so the object sent in Success is the
                        // same instance with its new flag.
                        product.isBookmarked = it
                        // Sends the change through the shared stream; if
                        // registerStateBookmarkChangeObs was called, this view model also gets it
                        // back on onBookmarkProductChangeObs.
                        updateChangeLikeState(
                                product.id ?: "",
                                product.isBookmarked()
                        )
                        _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                    }, {
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        _bookmarkProductsObs
                                .postValue(
                                        BookmarkProductState.Failed(error.provideErrorMessage())
                                )
                    })
                    .addTo(this)
        }
    }

    /**
     * Each call adds another subscription, so calling it twice posts every change twice.
     */
    fun registerStateBookmarkChangeObs() {
        // Keeps only OnUpdateBookmark events; the cast after the filter cannot fail.
        appManagerStateChangeObs
                .productManagerStageObs
                .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
                .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
                .applyBackgroundStream()
                .subscribe({
                    _onBookmarkProductChangeObs.postValue(Pair(it.productId, it.isBookmark))
                }, {
                    // Errors on the bookmark change stream are ignored
                })
                .addTo(this)
    }

    /**
     * Does two things: onNext tells current subscribers about the change, and
     * addBookmarkedProducts records it in the shared manager.
     */
    fun updateChangeLikeState(
            productId: String,
            isLike: Boolean
    ) {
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

    fun getBadgeNumberCart() {
        // Uses onCheckAuthentication, not the requirements check used for bookmarks; if it returns
        // false, nothing is posted and the badge keeps its last value.
        if (onCheckAuthentication()) {
            getCartCountUseCase
                    .execute()
                    .applyBackgroundStream()
                    .subscribe({
                        _getCartNumberObs.postValue(it)
                    }, {
                        val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                        Timber.e(error.provideErrorMessage())
                        _getCartNumberObs.postValue(0)
                    })
                    .addTo(this)
        }
    }

    /**
     * Loading is a single object, while Success and Error carry the banner or the error message.
     */
    sealed class GetBannerDetailState {
        object Loading : GetBannerDetailState()

        class Success(
                val bannerSystem: BannerSystem
        ): GetBannerDetailState()

        class Error(
                val message: String
        ) : GetBannerDetailState()
    }

    /**
     * Failed carries only a message, not the product whose bookmark request failed.
     */
    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()

        class Success(
                val product: Product
        ) : BookmarkProductState()

        class Failed(
                val message: String
        ) : BookmarkProductState()
    }
}
