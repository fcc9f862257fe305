/*
 * Loads the system categories that are included in the shop and publishes the outcome as a
 * one-shot GetIndustryState event. getIndustry runs the use case through applyBackgroundStream. It
 * posts Successful with the list or Failed with a readable message, and ties the subscription to
 * this view model with addTo. Loading is declared but is not posted here.
 */
package com.dalvivo.seller.module.statistics.product_rank

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.Category
import com.dalvivo.seller.usecase.shop_statistics.GetListSystemCategoryThatIncludeInShopUseCase
import javax.inject.Inject

class SelectIndustryViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getListSystemCategoryThatIncludeInShopUseCase: GetListSystemCategoryThatIncludeInShopUseCase,
) : BaseBiDuViewModel(savedStateHandle) {

    sealed class GetIndustryState {
        class Loading(val isLoading: Boolean) : GetIndustryState()
        class Successful(val industry: List<Category>) : GetIndustryState()
        class Failed(val message: String) : GetIndustryState()
    }

    /**
     * A SingleLiveEvent, so each result reaches observers as a one-time event. postValue is used
     * because it may be called from any thread.
     */
    val getIndustryObs = SingleLiveEvent<GetIndustryState>()
    fun getIndustry() {
        getListSystemCategoryThatIncludeInShopUseCase
            .execute()
            .applyBackgroundStream()
            .subscribe({
                getIndustryObs.postValue(GetIndustryState.Successful(it))
            }, {
                // Maps the throwable to an AppError through errorUtils so that a user-facing
                // message can be shown in the toast.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                getIndustryObs.postValue(GetIndustryState.Failed(error.provideErrorMessage()))
            }).addTo(this)
    }

}
