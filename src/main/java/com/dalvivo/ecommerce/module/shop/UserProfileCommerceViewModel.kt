/*
 * Bookmarks products for a shop profile screen and keeps the bookmark state in step with other
 * screens through the shared AppManagerStateChangeObs stream. requestBookmarkProduct posts
 * Loading, runs the use case on a background stream, writes the result into the product,
 * broadcasts and records the change, and then posts Success or Failed. The subscription started in
 * init passes every OnUpdateBookmark event on as a (productId, isBookmark) pair, including the
 * events this model sends itself.
 */
package com.dalvivo.ecommerce.module.shop

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.pojo.model.User
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs

import javax.inject.Inject

class UserProfileCommerceViewModel @Inject constructor(
    @Assisted
    savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    var user: User? = null

    private val _bookmarkProductsObs: MutableLiveData<BookmarkProductState> = MutableLiveData()
    val bookmarkProductsObs: LiveData<BookmarkProductState> = _bookmarkProductsObs

    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> = _onBookmarkProductChangeObs

    init {
        registerStateBookmarkChangeObs()
    }

    /**
     * Runs once from init, and each further call adds another subscription, so every event would
     * then be posted more than once.
     */
    fun registerStateBookmarkChangeObs() {
        appManagerStateChangeObs.productManagerStageObs
            .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe({
                // postValue is used because the event may arrive off the main thread, and if
                // several values are posted before the main thread runs, observers see only the
                // last one.
                _onBookmarkProductChangeObs.postValue(Pair(it.productId, it.isBookmark))
            }, {
            }).addTo(this)
    }

    /**
     * Emitting on the stream before recording the change means live subscribers, including this
     * model's own relay, hear about it at once.
     */
    fun updateChangeLikeState(productId:String, isLike:Boolean){
        appManagerStateChangeObs.productManagerStageObs.onNext(AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(productId, isLike))
        appManagerStateChangeObs.addBookmarkedProducts(AppManagerStateChangeObs.ProductBookmarked(productId, isLike))
    }

    fun requestBookmarkProduct(product: Product) {
        // When the check fails, nothing is posted, neither Loading nor Failed, so observers get no
        // state for that request.
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            // A product with no id is sent as an empty string, and the same empty id is broadcast
            // later.
            bookmarkProductUseCase.execute(product.id ?: "")
                .applyBackgroundStream()
                .subscribe({
                    product.isBookmarked = it
                    updateChangeLikeState(product.id ?: "", product.isBookmarked())
                    // Success carries the same product instance, which was changed in place just
                    // above.
                    _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                }, {
                    // Any throwable is turned into an AppError so Failed can carry a message that
                    // can be shown.
                    val error: AppError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _bookmarkProductsObs.postValue(BookmarkProductState.Failed(error.provideErrorMessage()))
                }).addTo(this)
        }
    }

    /**
     * Each request with passed authentication posts Loading and then exactly one of Success or
     * Failed.
     */
    sealed class BookmarkProductState {
        class Success(val product: Product) : BookmarkProductState()
        object Loading : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
    }
}
