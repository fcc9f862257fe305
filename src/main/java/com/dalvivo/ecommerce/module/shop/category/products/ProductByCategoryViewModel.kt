/*
 * Loads a category's products one page at a time, toggles product bookmarks, and relays bookmark
 * changes through the shared AppManagerStateChangeObs. Each request posts Loading, then Success or
 * Failed, to a SingleLiveEvent. Work runs through applyBackgroundStream and is tied to this view
 * model with addTo(this). A successful bookmark updates the Product, then broadcasts the new state
 * on the shared subject. Once registerStateBookmarkChangeObs has run, that broadcast comes back
 * out through onBookmarkProductChangeObs.
 */
package com.dalvivo.ecommerce.module.shop.category.products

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
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.ecommerce.usecase.shop.GetProductsByCategoryUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import com.dalvivo.shared.AppManagerStateChangeObs.ProductManagerStage

import javax.inject.Inject

class ProductByCategoryViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val getProductsByCategoryUseCase: GetProductsByCategoryUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val _getProductsByCategoryObs = SingleLiveEvent<GetProductsByCategoryState>()
    val getProductsByCategoryObs: LiveData<GetProductsByCategoryState>
        get() = _getProductsByCategoryObs
    /**
     * Next page to request. It starts at 1 and is reset by forceUpdate. It grows only after a
     * non-empty result: if pages 1 and 2 return items, it becomes 3, and if page 3 is empty it
     * stays 3 for the next call.
     */
    private var page = 1

    private val _bookmarkProductsObs = SingleLiveEvent<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState>
        get() = _bookmarkProductsObs

    /**
     * This holds the latest productId and bookmark pair as ordinary LiveData, not a one-shot
     * event, so the last value is kept.
     */
    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>>
        get() = _onBookmarkProductChangeObs

    /**
     * forceUpdate is passed on in Success, so the observer can tell a restarted list from an
     * appended page.
     */
    fun getGetProductsByCategory(categoryId: String, forceUpdate: Boolean = false){
        _getProductsByCategoryObs.postValue(GetProductsByCategoryState.Loading)
        if (forceUpdate) {
            page = 1
        }
        getProductsByCategoryUseCase.execute(categoryId, page)
            .applyBackgroundStream()
            .subscribe({
                if(it.isNotEmpty()) page++
                _getProductsByCategoryObs.postValue(GetProductsByCategoryState.Success(it, forceUpdate))
            }, {
                // The throwable is mapped to an AppError, and its message becomes the Failed
                // payload.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getProductsByCategoryObs.postValue(GetProductsByCategoryState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun requestBookmarkProduct(product: Product) {
        _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
        // A null product id is sent as an empty string.
        bookmarkProductUseCase.execute(product.id.orEmpty())
            .applyBackgroundStream()
            .subscribe({
                // The product is updated before broadcasting, because updateChangeLikeState reads
                // the new value back through isBookmarked().
                product.isBookmarked = it
                updateChangeLikeState(product.id.orEmpty(), product.isBookmarked())
                _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _bookmarkProductsObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Only OnUpdateBookmark stages pass the filter, so the cast cannot fail. Errors go to an empty
     * handler, and each call adds one more subscription.
     */
    fun registerStateBookmarkChangeObs() {
        appManagerStateChangeObs.productManagerStageObs
            .filter { it is ProductManagerStage.OnUpdateBookmark }
            .map { it as ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe({
                _onBookmarkProductChangeObs.postValue(Pair(it.productId, it.isBookmark))
            },{}).addTo(this)
    }

    /**
     * The emission goes to every subscriber of the shared subject, including this view model's own
     * registration, and the change is also recorded through addBookmarkedProducts.
     */
    fun updateChangeLikeState(productId: String, isLike: Boolean) {
        appManagerStateChangeObs.productManagerStageObs.onNext(
            ProductManagerStage.OnUpdateBookmark(productId, isLike)
        )
        appManagerStateChangeObs.addBookmarkedProducts(AppManagerStateChangeObs.ProductBookmarked(productId, isLike))
    }

    sealed class GetProductsByCategoryState {
        class Success(val products: List<Product>, val forceUpdate: Boolean = false) : GetProductsByCategoryState()
        class Failed(val message: String) : GetProductsByCategoryState()
        object Loading : GetProductsByCategoryState()
    }

    sealed class BookmarkProductState {
        class Success(val product: Product) : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
        object Loading : BookmarkProductState()
    }
}
