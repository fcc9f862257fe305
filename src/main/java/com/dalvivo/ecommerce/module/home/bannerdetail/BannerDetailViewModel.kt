/*
 * Backs a banner detail screen: it loads the banner's details, pages through the banner's
 * products, resolves short links, toggles product bookmarks, reads the cart count, saves vouchers
 * and decides where the cart button leads. Each request runs a use case through
 * applyBackgroundStream, then posts a sealed state into a LiveData the screen observes, usually
 * Loading first and then Success or Failed/Error; each subscription is registered with the view
 * model through addTo. setBannerId must be called before getHomeBannerDetail or
 * fetchProductOfBanner, because both pass bannerId to their use cases. Product paging keeps its
 * state between calls in page and isLoading.
 */
package com.dalvivo.ecommerce.module.home.bannerdetail

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.BannerDetail
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.pojo.model.ShortenLinkDetail
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetHomeBannerDetailUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetProductOfBannerUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.shortenlink.GetShortenLinkDetailUseCase
import com.dalvivo.ecommerce.usecase.voucher.SaveVoucherUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import javax.inject.Inject
import timber.log.Timber

class BannerDetailViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getShortenLinkDetailUseCase: GetShortenLinkDetailUseCase,
    private val getHomeBannerDetailUseCase: GetHomeBannerDetailUseCase,
    private val getProductOfBannerUseCase: GetProductOfBannerUseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val saveVoucherUseCase: SaveVoucherUseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * Guards only fetchProductOfBanner. It is set before the request starts and cleared in both
     * the success and error callbacks, so a call made while a page is in flight is dropped.
     */
    private var isLoading: Boolean = false

    /**
     * Exposed through a getter method rather than a read-only property, unlike the other streams.
     * It receives a value only on success.
     */
    private val onRequestShortLinkObs = SingleLiveEvent<ShortenLinkDetail>()
    fun getOnRequestShortLinkObs(): SingleLiveEvent<ShortenLinkDetail> = onRequestShortLinkObs

    private val _getHomeBannerDetailObs = MutableLiveData<GetHomeBannerDetailState>()
    val getHomeBannerDetailObs: LiveData<GetHomeBannerDetailState> get() = _getHomeBannerDetailObs

    private val _getProductOfBannerObs = MutableLiveData<GetProductOfBannerState>()
    val getProductOfBannerObs: LiveData<GetProductOfBannerState> get() = _getProductOfBannerObs

    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> get() = _bookmarkProductsObs

    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> get() = _onBookmarkProductChangeObs

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> get() = _getCartNumberObs

    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> get() = _navigationScreenObs

    private val _saveVoucherObs = MutableLiveData<SaveVoucherState>()
    val saveVoucherObs: LiveData<SaveVoucherState> get() = _saveVoucherObs

    /**
     * The next 1-based page to request. It is kept across calls so that successive fetches walk
     * forward through the list.
     */
    private var page = 1

    /**
     * Stays empty until setBannerId runs. The detail and product requests send whatever value it
     * holds.
     */
    private var bannerId: String = ""

    fun setBannerId(id: String) {
        this.bannerId = id
    }

    /**
     * Example: the first call requests page 1 with a page size of 20. If the call returns items,
     * page becomes 2 and the next call requests page 2. forceUpdate = true rewinds page to 1 first
     * and is carried in Success next to the products.
     */
    fun fetchProductOfBanner(forceUpdate: Boolean = false) {
        // A dropped call posts nothing, not even Loading, so observers see only the states of the
        // request already running.
        if (isLoading) return
        _getProductOfBannerObs.postValue(GetProductOfBannerState.Loading)
        isLoading = true
        if (forceUpdate) {
            page = 1
        }
        getProductOfBannerUseCase.execute(bannerId, page, 20)
            .applyBackgroundStream()
            .subscribe({
                // An empty result leaves page unchanged, so the next call asks for the same page
                // again. Success is still posted, with an empty list.
                if (it.isNotEmpty()) page++
                _getProductOfBannerObs.postValue(GetProductOfBannerState.Success(it, forceUpdate))
                isLoading = false
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getProductOfBannerObs.postValue(GetProductOfBannerState.Failed(message = error.provideErrorMessage()))
                isLoading = false
            }).addTo(this)
    }

    /**
     * There is no in-flight guard here, so repeated calls each start their own request and each
     * posts its own states.
     */
    fun getHomeBannerDetail() {
        _getHomeBannerDetailObs.postValue(GetHomeBannerDetailState.Loading)
        getHomeBannerDetailUseCase.execute(bannerId)
            .applyBackgroundStream()
            .subscribe({
                _getHomeBannerDetailObs.postValue(GetHomeBannerDetailState.Success(bannerDetail = it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getHomeBannerDetailObs.postValue(GetHomeBannerDetailState.Failed(message = error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * On failure the error is only logged and nothing is posted, so observers of the short-link
     * event see nothing.
     */
    fun requestGetShortLink(shortenLink: String) {
        getShortenLinkDetailUseCase.execute(shortenLink)
            .applyBackgroundStream()
            .subscribe({
                onRequestShortLinkObs.postValue(it)
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                Timber.d("/// requestShortLink: error=${error.provideErrorMessage()}")
            }).addTo(this)
    }

    /**
     * Publishes the bookmark change to the shared AppManagerStateChangeObs in two ways: it emits
     * an OnUpdateBookmark stage and records a ProductBookmarked entry.
     */
    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs
            .onNext(AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(productId, isLike))
        appManagerStateChangeObs.addBookmarkedProducts(AppManagerStateChangeObs.ProductBookmarked(productId, isLike))
    }

    //bookmark
    fun requestBookmarkProduct(product: Product) {
        // When this check fails, nothing is posted and no request is made. A null product id is
        // sent as an empty string.
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            bookmarkProductUseCase.execute(product.id ?: "")
                .applyBackgroundStream()
                .subscribe({
                    // The Product passed in is updated in place with the returned flag. The shared
                    // state and the Success value then read that same object.
                    product.setBookmarked(it)
                    updateChangeLikeState(product.id ?: "", product.isBookmarked())
                    _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _bookmarkProductsObs.postValue(BookmarkProductState.Failed(message = error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    /**
     * This uses onCheckAuthentication, not onCheckAuthenticationRequirements as the bookmark,
     * cart-navigation and voucher actions do. When it fails, no count is posted at all.
     */
    fun getCartNumber() {
        if (onCheckAuthentication()) {
            getCartCountUseCase
                .execute()
                .applyBackgroundStream()
                .subscribe({
                    _getCartNumberObs.postValue(it)
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils).provideErrorMessage()
                    Timber.e(error)
                    // On error the count falls back to 0, so observers always get a number from a
                    // request that was started.
                    _getCartNumberObs.postValue(0)
                }).addTo(this)
        }
    }

    /**
     * This always posts one of the two destinations, picked by the same authentication check the
     * other protected actions use.
     */
    fun navigationScreenCart() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
        } else {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationOpenLogin)
        }
    }

    /**
     * Posts Loading and then Success or Error when the check passes. When it fails, nothing is
     * posted.
     */
    fun onSaveVoucher(voucherId: String) {
        if (onCheckAuthenticationRequirements()) {
            _saveVoucherObs.postValue(SaveVoucherState.Loading)
            saveVoucherUseCase.execute(voucherId).applyBackgroundStream()
                .subscribe({
                    _saveVoucherObs.postValue(SaveVoucherState.Success)
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _saveVoucherObs.postValue(SaveVoucherState.Error(error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    sealed class GetHomeBannerDetailState {
        object Loading : GetHomeBannerDetailState()
        class Success(val bannerDetail: BannerDetail) : GetHomeBannerDetailState()
        class Failed(val message: String) : GetHomeBannerDetailState()
    }

    /**
     * Success carries the forceUpdate flag of the call that produced it, so a rewound first page
     * can be told apart from a following page.
     */
    sealed class GetProductOfBannerState {
        object Loading : GetProductOfBannerState()
        class Success(val products: List<Product>, val forceUpdate: Boolean) : GetProductOfBannerState()
        class Failed(val message: String) : GetProductOfBannerState()
    }

    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
    }

    sealed class NavigationScreenState {
        object NavigationCart : NavigationScreenState()
        object NavigationOpenLogin : NavigationScreenState()
    }

    /**
     * The failure case here is named Error rather than Failed, unlike the other state classes. It
     * carries the message from ErrorHandler in the same way.
     */
    sealed class SaveVoucherState {
        object Loading : SaveVoucherState()
        object Success : SaveVoucherState()
        class Error(val message: String) : SaveVoucherState()
    }

}
