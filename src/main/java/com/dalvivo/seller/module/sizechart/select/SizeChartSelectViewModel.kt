/*
 * Loads one page of the shop's size charts on a background stream, wraps each chart in a
 * SelectSizeChartModel and posts the list together with the caller's isFetchData flag, while
 * uiState reports loading, stop-loading or an error message. A chart id stored through
 * setReselectSizeChart before a load is matched against the loaded charts to preselect one. After
 * that, onChangeSelected toggles the current selection and posts on onValidateObs whether any
 * chart is chosen.
 */
package com.dalvivo.seller.module.sizechart.select

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.common.ext.equalValue
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.sizechart.model.SizeChartModel
import com.dalvivo.seller.pojo.model.size_chart.SizeChart
import com.dalvivo.seller.usecase.sizechart.GetShopSizeChartUseCase

import javax.inject.Inject

class SizeChartSelectViewModel @Inject constructor(
        @Assisted savedStateHandle: SavedStateHandle,
        private val errorUtils: ErrorUtils,
        private val getShopSizeChartUseCase: GetShopSizeChartUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    sealed class UIState {
        object Loading : UIState()
        object StopLoading : UIState()
        class Error(val message: String) : UIState()
    }

    data class GetSizeChartState(
            val data : List<SelectSizeChartModel>,
            val isFetchData: Boolean
    )

    /**
     * Id of the chart to preselect on the next load; it is set to null after the first match so
     * that later loads do not select it again.
     */
    private var reSelectSizeChart: String? = null
    private val _uiState = SingleLiveEvent<UIState>()
    val uiState: LiveData<UIState> = _uiState

    private val _getShopSizeChartObs = SingleLiveEvent<GetSizeChartState>()
    val getShopSizeChart : LiveData<GetSizeChartState> = _getShopSizeChartObs

    private var _selectedSizeChart : SizeChartModel? = null
    val selectedSizeChart: SizeChartModel? get() = _selectedSizeChart

    val onValidateObs = SingleLiveEvent<Boolean>()

    /**
     * Nothing in this class changes it, so every load requests page 1.
     */
    private var page = 1

    fun setReselectSizeChart(sizeChart : SizeChartModel?) {
        reSelectSizeChart = sizeChart?.id
    }

    fun getSizeCharts(isFetchData: Boolean) {
        _uiState.postValue(UIState.Loading)
        getShopSizeChartUseCase.execute(page)
                .applyBackgroundStream()
                .subscribe({ sizeChart ->
                    _uiState.postValue(UIState.StopLoading)

                    val selectList = mutableListOf<SelectSizeChartModel>()
                    sizeChart.forEach {
                        val selectSizeChartModel = SelectSizeChartModel(SizeChartModel(it))
                        if (selectSizeChartModel.sizeChartModel.isSameSizeChart(reSelectSizeChart)) {
                            _selectedSizeChart = selectSizeChartModel.sizeChartModel
                            selectSizeChartModel.isSelected = true
                            // Clearing here means that only the first matching chart in this load
                            // is marked selected.
                            reSelectSizeChart = null
                        }
                        selectList.add(selectSizeChartModel)
                    }

                    // isFetchData is passed through unchanged so the observer receives the same
                    // flag the caller gave.
                    _getShopSizeChartObs.postValue(GetSizeChartState(selectList, isFetchData))
                }, {
                    // Any failure is mapped to an AppError, and only its message reaches the UI as
                    // UIState.Error.
                    val appError = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _uiState.postValue(UIState.Error(appError.provideErrorMessage()))
                })
                .addTo(this)
    }

    // Choosing the already selected chart again clears the selection
    fun onChangeSelected(sizeChartModel: SizeChartModel) {
        // With chart "a" selected, choosing "b" switches to "b". Only this view model's selection
        // changes; the isSelected flags of list items already posted stay as they were.
        _selectedSizeChart = if (sizeChartModel.id.equalValue(selectedSizeChart?.id)) null else sizeChartModel
        onValidate()
    }

    private fun onValidate() {
        // Posts false once a selection has been cleared, and true while any chart is held.
        val isHasSelected = selectedSizeChart != null
        onValidateObs.postValue(isHasSelected)
    }

}
