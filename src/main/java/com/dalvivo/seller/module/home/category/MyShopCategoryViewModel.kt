/*
 * Loads a shop's categories one page at a time from GetShopExploreAllCategoryUseCase and publishes
 * Loading, Success or Failed through LiveData. One isLoading flag drops calls while a request is
 * pending. page holds the next page to ask for. forceUpdate sets it back to 1 and is echoed in
 * Success so the UI can replace its list instead of appending to it.
 */
package com.dalvivo.seller.module.home.category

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
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.usecase.shop.GetShopExploreAllCategoryUseCase

import javax.inject.Inject

class MyShopCategoryViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getShopExploreAllCategoriesUseCase: GetShopExploreAllCategoryUseCase
): BaseBiDuViewModel(savedStateHandle) {
    sealed class GetCategoriesState {
        object Loading: GetCategoriesState()
        class Success(val categories: List<Category>, val forceUpdate: Boolean = false): GetCategoriesState()
        class Failed(val message: String): GetCategoriesState()
    }

    /**
     * Set before the request starts and cleared in both the success and the error callback; while
     * it is true, getCategories returns at once.
     */
    private var isLoading = false
    /**
     * Moves forward only when a page returns rows. Example: page 1 returns 20 rows, so it becomes
     * 2. If page 2 then returns nothing, it stays 2 and the next call asks for page 2 again.
     */
    private var page = 1

    private val _getCategoriesObs = MutableLiveData<GetCategoriesState>()
    val getCategoriesObs: LiveData<GetCategoriesState> = _getCategoriesObs

    fun getCategories(shopId: String, forceUpdate: Boolean = false) {
        if (isLoading) return
        _getCategoriesObs.postValue(GetCategoriesState.Loading)
        isLoading = true
        if (forceUpdate) page = 1
        getShopExploreAllCategoriesUseCase.execute(shopId, page)
            .applyBackgroundStream()
            .subscribe({
                if (it.isNotEmpty()) page++
                _getCategoriesObs.postValue(GetCategoriesState.Success(it, forceUpdate))
                isLoading = false
            }, {
                // The throwable is turned into an AppError by ErrorHandler, and that error's
                // message is posted as Failed.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getCategoriesObs.postValue(GetCategoriesState.Failed(error.provideErrorMessage()))
                isLoading = false
            })
            .addTo(this)
    }
}
