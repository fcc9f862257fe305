/*
 * Loads a shop's size charts page by page and deletes single size charts, reporting progress
 * through the base class's UI state and results through one-shot LiveData events. Each request
 * sets Loading, runs its use case with applyBackgroundStream, and on success sets StopLoading and
 * posts a result object. Each failure is mapped to an AppError whose message becomes an Error
 * state. The paging cursor is shared between calls.
 */
package com.dalvivo.seller.module.sizechart.manager

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.ext.subscribeOnNext
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseStateSellerViewModel
import com.dalvivo.seller.module.sizechart.model.SizeChartModel
import com.dalvivo.seller.share.SellerManagerStateChangeObs
import com.dalvivo.seller.usecase.sizechart.DeleteSizeChartUseCase
import com.dalvivo.seller.usecase.sizechart.GetShopSizeChartUseCase
import javax.inject.Inject

class ManagerSizeChartViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val sellerManagerStateChangeObs: SellerManagerStateChangeObs,
    private val getShopSizeChartUseCase: GetShopSizeChartUseCase,
    private val deleteSizeChartUseCase: DeleteSizeChartUseCase
) : BaseStateSellerViewModel(savedStateHandle) {

    private val _getShopSizeChartObs = SingleLiveEvent<GetSizeChartState>()
    val getShopSizeChart = _getShopSizeChartObs as LiveData<GetSizeChartState>
    private val _deleteSizeChartObs = SingleLiveEvent<DeleteSizeChartState>()
    val deleteSizeChartObs = _deleteSizeChartObs as LiveData<DeleteSizeChartState>
    val onReloadData = SingleLiveEvent<Boolean>()
    /**
     * Index of the next page to fetch; getSizeCharts resets it and advances it.
     */
    private var page = 1

    init {
        registerReFetchDataRequest()
    }

    /**
     * Forwards every reload request from the shared seller state observable to onReloadData so the
     * screen can decide to refetch.
     */
    private fun registerReFetchDataRequest() {
        sellerManagerStateChangeObs.requestFetchDataSizeChartManagerObs
            .subscribeOnNext { onReloadData.postValue(it) }.addTo(this)
    }

    /**
     * Example: getSizeCharts() resets page to 0 and requests page 0; if charts come back, page
     * becomes 1, so getSizeCharts(false) then requests page 1.
     */
    fun getSizeCharts(forceUpdate: Boolean = true) {
        onChangeState(UIState.Loading)
        if (forceUpdate) page = 0
        getShopSizeChartUseCase
            .execute(page)
            .applyBackgroundStream()
            .subscribe({
                onChangeState(UIState.StopLoading)
                _getShopSizeChartObs.postValue(GetSizeChartState(it.map { sizeChart -> SizeChartModel(sizeChart) }, forceUpdate))
                // An empty page leaves the cursor unchanged, so the next non-forced call asks for
                // the same page again.
                if (it.isNotEmpty()) page++
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                onChangeState(UIState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    fun onRemoveSizeChart(sizeChartID: String) {
        onChangeState(UIState.Loading)
        deleteSizeChartUseCase
            .execute(sizeChartID)
            .applyBackgroundStream()
            .subscribe({
                onChangeState(UIState.StopLoading)
                // The ID is echoed back with the use case's Boolean so the observer knows which
                // chart the result refers to.
                _deleteSizeChartObs.postValue(DeleteSizeChartState(sizeChartID, it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                onChangeState(UIState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    data class GetSizeChartState(
        val data: List<SizeChartModel>,
        val forceUpdate: Boolean
    )

    data class DeleteSizeChartState(
        val sizeChartID: String,
        val success: Boolean
    )
}
