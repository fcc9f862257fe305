/*
 * Loads a shop's products one page at a time and publishes the result through getProductsObs as a
 * Loading state, then a Success or Failed state. getGetProducts keeps page, isLoading and
 * requestId between calls. Page moves forward only after a non-empty result, and a forceUpdate
 * call sets it back to 1.
 */
package com.dalvivo.seller.module.home.product

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Product
import com.dalvivo.seller.usecase.shop.GetShopExploreProductUseCase
import javax.inject.Inject

class MyShopProductViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getShopExploreProductUseCase: GetShopExploreProductUseCase
) : BaseBiDuViewModel(savedStateHandle) {
    private var isLoading = false
    private val _getProductsObs = MutableLiveData<GetProductsState>()
    val getProductsObs: LiveData<GetProductsState> = _getProductsObs
    /**
     * One-based number of the next page to ask for; after two non-empty loads starting from 1 it
     * is 3.
     */
    private var page = 1
    private var requestId = 0

    sealed class GetProductsState {
        /**
         * forceUpdate is passed on from the call, so observers can tell a list restarted from page
         * 1 apart from a later page.
         */
        class Success(val products: List<Product>, val forceUpdate: Boolean = false) : GetProductsState()
        class Failed(val message: String) : GetProductsState()
        class Loading(val filter: FilterOrderBy) : GetProductsState()
    }

    fun getGetProducts(shopId: String, orderBy: FilterOrderBy, forceUpdate: Boolean = false) {
        // Calls made while a request is in flight are dropped, except forceUpdate ones, which
        // supersede it; results of a superseded request are ignored, so one page is never fetched
        // twice at once.
        if (isLoading && !forceUpdate) {
            return
        }
        _getProductsObs.postValue(GetProductsState.Loading(orderBy))
        isLoading = true
        if (forceUpdate) {
            page = 1
        }
        // The pre-increment gives each request a fresh tag, such as 3 after two earlier calls,
        // which its callbacks compare against.
        val currentRequest = ++requestId
        getShopExploreProductUseCase.execute(shopId, page, orderBy.value)
            .applyBackgroundStream()
            .subscribe({
                if (currentRequest != requestId) return@subscribe
                // An empty page leaves page unchanged, so the next call requests the same page
                // again; Success is still posted, with an empty list.
                if (it.isNotEmpty()) {
                    page++
                }
                _getProductsObs.postValue(GetProductsState.Success(it, forceUpdate))
                isLoading = false
            }, { exception ->
                if (currentRequest != requestId) return@subscribe
                val error = ErrorHandler.getError(exception, AppError::class.java, errorUtils)
                _getProductsObs.postValue(GetProductsState.Failed(error.provideErrorMessage()))
                isLoading = false
            }).addTo(this)
    }
}
