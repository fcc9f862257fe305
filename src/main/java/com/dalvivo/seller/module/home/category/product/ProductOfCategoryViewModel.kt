/*
 * Loads a category's products one page at a time through the use case, running on a background
 * stream. It publishes Loading, then Success or Failed, to a LiveData that the fragment observes.
 * The page counter moves forward only when a page returns items, so an empty page is asked for
 * again on the next load-more. The isLoading flag drops any call made while a request is in
 * flight. Each subscription is added to this view model through addTo.
 */
package com.dalvivo.seller.module.home.category.product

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
import com.dalvivo.seller.usecase.shop.GetProductsByCategoryUseCase
import javax.inject.Inject

class ProductOfCategoryViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getProductsByCategoryUseCase: GetProductsByCategoryUseCase
) : BaseBiDuViewModel(savedStateHandle) {
    private var isLoading = false

    private val _getProductsByCategoryObs = MutableLiveData<GetProductsByCategoryState>()
    val getProductsByCategoryObs: LiveData<GetProductsByCategoryState> = _getProductsByCategoryObs
    /**
     * The next page to request, counted from 1.
     */
    private var page = 1

    fun getGetProductsByCategory(categoryId: String, forceUpdate: Boolean = false) {
        // A call made while a request is running is dropped completely, even a forced refresh, and
        // no state is posted for it.
        if (isLoading) return
        _getProductsByCategoryObs.postValue(GetProductsByCategoryState.Loading)
        if (forceUpdate) page = 1
        isLoading = true
        getProductsByCategoryUseCase.execute(categoryId, page)
            .applyBackgroundStream()
            .subscribe({
                // For example, if page 1 returns 20 items, the counter moves to 2. If page 3 comes
                // back empty, the counter stays at 3.
                if (it.isNotEmpty()) {
                    page++
                }
                _getProductsByCategoryObs.postValue(
                    GetProductsByCategoryState.Success(
                        it,
                        forceUpdate
                    )
                )
                isLoading = false
            }, {
                // Maps the throwable to an AppError so the fragment receives a message string
                // instead of the raw exception.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getProductsByCategoryObs.postValue(
                    GetProductsByCategoryState.Failed(
                        error.provideErrorMessage()
                    )
                )
                isLoading = false
            }).addTo(this)
    }

    sealed class GetProductsByCategoryState {
        class Success(val products: List<Product>, val forceUpdate: Boolean = false) :
            GetProductsByCategoryState()

        object Loading : GetProductsByCategoryState()
        class Failed(val message: String) : GetProductsByCategoryState()
    }
}
