/*
 * Shared view-model logic for screens that show paged banner product lists. It loads pages through
 * the injected banner use case, bookmarks products, reads the cart count and relays bookmark
 * changes from the app-wide state holder. Each request runs through applyBackgroundStream, and its
 * subscription is tied to this view model via addTo. Results reach the UI only as posted LiveData
 * values. getProducts keeps a page counter and a loading flag between calls, so a forced refresh
 * restarts at the first page, while a call made during a load is ignored.
 */
package com.dalvivo.ecommerce.module.base

import android.annotation.SuppressLint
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
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.usecase.cart.GetCartCountUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import timber.log.Timber

@Suppress("PrimaryConstructorParameterNotProperty")
abstract class BaseProductBannerViewModel(
    @Assisted savedStateHandle: SavedStateHandle,
    userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getCartCountUseCase: GetCartCountUseCase,
    private val getProductBannerUseCase: BaseGetBannerProductUseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    sealed class RequestApiState {
        object Loading : RequestApiState()
        class Failed(val message: String) : RequestApiState()
    }

    /**
     * Guards getProducts against overlapping requests. It is set before a request starts and
     * cleared in both the success and the error callback.
     */
    private var isLoading = false
    // region bookmark observe
    private val _bookmarkProductsObs = SingleLiveEvent<Product>()
    val bookmarkProductsObs: LiveData<Product> = _bookmarkProductsObs
    // endregion bookmark observe

    // region get cart number

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int> = _getCartNumberObs

    // endregion get cart number

    // region navigation screen

    private val _navigationScreenObs = MutableLiveData<NavigationScreenState>()
    val navigationScreenObs: LiveData<NavigationScreenState> = _navigationScreenObs

    sealed class NavigationScreenState {
        class NavigationVerifyPhoneNumber(val product: Product) : NavigationScreenState()
        object NavigationCart : NavigationScreenState()
    }

    // endregion navigation screen

    // region load list prodoct

    sealed class GetProductsState {
        object Loading : GetProductsState()
        class Success(val products: List<Product>, val forceUpdate: Boolean) : GetProductsState()
        class Failed(val message: String) : GetProductsState()
    }

    private val _getListProductObs = SingleLiveEvent<GetProductsState>()
    val getListProductObs: LiveData<GetProductsState> = _getListProductObs

    // endregion load list prodoct

    // region update product bookmark change

    private val _onBookmarkChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkChangeObs: LiveData<Pair<String, Boolean>> = _onBookmarkChangeObs

    // endregion update product bookmark change

    // region request loading state

    protected val pRequestApiStateObs = SingleLiveEvent<RequestApiState>()
    val requestApiStateObs: LiveData<RequestApiState> = pRequestApiStateObs

    // endregion request loading state
    private var page = 1

    @SuppressLint("CheckResult")
    fun updateChangeLikeState(
        productId: String,
        isLike: Boolean,
    ) {
        // The change is first published on the shared stream, so subscribers such as
        // registerBookmarkProductChangeObs receive it. It is then recorded in the
        // bookmarked-products list.
        appManagerStateChangeObs.productManagerStageObs.onNext(
            AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(
                productId,
                isLike,
            ),
        )
        appManagerStateChangeObs.addBookmarkedProducts(
            AppManagerStateChangeObs.ProductBookmarked(
                productId,
                isLike,
            ),
        )
    }

    fun requestBookmarkProduct(product: Product) {
        // Nothing happens unless the authentication-requirements check passes. A product with a
        // null id is sent to the use case as an empty string.
        if (onCheckAuthenticationRequirements()) {
            bookmarkProductUseCase.execute(product.id ?: "")
                .applyBackgroundStream()
                .subscribe({
                    // The use case result replaces the product's local flag. The change is then
                    // broadcast, and the same product object is posted to observers.
                    product.isBookmarked = it
                    updateChangeLikeState(product.id ?: "", product.isBookmarked())
                    _bookmarkProductsObs.postValue(product)
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    pRequestApiStateObs.postValue(RequestApiState.Failed(error.provideErrorMessage()))
                })
                .addTo(this)
        }
    }

    protected fun getProducts(vararg params: Any, forceUpdate: Boolean = false) {

        // Any call made while a request is in flight is dropped, including a forced refresh.
        if (isLoading) return

        _getListProductObs.postValue(GetProductsState.Loading)

        isLoading = true

        // A forced refresh restarts at page 1, and the flag is passed along in Success with the
        // results.
        if (forceUpdate) {
            page = 1
        }

        // The caller's params are followed by the page number and a page size of 24. For example,
        // params ("a") on the third page become execute("a", 3, 24).
        getProductBannerUseCase.execute(*params, page, 24)
            .applyBackgroundStream()
            .subscribe(
                {
                    // An empty page leaves the counter unchanged, so the next call asks for the
                    // same page again.
                    if (it.isNotEmpty()) {
                        page++
                    }

                    _getListProductObs.postValue(GetProductsState.Success(it, forceUpdate))

                    isLoading = false
                },
                {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getListProductObs.postValue(GetProductsState.Failed(error.provideErrorMessage()))

                    isLoading = false
                },
            )
            .addTo(this)
    }

    @SuppressLint("CheckResult")
    fun getCartNumber() {
        // Runs only when onCheckAuthentication passes. On failure, the error message is logged and
        // the count falls back to 0, so observers still get a value.
        if (onCheckAuthentication()) {
            getCartCountUseCase.execute()
                .applyBackgroundStream()
                .subscribe({
                    _getCartNumberObs.postValue(it)
                }, {
                    Timber.e(
                        ErrorHandler.getError(
                            it,
                            AppError::class.java,
                            errorUtils,
                        )
                            .provideErrorMessage(),
                    )
                    _getCartNumberObs.postValue(0)
                })
                .addTo(this)
        }
    }

    @SuppressLint("CheckResult")
    fun registerBookmarkProductChangeObs() {
        // Only OnUpdateBookmark events pass the filter, so the cast in map cannot fail. Each event
        // becomes a (productId, isBookmark) pair for onBookmarkChangeObs.
        appManagerStateChangeObs.productManagerStageObs
            .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe({
                _onBookmarkChangeObs.postValue(
                    it.productId to it.isBookmark,
                )
            }, {
                // nothing
            })
            .addTo(this)
    }
    /**
     * Cart navigation is posted only when the authentication-requirements check passes.
     */
    fun navigationScreenCart() {
        if (onCheckAuthenticationRequirements()) {
            _navigationScreenObs.postValue(NavigationScreenState.NavigationCart)
        }
    }
    /**
     * Protected, so subclasses decide when a product should lead to the phone-number verification
     * screen.
     */
    protected fun navigateToVerifyPhoneNumber(
        product: Product,
    ) {
        _navigationScreenObs.postValue(NavigationScreenState.NavigationVerifyPhoneNumber(product))
    }
}
