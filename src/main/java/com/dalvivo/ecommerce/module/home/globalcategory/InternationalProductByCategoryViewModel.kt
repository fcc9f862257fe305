/*
 * Loads one category's international products page by page and lets users bookmark them, reporting
 * each step to the UI through LiveData state objects. Paging relies on the mutable page and
 * isLoading fields: a request is ignored while another is in flight, forceUpdate restarts from
 * page 1, and the page advances only when a response has products. Bookmark results are pushed to
 * the shared AppManagerStateChangeObs. registerStateBookmarkChangeObs relays bookmark updates from
 * that stream into onBookmarkProductChangeObs, so changes made elsewhere reach this screen too.
 * Every subscription is added to this view model via addTo.
 */
package com.dalvivo.ecommerce.module.home.globalcategory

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
import com.dalvivo.ecommerce.pojo.model.HomeCategory
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.usecase.homepage.v2.GetInternationalProductsByCategoryUseCase
import com.dalvivo.ecommerce.usecase.product.BookmarkProductUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import javax.inject.Inject

class InternationalProductByCategoryViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val bookmarkProductUseCase: BookmarkProductUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs,
    private val getInternationalProductsByCategoryUseCase: GetInternationalProductsByCategoryUseCase
) :
    BaseEcommerceViewModel(savedStateHandle, userPref) {
    /**
     * Next page to request. It starts at 1, is reset by forceUpdate, and is incremented only after
     * a non-empty result.
     */
    private var page = 1
    /**
     * Blocks overlapping loads. It is set before the request starts and cleared in both the
     * success and the error callback.
     */
    private var isLoading = false

    /**
     * Kept private and mutable; observers only get the read-only LiveData view below.
     */
    private val _getInternationalProductsByCategoryObs =
        SingleLiveEvent<GetInternationalProductsByCategoryState>()
    val getInternationalProductsByCategoryObs: LiveData<GetInternationalProductsByCategoryState> =
        _getInternationalProductsByCategoryObs

    fun getInternationalProductsByCategory(
        limit: Int,
        categoryId: String?,
        forceUpdate: Boolean = false
    ) {
        // A call made while a load is pending is dropped, not queued.
        if (isLoading) return
        isLoading = true
        // A refresh restarts paging. For example, after pages 1 to 3 have loaded, page is 4;
        // forceUpdate sends page 1, and if that page returns products, page becomes 2.
        if (forceUpdate) {
            page = 1
        }
        // Set with value, which must happen on the main thread; the callbacks below use postValue,
        // which may be called from any thread.
        _getInternationalProductsByCategoryObs.value =
            GetInternationalProductsByCategoryState.Loading
        // A null categoryId is sent as an empty string.
        val obs =
            getInternationalProductsByCategoryUseCase.execute(page, limit, categoryId ?: "")
                .applyBackgroundStream()
                .subscribe({
                    // Missing products or data count as empty, so page stays put and the next call
                    // asks for the same page again.
                    if ((it.products?.data ?: listOf()).isNotEmpty()) {
                        page += 1
                    }
                    // forceUpdate is passed along so the observer can tell a refreshed result from
                    // a follow-up page.
                    _getInternationalProductsByCategoryObs.postValue(
                        GetInternationalProductsByCategoryState.Success(
                            it,
                            forceUpdate
                        )
                    )
                    isLoading = false
                }, {
                    // Converts the throwable into an AppError via ErrorHandler. page is left
                    // unchanged, so a retry requests the same page.
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _getInternationalProductsByCategoryObs.postValue(
                        GetInternationalProductsByCategoryState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                    isLoading = false
                })
        obs.addTo(this)
    }

    private val _bookmarkProductsObs = SingleLiveEvent<BookmarkProductState>()
    val bookmarkProductsObs: LiveData<BookmarkProductState> = _bookmarkProductsObs

    fun requestBookmarkProduct(product: Product) {
        // Proceeds only when onCheckAuthenticationRequirements returns true; otherwise nothing is
        // posted, not even Loading.
        if (onCheckAuthenticationRequirements()) {
            _bookmarkProductsObs.postValue(BookmarkProductState.Loading)
            // A null product id is sent as an empty string.
            val obs = bookmarkProductUseCase.execute(product.id ?: "")
                .applyBackgroundStream()
                .subscribe({
                    // The result is written into the Product passed in, so any list holding that
                    // same instance sees the new state.
                    product.isBookmarked = it
                    // Broadcasts the change before Success is posted, so subscribers of the shared
                    // stream also receive it, including this class's own relay if registered.
                    updateChangeLikeState(product.id ?: "", product.isBookmarked())
                    _bookmarkProductsObs.postValue(BookmarkProductState.Success(product))
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _bookmarkProductsObs.postValue(
                        BookmarkProductState.Failed(
                            error.provideErrorMessage()
                        )
                    )
                })
            obs.addTo(this)
        }
    }

    private val _onBookmarkProductChangeObs = MutableLiveData<Pair<String, Boolean>>()
    val onBookmarkProductChangeObs: LiveData<Pair<String, Boolean>> = _onBookmarkProductChangeObs
    /**
     * Each call adds a separate subscription to the shared stream.
     */
    fun registerStateBookmarkChangeObs() {
        // Only OnUpdateBookmark events pass the filter and are then cast; other
        // ProductManagerStage events are ignored, and errors are swallowed by the empty handler.
        appManagerStateChangeObs.productManagerStageObs
            .filter { it is AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .map { it as AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark }
            .applyBackgroundStream()
            .subscribe({
                _onBookmarkProductChangeObs.postValue(Pair(it.productId, it.isBookmark))
            }, {})
            .addTo(this)
    }

    /**
     * Publishes the change in two ways: as an event on productManagerStageObs for live observers,
     * and as a ProductBookmarked record through addBookmarkedProducts.
     */
    private fun updateChangeLikeState(productId: String, isBookmarked: Boolean) {
        appManagerStateChangeObs.productManagerStageObs
            .onNext(
                AppManagerStateChangeObs.ProductManagerStage.OnUpdateBookmark(
                    productId, isBookmarked
                )
            )
        appManagerStateChangeObs.addBookmarkedProducts(
            AppManagerStateChangeObs.ProductBookmarked(
                productId,
                isBookmarked
            )
        )
    }

    /**
     * Success carries the whole HomeCategory plus the forceUpdate flag of the request that
     * produced it.
     */
    sealed class GetInternationalProductsByCategoryState {
        object Loading : GetInternationalProductsByCategoryState()
        class Failed(val message: String) : GetInternationalProductsByCategoryState()
        class Success(
            val data: HomeCategory,
            val forceUpdate: Boolean = false
        ) : GetInternationalProductsByCategoryState()
    }

    /**
     * Success returns the same Product instance whose isBookmarked was just updated.
     */
    sealed class BookmarkProductState {
        object Loading : BookmarkProductState()
        class Failed(val message: String) : BookmarkProductState()
        class Success(val product: Product) : BookmarkProductState()
    }
}
