/*
 * Fetches a product's size chart on a background stream and republishes it as a one-shot LiveData
 * event. It also relays each value from the shared reload-request stream into a second event,
 * which the dialog answers by fetching again. Both subscriptions are registered with the base view
 * model through addTo.
 */
package com.dalvivo.ecommerce.module.product.size_chart

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.SingleLiveEvent
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.ui.BaseViewModel
import com.dalvivo.ecommerce.pojo.model.SizeChart
import com.dalvivo.ecommerce.usecase.product.GetProductSizeChartDetailUseCase
import com.dalvivo.shared.AppManagerStateChangeObs
import javax.inject.Inject

class DetailSizeChartViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val getSizeChartPreviewUseCase: GetProductSizeChartDetailUseCase,
    private val appManagerStateChangeObs: AppManagerStateChangeObs
) : BaseViewModel(savedStateHandle) {

    /**
     * The mutable event stays private, so the view can only observe it through the read-only
     * getSizeChartObs.
     */
    private val _getSizeChartObs = SingleLiveEvent<SizeChart>()
    val getSizeChartObs: LiveData<SizeChart> = _getSizeChartObs
    val requestReloadPreviewObs = SingleLiveEvent<Boolean>()

    fun getSizeChart(productID: String) {
        getSizeChartPreviewUseCase.execute(productID)
            .applyBackgroundStream()
            .subscribe({
                // postValue is used because it may be called from any thread, including the one
                // the stream delivers on.
                _getSizeChartObs.postValue(it)
            }, {

            })
            .addTo(this)
    }

    /**
     * Each value from the shared reload stream is forwarded to requestReloadPreviewObs, and the
     * dialog answers it by calling getSizeChart again.
     */
    fun registerReloadSizeChartObs() {
        appManagerStateChangeObs.requestReloadSizeChartPreview
            .applyBackgroundStream()
            .subscribe({
                requestReloadPreviewObs.postValue(it)
            }, {

            })
            .addTo(this)
    }
}
