/*
 * Backs a screen that lists a banner's shop products: it loads the banner detail, toggles product
 * bookmarks, relays bookmark changes from the shared AppManagerStateChangeObs, and loads the cart
 * badge count. Each request posts its state to a private MutableLiveData exposed read-only to the
 * screen. Every stream runs through applyBackgroundStream and is registered with the view model
 * via addTo(this). A bookmark toggled here is pushed into the shared product stream, so it also
 * reaches onBookmarkProductChangeObs, but only after registerStateBookmarkChangeObs has
 * subscribed.
 */
package com.dalvivo.ecommerce.module.banner.shop_list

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
import timber.log.Timber

class HomeBannerShopListViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getBannerSystemDetailUseCase: GetBannerSystemDetailUseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getCartCountUseCase: GetCartCountUseCase
) : BaseEcommerceViewModel(
    savedStateHandle,
    userPref
) {
    private val _getBannerDetailObs = MutableLiveData<GetBannerDetailState>()
    val getBannerDetailObs: LiveData<GetBannerDetailState> = _getBannerDetailObs

    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> = _bookmarkProductsObs

    /**
     * Carries a product id paired with its latest bookmark flag, as received from the shared
     * stream.
     */
    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> = _onBookmarkProductChangeObs

    /**
     * Holds the cart item count, or 0 after a failed load.
     */
    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs : LiveData<Int> = _getCartNumberObs

    /**
     * Get banner detail
     */
    fun getBannerDetail(bannerId: String) {
        // Loading is posted before the request starts, so the screen sees it ahead of either
        // Success or Error.
        _getBannerDetailObs.postValue(GetBannerDetailState.Loading)
        getBannerSystemDetailUseCase.execute(bannerId)
            .applyBackgroundStream()
            .subscribe({
                _getBannerDetailObs.postValue(GetBannerDetailState.Success(it))
            }, {
                // The throwable is mapped to an AppError so that a displayable message can be
                // posted, not the raw exception.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getBannerDetailObs.postValue(GetBannerDetailState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Bookmark
     */
    fun requestBookmarkProduct(product: Product) {
        // If this check returns false, no request is made and no state at all is posted, not even
        // Loading.
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            // A product without an id is sent as an empty string.
            bookmarkProductUseCase.execute(product.id ?: "")
                .applyBackgroundStream()
                .subscribe({
                    // The passed-in Product is mutated with the returned flag, so any holder of
                    // that same instance sees the change.
                    product.isBookmarked = it
                    // The change is broadcast before Success is posted, so other subscribers learn
                    // of it ahead of this screen's own success state.
                    updateChangeLikeState(product.id ?: "", product.isBookmarked())
                    _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _bookmarkProductsObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
                })
                .addTo(this)
        }
    }

    /**
     * Each call adds another subscription, so calling it twice posts every bookmark change twice;
     * stream errors post nothing.
     */
    fun registerStateBookmarkChangeObs(){
        appManagerStateChangeObs.productManagerStageObs
            .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe({ bookmark ->
                _onBookmarkProductChangeObs.postValue(Pair(bookmark.productId, bookmark.isBookmark))
            }, {

            })
            .addTo(this)
    }

    /**
     * The emission reaches every subscriber of productManagerStageObs, including this view model
     * if registered, and the pair is also stored in the shared bookmarked-product list.
     */
    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs
            .onNext(AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(productId, isLike))

        appManagerStateChangeObs.addBookmarkedProducts(
            AppManagerStateChangeObs.ProductBookmarked(
                productId,
                isLike
            )
        )
    }

    /**
     * Loads the cart badge count; only for authenticated users, falls back to 0 on error
     */
    fun getBadgeNumberCart() {
        // This uses onCheckAuthentication, not the Requirements check used for bookmarking; when
        // false, the badge keeps its previous value.
        if (onCheckAuthentication()) {
            getCartCountUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _getCartNumberObs.postValue(it)
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    Timber.e(error.provideErrorMessage())
                    // On failure the message is only logged, and the badge is reset to 0 instead
                    // of being left unchanged.
                    _getCartNumberObs.postValue(0)
                })
                .addTo(this)
        }
    }

    /**
     * Load states for the banner detail: Loading, then either Success with the BannerSystem or
     * Error with a message.
     */
    sealed class GetBannerDetailState {
        object Loading : GetBannerDetailState()
        class Success(val bannerSystem: BannerSystem): GetBannerDetailState()
        class Error(val message: String) : GetBannerDetailState()
    }

    /**
     * Bookmark states; Success carries the same product instance, already updated with the new
     * flag.
     */
    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
    }
}
