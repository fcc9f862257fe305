/*
 * Drives a paged list of almost-full products for one category and lets the user bookmark them,
 * exposing each flow to the UI as LiveData of a sealed state. Pages are fetched ten at a time
 * through a use case, with a page counter and a loading flag kept across calls so that overlapping
 * loads are dropped. A bookmark result is written onto the product and published on the shared
 * app-state stream. registerStateBookmarkChangeObs listens to that stream, so bookmark changes
 * reach this screen as id/flag pairs. Every subscription is tied to this view model through addTo.
 */
package com.dalvivo.ecommerce.module.product.almostfull.product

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
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.product.GetAlmostFullProductsByCategoryUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import javax.inject.Inject

class AlmostFullProductsViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getAlmostFullProductsByCategoryUseCase: GetAlmostFullProductsByCategoryUseCase,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {
    /**
     * Set before each page request and cleared in both the success and error callbacks.
     */
    private var isLoading = false
    private val _getAlmostFullProductByCategoryObs =
        MutableLiveData<GetAlmostFullProductByCategoryState>()
    val getAlmostFullProductByCategoryObs: LiveData<GetAlmostFullProductByCategoryState>
        get() = _getAlmostFullProductByCategoryObs

    private val _bookmarkProductsObs = MutableLiveData<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState>
        get() = _bookmarkProductsObs

    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>>
        get() = _onBookmarkProductChangeObs

    private val _getCartNumberObs = MutableLiveData<Int>()
    val getCartNumberObs: LiveData<Int>
        get() = _getCartNumberObs

    /**
     * Next page to request, starting at 1.
     */
    private var page = 1

    fun getAlmostFullProductByCategory(categoryId: String, forceUpdate: Boolean = false) {
        // A call made while a load is in flight returns without posting anything, even with
        // forceUpdate, so a refresh during a load is dropped.
        if (isLoading) return
        _getAlmostFullProductByCategoryObs.postValue(GetAlmostFullProductByCategoryState.Loading)
        isLoading = true
        // Success carries forceUpdate, so the consumer can tell a restart from the next page.
        if (forceUpdate) page = 1
        getAlmostFullProductsByCategoryUseCase.execute(categoryId, page, 10)
            .applyBackgroundStream()
            .subscribe({
                // For example, page 2 returning items moves page to 3, while an empty result
                // leaves it at 2, so the next call asks for page 2 again.
                if (it.isNotEmpty()) {
                    page++
                }
                _getAlmostFullProductByCategoryObs.postValue(
                    GetAlmostFullProductByCategoryState.Success(
                        it,
                        forceUpdate
                    )
                )
                isLoading = false
            }, {
                // The throwable is mapped to an AppError, and only its message is posted.
                val error =
                    ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getAlmostFullProductByCategoryObs.postValue(
                    GetAlmostFullProductByCategoryState.Failed(error.provideErrorMessage())
                )
                isLoading = false
            }).addTo(this)
    }

    fun requestBookmarkProduct(product: Product) {
        // When the authentication check fails, nothing is posted at all, not even Loading.
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            // A null id is sent as an empty string, and the use case emits the resulting bookmark
            // flag.
            bookmarkProductUseCase.execute(product.id ?: "").applyBackgroundStream().subscribe({
                product.isBookmarked = it
                // The change is broadcast before Success is posted.
                updateChangeLikeState(product.id ?: "", product.isBookmarked())
                _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
            }, {
                val error =
                    ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _bookmarkProductsObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
            }).addTo(this)
        }
    }

    fun registerStateBookmarkChangeObs() {
        // Events this view model emits in updateChangeLikeState also pass this filter. Each call
        // adds another subscription, so calling it twice posts every pair twice.
        appManagerStateChangeObs.productManagerStageObs.filter {
            it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
        }.map {
            it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark
        }.applyBackgroundStream().subscribe({
            _onBookmarkProductChangeObs.postValue(Pair(it.productId, it.isBookmark))
        }, {
            // errors are ignored
        }).addTo(this)
    }

    /**
     * Publishes the change both as an event on the shared stream and as an entry added through
     * addBookmarkedProducts.
     */
    private fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs.onNext(
            AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(
                productId,
                isLike
            )
        )
        appManagerStateChangeObs.addBookmarkedProducts(
            AppManagerStateChangeObs.ProductBookmarked(productId, isLike)
        )
    }

    /**
     * Loading is posted before each page request, and Success or Failed follows it.
     */
    sealed class GetAlmostFullProductByCategoryState {
        object Loading : GetAlmostFullProductByCategoryState()
        class Success(val products: List<Product>, val forceUpdate: Boolean = false) :
            GetAlmostFullProductByCategoryState()

        class Failed(val message: String) : GetAlmostFullProductByCategoryState()
    }

    /**
     * Follows the same Loading, then Success or Failed sequence for a single bookmark request.
     */
    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
    }

}
