/*
 * Backs a list of RUNNING group-buy products for one category, loaded ten per page, and lets the
 * user bookmark them. getGroupBuyProductByCategory posts Loading, then Success or Failed, to a
 * LiveData while a page counter tracks the next page to fetch. Bookmarking calls a use case after
 * an authentication check, then publishes the new flag through the shared
 * AppManagerStateChangeObs. registerStateBookmarkChangeObs must be called to relay those shared
 * bookmark events into onBookmarkProductChangeObs. Every subscription is passed to addTo(this).
 */
package com.dalvivo.ecommerce.module.bestprice.running.product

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
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.usecase.groupbuy.GetGroupBuyProductUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import javax.inject.Inject

class BestPriceRunningProductViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getGroupBuyProductUseCase: GetGroupBuyProductUseCase
): BaseEcommerceViewModel(savedStateHandle, userPref) {

    sealed class GetGroupBuyProductByCategoryState {
        object Loading: GetGroupBuyProductByCategoryState()
        class Failed(val message: String): GetGroupBuyProductByCategoryState()
        class Success(val products: List<Product>, val forceUpdate: Boolean = false): GetGroupBuyProductByCategoryState()
    }

    /**
     * Set before a request starts and cleared in both the success and error callbacks, so a failed
     * load does not block later calls.
     */
    private var isLoading = false
    private val _getGroupBuyProductByCategoryObs = MutableLiveData<GetGroupBuyProductByCategoryState>()
    val getGroupBuyProductByCategoryObs: LiveData<GetGroupBuyProductByCategoryState> = _getGroupBuyProductByCategoryObs

    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> = _bookmarkProductsObs

    private val _onBookmarkProductChangeObs  = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> = _onBookmarkProductChangeObs
    /**
     * Next page number to request, starting at 1.
     */
    private var page = 1

    fun getGroupBuyProductByCategory(categoryId: String, forceUpdate: Boolean = false) {
        // A call made while a request is in flight is dropped rather than queued, so a forceUpdate
        // passed at that moment is lost.
        if (isLoading) return
        _getGroupBuyProductByCategoryObs.postValue(GetGroupBuyProductByCategoryState.Loading)
        isLoading = true
        // For example, after pages 1 and 2 both returned items, page is 3; forceUpdate sets it
        // back to 1, and Success carries the flag so observers can tell a reset from a following
        // page.
        if (forceUpdate) {
            page = 1
        }
        getGroupBuyProductUseCase
            .execute("RUNNING", categoryId, page, 10)
            .applyBackgroundStream()
            .subscribe(
                {
                    // An empty page leaves the counter unchanged, so the next call asks for the
                    // same page again.
                    if (it.isNotEmpty()) page++
                    _getGroupBuyProductByCategoryObs.postValue(
                        GetGroupBuyProductByCategoryState.Success(it, forceUpdate)
                    )
                    isLoading = false
                }, {
                    // Maps any throwable to an AppError so the UI gets a displayable message.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getGroupBuyProductByCategoryObs.postValue(
                        GetGroupBuyProductByCategoryState.Failed(error.provideErrorMessage())
                    )
                    isLoading = false
                }
            ).addTo(this)
    }

    sealed class BookmarkProductState {
        object Loading: BookmarkProductState()
        class Failed(val message: String): BookmarkProductState()
        class Success(val product: Product): BookmarkProductState()
    }

    fun requestBookmarkProduct(product: Product) {
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            // A null product id is sent as an empty string.
            bookmarkProductUseCase.execute(product.id ?: "")
                .applyBackgroundStream()
                .subscribe({
                    // The Boolean from the use case becomes the product's bookmark state, and the
                    // product is changed in place before Success is posted.
                    product.isBookmarked = it
                    updateChangeLikeState(product.id ?: "", product.isBookmarked())
                    _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _bookmarkProductsObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    fun registerStateBookmarkChangeObs() {
        appManagerStateChangeObs.productManagerStageObs
            .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe(
                {
                    // Because updateChangeLikeState pushes to this same subject, this also fires
                    // for bookmarks made here, not only for those made elsewhere.
                    _onBookmarkProductChangeObs.postValue(Pair(it.productId ,it.isBookmark))
                }, {}
            )
            .addTo(this)
    }

    /**
     * Emits the change on the shared stream and also records it in the shared bookmarked-products
     * collection.
     */
    private fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs.onNext(
            AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(productId, isLike))
        appManagerStateChangeObs.addBookmarkedProducts(AppManagerStateChangeObs.ProductBookmarked(productId, isLike))
    }

}
