/*
 * Backs a banner product-list screen. It pages through the banner's products, loads the banner's
 * detail, toggles bookmarks and reads the cart count, exposing each outcome as LiveData states
 * built from the sealed classes at the bottom. Every request goes through a use case with
 * applyBackgroundStream, posts its result with postValue and is registered with this view model
 * through addTo. onChangeBannerId should be called before getProductBannerAccount, because paging
 * reads the stored id and page.
 */
package com.dalvivo.modules.main.profile.banner

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.BannerDetail
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.homepage.GetProductBannerAccountUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomeBannerDetailUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs

import javax.inject.Inject

import timber.log.Timber

class ProductBannerAccountViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val getProductBannerAccountUseCase: GetProductBannerAccountUseCase,
    private val getHomeBannerDetailUseCase: GetHomeBannerDetailUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> = _bookmarkProductsObs

    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> = _onBookmarkProductChangeObs

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> = _getCartNumberObs

    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> = _navigationScreenObs

    private val _getProductBannerAccountObs =
        SingleLiveEvent<GetProductBannerAccountState>()
    val getProductBannerAccountObs: LiveData<GetProductBannerAccountState> =
        _getProductBannerAccountObs

    private val _getBannerDetailObs = MutableLiveData<GetBannerDetailState>()
    val getBannerDetailObs: LiveData<GetBannerDetailState> = _getBannerDetailObs

    /**
     * Paging state shared across getProductBannerAccount calls: bannerId is set only by
     * onChangeBannerId, isLoading blocks overlapping requests, and page is the next 1-based page
     * to ask for.
     */
    private var bannerId = ""
    private var isLoading = false
    private var page = 1

    /**
     * Publishes a bookmark change to the shared AppManagerStateChangeObs twice: once as an
     * OnUpdateBookmark stage event and once as a stored ProductBookmarked entry.
     */
    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs.onNext(
            AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(productId, isLike)
        )
        appManagerStateChangeObs.addBookmarkedProducts(
            AppManagerStateChangeObs.ProductBookmarked(
                productId,
                isLike
            )
        )
    }

    /**
     * Nothing happens, not even Loading, unless onCheckAuthenticationRequirements() returns true.
     * On success the product object passed in is mutated and then returned inside Success.
     */
    fun requestBookmarkProduct(product: Product) {
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            bookmarkProductUseCase.execute(product.id ?: "")
                .applyBackgroundStream()
                .subscribe({
                    // The use case's result becomes the new bookmark flag, which is then broadcast
                    // through updateChangeLikeState before observers get Success.
                    product.isBookmarked = it
                    updateChangeLikeState(product.id ?: "", product.bookmarked)
                    _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _bookmarkProductsObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
                })
                .addTo(this)

        }
    }

    /**
     * A call made while a request is in flight returns without posting anything. forceUpdate
     * restarts from page 1 and is carried into Success, so observers can tell a reload from a next
     * page.
     */
    fun getProductBannerAccount(forceUpdate: Boolean = false) {
        if (isLoading) return
        _getProductBannerAccountObs.postValue(GetProductBannerAccountState.Loading)
        isLoading = true
        if (forceUpdate) {
            page = 1
        }
        // Pages hold up to 24 products each.
        getProductBannerAccountUseCase.execute(bannerId, page, 24).applyBackgroundStream()
            .subscribe({
                // The page advances only on a non-empty result. Example: page 1 returns 24 items,
                // so page becomes 2; if page 2 returns empty, page stays 2 and the next call asks
                // for page 2 again.
                if(it.isNotEmpty()) {
                    page += 1
                }
                _getProductBannerAccountObs.postValue(
                    GetProductBannerAccountState.Success(
                        it,
                        forceUpdate
                    )
                )
                // isLoading is cleared in both the success and the failure branch, so a failed
                // load doesn't block later calls.
                isLoading = false
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getProductBannerAccountObs.postValue(
                    GetProductBannerAccountState.Failed(
                        error.provideErrorMessage()
                    )
                )
                isLoading = false
            }).addTo(this)
    }

    /**
     * Uses the bannerId argument, not the stored field. No Loading state is posted, and on failure
     * observers receive nothing.
     */
    fun getBannerDetail(bannerId: String) {
        getHomeBannerDetailUseCase.execute(bannerId)
            .applyBackgroundStream()
            .subscribe({
                _getBannerDetailObs.postValue(GetBannerDetailState.Success(it))
            }, {
                // errors are ignored
            })
            .addTo(this)
    }

     /**
      * Runs only when onCheckAuthentication() returns true, which is a different check from the
      * one used for bookmarking and navigation.
      */
     fun getCartNumber() {
        if (onCheckAuthentication()) {
            getCartCountUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _getCartNumberObs.postValue(it)
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    Timber.e(error.provideErrorMessage())
                    // A failed count is logged, and observers get 0 instead of an error state.
                    _getCartNumberObs.postValue(0)
                })
                .addTo(this)
        }
    }

    /**
     * Posts NavigationCart only when onCheckAuthenticationRequirements() returns true.
     */
    fun navigationScreenCart() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
        }
    }

    fun onChangeBannerId(bannerId: String) {
        this.bannerId = bannerId
    }

    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
    }

    sealed class NavigationScreenState {
        object NavigationCart : NavigationScreenState()
    }

    sealed class GetProductBannerAccountState {
        object Loading : GetProductBannerAccountState()
        /**
         * forceUpdate echoes the flag the request was made with, so a true value marks products
         * from page 1 after a reset.
         */
        class Success(val products: List<Product>, val forceUpdate : Boolean) : GetProductBannerAccountState()
        class Failed(val message: String) : GetProductBannerAccountState()
    }

    sealed class GetBannerDetailState {
        object Loading : GetBannerDetailState()
        class Success(val banner: BannerDetail) : GetBannerDetailState()
        class Failed(val message: String) : GetBannerDetailState()
    }
}
