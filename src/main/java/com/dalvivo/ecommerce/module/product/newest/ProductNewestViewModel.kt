/*
 * Backs product listing screens with paged loads of newest, free-ship, international, bookmarked,
 * seen, hot-deal and best-selling products, plus bookmarking, cart count and cart navigation. Each
 * paged fetcher follows the same path: guard on isLoading, post Loading, optionally reset page,
 * run a use case for 24 items on the background stream, then post Success or an error message to
 * its own LiveData. All seven paged fetchers share one page counter and one isLoading flag, so
 * only one of them runs at a time and they advance the same page. Bookmark changes are pushed into
 * AppManagerStateChangeObs and read back through registerStateBookmarkChangeObs.
 */
package com.dalvivo.ecommerce.module.product.newest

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
import com.dalvivo.ecommerce.module.shop.product.FilterOrderBy
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.homepage.GetProductFreeShipUseCase
import com.dalvivo.ecommerce.usecase.homepage.GetProductNewestUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetBookmarkedProductUseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetInternationalProductV2UseCase
import com.dalvivo.ecommerce.usecase.homepage.v2.GetSeenProductsUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.shop.GetShopProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs

import javax.inject.Inject

import timber.log.Timber

/**
 * Hilt-injected view model; savedStateHandle and userPref go to BaseEcommerceViewModel, which
 * supplies the authentication checks used below.
 */
class ProductNewestViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getProductNewestUseCase: GetProductNewestUseCase,
    private val getProductFreeShipUseCase: GetProductFreeShipUseCase,
    private val getInternationalProductV2UseCase: GetInternationalProductV2UseCase,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val getShopProductUseCase: GetShopProductUseCase,
    private val getSeenProductsUseCase: GetSeenProductsUseCase,
    private val getBookmarkedProductUseCase: GetBookmarkedProductUseCase
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    // 24 product in one page
    private var page = 1
    /**
     * Shared busy flag: while any paged fetch is in flight, every other paged fetch call returns
     * at once without posting Loading.
     */
    private var isLoading = false
    /**
     * Only read by fetchHotDealProduct and fetchHotProduct; stays empty until setShopId is called,
     * and an empty id is passed to the use case as is.
     */
    private var shopId = ""

    /**
     * Each listing has a private mutable LiveData and a read-only public view, so only this class
     * posts states.
     */
    private val _getProductNewestObs = MutableLiveData<GetProductNewestState>()
    val getProductNewestObs: LiveData<GetProductNewestState> = _getProductNewestObs
    private val _getProductFreeShipObs = MutableLiveData<GetProductFreeShipState>()
    val getProductFreeShipObs: LiveData<GetProductFreeShipState> = _getProductFreeShipObs
    private val _getInternationalProductObs = MutableLiveData<GetInternationalProductState>()
    val getInternationalProductObs: LiveData<GetInternationalProductState> = _getInternationalProductObs
    private val _getHotDealProductObs = MutableLiveData<GetHotDealProductState>()
    val getHotDealProductObs: LiveData<GetHotDealProductState> = _getHotDealProductObs
    private val _getHotProductObs = MutableLiveData<GetHotProductState>()
    val getHotProductObs: LiveData<GetHotProductState> = _getHotProductObs
    private val _getSeenProductsObs = MutableLiveData<GetSeenProductsState>()
    val getSeenProductsObs: LiveData<GetSeenProductsState> = _getSeenProductsObs

    /**
     * Holds the cart count, or 0 after a failed count request.
     */
    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> = _getCartNumberObs
    /**
     * One-shot navigation requests; posted only after the authentication requirement check passes.
     */
    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> = _navigationScreenObs
    /**
     * Reports the result of requestBookmarkProduct, carrying the same Product instance with its
     * updated bookmark flag.
     */
    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> = _bookmarkProductsObs
    /**
     * Fed by registerStateBookmarkChangeObs from the shared product stream, so it also receives
     * bookmark changes made on other screens that publish to that stream.
     */
    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>() // boolean: isBookmark
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> = _onBookmarkProductChangeObs
    private val _getBookmarkedProductObs = MutableLiveData<GetBookmarkedProductState>()
    val getBookmarkedProductObs: LiveData<GetBookmarkedProductState> = _getBookmarkedProductObs

    /**
     * Loads the next page of newest products; forceUpdate restarts from page 1.
     */
    fun fetchProductNewest(forceUpdate: Boolean = false) {
        // Drops overlapping calls, such as a scroll listener firing twice before the first page
        // arrives.
        if (isLoading) return
        // Loading is posted before the flag is set; both run on the calling thread before the
        // request starts.
        _getProductNewestObs.postValue(GetProductNewestState.Loading)
        isLoading = true
        // Only a forced reload resets paging; otherwise the request continues from whatever page
        // the last successful non-empty load left.
        if (forceUpdate) {
            page = 1
        }
        // Page size is fixed at 24, matching the comment on page.
        getProductNewestUseCase
            .execute(page, 24)
            .applyBackgroundStream()
            .subscribe(
                {
                    // The counter moves on only when items came back. Example: page 1 returns 24
                    // items, so page becomes 2; if page 2 returns an empty list, page stays 2 and
                    // the next call asks for page 2 again.
                    if (it.isNotEmpty()) page++
                    _getProductNewestObs.postValue(GetProductNewestState.Success(it, forceUpdate))
                    // Reset after posting so the next scroll-triggered call can proceed; the error
                    // branch resets it too, so a failure never leaves the flag stuck.
                    isLoading = false
                },
                {
                    // Converts the throwable into an AppError through errorUtils so a user-facing
                    // message can be extracted.
                    val error = ErrorHandler.getError(
                        it,
                        AppError::class.java,
                        errorUtils
                    )
                    // On failure page is unchanged, so a retry without forceUpdate requests the
                    // same page.
                    _getProductNewestObs.postValue(GetProductNewestState.Failed(error.provideErrorMessage()))
                    isLoading = false
                },
            )
            .addTo(this)
    }

    /**
     * Same paging flow as fetchProductNewest, but for the user's bookmarked products, and it
     * shares the same page counter.
     */
    fun fetchBookmarkedProduct(forceUpdate: Boolean = false) {
        if (isLoading) return
        _getBookmarkedProductObs.postValue(GetBookmarkedProductState.Loading)
        isLoading = true
        if (forceUpdate) {
            page = 1
        }
        getBookmarkedProductUseCase
            .execute(page, 24)
            .applyBackgroundStream()
            .subscribe(
                {
                    if (it.isNotEmpty()) page++
                    _getBookmarkedProductObs.postValue(GetBookmarkedProductState.Success(it, forceUpdate))
                    isLoading = false
                },
                {
                    val error = ErrorHandler.getError(
                        it,
                        AppError::class.java,
                        errorUtils
                    )
                    _getBookmarkedProductObs.postValue(GetBookmarkedProductState.Failed(error.provideErrorMessage()))
                    isLoading = false
                },
            )
            .addTo(this)
    }

    /**
     * Same paging flow for free-shipping products, sharing page and isLoading with the other
     * fetchers.
     */
    fun fetchProductFreeShip(forceUpdate: Boolean = false) {
        if (isLoading) return
        _getProductFreeShipObs.postValue(GetProductFreeShipState.Loading)
        isLoading = true
        if (forceUpdate) {
            page = 1
        }
        getProductFreeShipUseCase
            .execute(page, 24)
            .applyBackgroundStream()
            .subscribe(
                {
                    if (it.isNotEmpty()) page++
                    _getProductFreeShipObs.postValue(GetProductFreeShipState.Success(it, forceUpdate))
                    isLoading = false
                },
                {
                    val error = ErrorHandler.getError(
                        it,
                        AppError::class.java,
                        errorUtils
                    )
                    _getProductFreeShipObs.postValue(GetProductFreeShipState.Failed(error.provideErrorMessage()))
                    isLoading = false
                },
            )
            .addTo(this)
    }

    /**
     * Same paging flow for international products through the v2 use case.
     */
    fun fetchInternationalProduct(forceUpdate: Boolean = false) {
        if (isLoading) return
        _getInternationalProductObs.postValue(GetInternationalProductState.Loading)
        isLoading = true
        if (forceUpdate) {
            page = 1
        }
        getInternationalProductV2UseCase
            .execute(page, 24)
            .applyBackgroundStream()
            .subscribe(
                {
                    if (it.isNotEmpty()) page++
                    _getInternationalProductObs.postValue(
                        GetInternationalProductState.Success(
                            it,
                            forceUpdate
                        )
                    )
                    isLoading = false
                },
                {
                    val error = ErrorHandler.getError(
                        it,
                        AppError::class.java,
                        errorUtils
                    )
                    _getInternationalProductObs.postValue(GetInternationalProductState.Failed(error.provideErrorMessage()))
                    isLoading = false
                },
            )
            .addTo(this)
    }

    /**
     * Loads a shop's products ordered by FilterOrderBy.HOT_DEAL; the shop comes from setShopId.
     */
    fun fetchHotDealProduct(forceUpdate: Boolean = false) {
        if (isLoading) return
        _getHotDealProductObs.postValue(GetHotDealProductState.Loading)
        isLoading = true
        if (forceUpdate) {
            page = 1
        }
        // This use case takes the shop id and order key before the page size, unlike the other
        // listings.
        getShopProductUseCase
            .execute(shopId, page, FilterOrderBy.HOT_DEAL.value, 24)
            .applyBackgroundStream()
            .subscribe(
                {
                    if (it.isNotEmpty()) page++
                    _getHotDealProductObs.postValue(GetHotDealProductState.Success(it, forceUpdate))
                    isLoading = false
                },
                {
                    val error = ErrorHandler.getError(
                        it,
                        AppError::class.java,
                        errorUtils
                    )
                    // This state family names its failure Error rather than Failed, so observers
                    // must match on Error here.
                    _getHotDealProductObs.postValue(GetHotDealProductState.Error(error.provideErrorMessage()))
                    isLoading = false
                },
            )
            .addTo(this)
    }

    /**
     * Same shop-product request as fetchHotDealProduct but ordered by FilterOrderBy.BEST_SELL, and
     * it posts to the hot-product LiveData.
     */
    fun fetchHotProduct(forceUpdate: Boolean = false) {
        if (isLoading) return
        _getHotProductObs.postValue(GetHotProductState.Loading)
        isLoading = true
        if (forceUpdate) {
            page = 1
        }
        getShopProductUseCase
            .execute(shopId, page, FilterOrderBy.BEST_SELL.value, 24)
            .applyBackgroundStream()
            .subscribe(
                {
                    if (it.isNotEmpty()) page++
                    _getHotProductObs.postValue(GetHotProductState.Success(it, forceUpdate))
                    isLoading = false
                },
                {
                    val error = ErrorHandler.getError(
                        it,
                        AppError::class.java,
                        errorUtils
                    )
                    _getHotProductObs.postValue(GetHotProductState.Error(error.provideErrorMessage()))
                    isLoading = false
                },
            )
            .addTo(this)
    }

    /**
     * Same paging flow for recently seen products.
     */
    fun fetchSeenProduct(forceUpdate: Boolean = false) {
        if (isLoading) return
        _getSeenProductsObs.postValue(GetSeenProductsState.Loading)
        isLoading = true
        if (forceUpdate) {
            page = 1
        }
        getSeenProductsUseCase
            .execute(page, 24)
            .applyBackgroundStream()
            .subscribe(
                {
                    if (it.isNotEmpty()) page++
                    _getSeenProductsObs.postValue(GetSeenProductsState.Success(it, forceUpdate))
                    isLoading = false
                },
                {
                    val error = ErrorHandler.getError(
                        it,
                        AppError::class.java,
                        errorUtils
                    )
                    _getSeenProductsObs.postValue(GetSeenProductsState.Failed(error.provideErrorMessage()))
                    isLoading = false
                },
            )
            .addTo(this)
    }


    /**
     * Toggles a product's bookmark, but only when the authentication requirement check returns
     * true; otherwise nothing is posted.
     */
    fun requestBookmarkProduct(product: Product) {
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            // A null product id is sent as an empty string.
            bookmarkProductUseCase.execute(product.id ?: "")
                .applyBackgroundStream()
                .subscribe(
                    {
                        // Stores the server's answer on the passed-in Product, so any holder of
                        // this same instance sees the new value.
                        product.isBookmarked = it
                        // Publishes the change before posting Success, so subscribers of the
                        // shared stream, including this view model if registered, learn of it too.
                        updateChangeLikeState(product.id ?: "", product.isBookmarked())
                        _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                    },
                    {
                        val error = ErrorHandler.getError(
                            it,
                            AppError::class.java,
                            errorUtils
                        )
                        _bookmarkProductsObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
                    }
                )
                .addTo(this)
        }
    }

    /**
     * Each call adds another subscription to the shared stream, and each of them posts every
     * bookmark update it receives.
     */
    fun registerStateBookmarkChangeObs() {
        appManagerStateChangeObs
            .productManagerStageObs
            .filter {
                // Only bookmark updates pass; other product manager stages are dropped.
                it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
            }
            .map {
                // The cast follows the filter above, so it does not fail.
                return@map it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
            }
            .applyBackgroundStream()
            .subscribe(
                {
                    // The empty error handler discards stream errors, and nothing is posted for
                    // them.
                    _onBookmarkProductChangeObs.postValue(Pair(it.productId, it.isBookmark))
                }, {})
            .addTo(this)
    }

    /**
     * Pushes a bookmark change into the shared subject that registerStateBookmarkChangeObs listens
     * to.
     */
    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs
            .productManagerStageObs
            .onNext(
                AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(
                    productId,
                    isLike
                )
            )
        // Also records the change in AppManagerStateChangeObs's bookmarked-product collection.
        appManagerStateChangeObs.addBookmarkedProducts(
            AppManagerStateChangeObs.ProductBookmarked(productId, isLike)
        )
    }

    /**
     * Requests the cart count only when onCheckAuthentication returns true, a different check from
     * onCheckAuthenticationRequirements used for bookmarking and navigation.
     */
    fun getCartNumber() {
        if (onCheckAuthentication()) {
            getCartCountUseCase.execute()
                .applyBackgroundStream()
                .subscribe(
                    {
                        _getCartNumberObs.postValue(it)
                    },
                    {
                        val error = ErrorHandler.getError(
                            it,
                            AppError::class.java,
                            errorUtils
                        )
                        Timber.e(error.provideErrorMessage())
                        // On failure the error is logged and the badge value falls back to 0.
                        _getCartNumberObs.postValue(0)
                    }
                ).addTo(this)
        }
    }


    /**
     * Navigation is requested only when the authentication requirement check passes.
     */
    fun navigationScreenCart() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
        }
    }

    /**
     * Must be called before fetchHotDealProduct or fetchHotProduct for them to target a shop.
     */
    fun setShopId(shopId: String) {
        this.shopId = shopId
    }

    /**
     * Paged states share one shape: Loading, Success with the page's products and the forceUpdate
     * flag of the call that produced it, and a failure carrying a message.
     */
    sealed class GetProductNewestState {
        object Loading : GetProductNewestState()
        /**
         * Carries forceUpdate back so the observer can tell a reset to page 1 from a following
         * page.
         */
        class Success(val products: List<Product>, val forceUpdate: Boolean) :
            GetProductNewestState()

        class Failed(val message: String) : GetProductNewestState()
    }

    sealed class GetProductFreeShipState {
        object Loading : GetProductFreeShipState()
        class Success(val products: List<Product>, val forceUpdate: Boolean) :
            GetProductFreeShipState()

        class Failed(val message: String) : GetProductFreeShipState()
    }

    sealed class GetInternationalProductState {
        object Loading : GetInternationalProductState()
        class Success(val products: List<Product>, val forceUpdate: Boolean) :
            GetInternationalProductState()

        class Failed(val message: String) : GetInternationalProductState()
    }

    sealed class GetHotDealProductState {
        object Loading : GetHotDealProductState()
        class Success(val products: List<Product>, val forceUpdate: Boolean) :
            GetHotDealProductState()

        class Error(val message: String) : GetHotDealProductState()
    }

    /**
     * Same states as the hot-deal family, with its failure also named Error.
     */
    sealed class GetHotProductState {
        object Loading : GetHotProductState()
        class Error(val message: String) : GetHotProductState()
        class Success(val products: List<Product>, val forceUpdate: Boolean) :
            GetHotProductState()
    }

    sealed class GetSeenProductsState {
        object Loading : GetSeenProductsState()
        class Success(val products: List<Product>, val forceUpdate: Boolean) :
            GetSeenProductsState()

        class Failed(val message: String) : GetSeenProductsState()
    }

    sealed class GetBookmarkedProductState {
        object Loading : GetBookmarkedProductState()
        class Success(val products: List<Product>, val forceUpdate: Boolean) :
            GetBookmarkedProductState()

        class Failed(val message: String) : GetBookmarkedProductState()
    }

    /**
     * Result of a single bookmark toggle, not a paged list, so Success carries one Product.
     */
    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
    }

    /**
     * Holds only a cart navigation request.
     */
    sealed class NavigationScreenState {
        object NavigationCart : NavigationScreenState()
    }
}
