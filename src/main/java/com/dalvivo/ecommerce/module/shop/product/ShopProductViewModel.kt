/*
 * Fetches a shop's products page by page for a chosen sort order and publishes loading, failure
 * and success as one-shot events on getProductsObs. isLoading and requestId together gate
 * overlapping calls: a non-forced call is dropped while one is in flight, and a forced one
 * restarts at page 1 and makes earlier responses stale.
 */
package com.dalvivo.ecommerce.module.shop.product

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.pojo.model.Product
import com.dalvivo.ecommerce.usecase.shop.GetShopProductUseCase
import javax.inject.Inject

class ShopProductViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
    private val getShopProductUseCase: GetShopProductUseCase
) :
    BaseEcommerceViewModel(savedStateHandle,userPref) {
    private val _getProductsObs = SingleLiveEvent<GetProductsState>()
    val getProductsObs: LiveData<GetProductsState> = _getProductsObs

    private var isLoading: Boolean = false

    /**
     * Counts started requests. Each callback compares its captured number with this count to tell
     * whether it is still the latest request.
     */
    private var requestId = 0

    private var page = 1

    fun getGetProducts(shopId: String,orderBy: FilterOrderBy, forceUpdate: Boolean = false) {
        // Calls made while a request is in flight are dropped, except forced refreshes, which
        // supersede it; results of a superseded request are ignored, so one page never advances
        // page twice.
        if(isLoading && !forceUpdate){
            return
        }
        _getProductsObs.postValue(GetProductsState.Loading(orderBy))
        if (forceUpdate) {
            page = 1
        }
        isLoading = true
        val currentRequest = ++requestId
        getShopProductUseCase.execute(shopId ,page, orderBy.value)
            .applyBackgroundStream()
            .subscribe({
                // Example: request 1 is in flight, and a forced refresh makes requestId 2 and page
                // 1. When request 1 answers, 1 != 2, so its list is dropped and isLoading stays
                // true until request 2 finishes.
                if (currentRequest != requestId) return@subscribe
                if (it.isNotEmpty()) {
                    page++
                }
                // Success is posted even for an empty list, and in that case page is left
                // unchanged.
                _getProductsObs.postValue(GetProductsState.Success(it, forceUpdate))
                isLoading = false
            }, { e ->
                if (currentRequest != requestId) return@subscribe
                val error = ErrorHandler.getError(e, AppError::class.java, errorUtils)
                // page is not advanced on failure, so the next call requests the same page again.
                _getProductsObs.postValue(GetProductsState.Failed(error.provideErrorMessage()))
                isLoading = false
            }).addTo(this)
    }

    sealed class GetProductsState {
        class Loading(val filter: FilterOrderBy) : GetProductsState()
        class Failed(val message: String) : GetProductsState()
        class Success(val products: List<Product>, val forceUpdate: Boolean) : GetProductsState()
    }
}
