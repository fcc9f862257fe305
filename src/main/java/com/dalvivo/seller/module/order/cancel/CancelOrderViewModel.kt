/*
 * Holds two cancel reasons built once from string resources, with the first one preselected.
 * Selection changes update the flags on the same objects in place and republish the same list
 * through LiveData. getReasonCancel must be called to publish the first value, while
 * getReasonCancelSelected reads the flags directly.
 */
package com.dalvivo.seller.module.order.cancel

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.module.order.cancel.ReasonCancel
import com.dalvivo.seller.R
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import javax.inject.Inject

class CancelOrderViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources
) : BaseBiDuViewModel(savedStateHandle) {
    /**
     * Filled once in init and never replaced, so every emission and every selection read use these
     * same objects.
     */
    private val reasonCancelModels: List<ReasonCancelModel>

    init {
        reasonCancelModels = mutableListOf<ReasonCancelModel>().apply {
            add(
                ReasonCancelModel(
                    ReasonCancel(
                        "123456789qwerty",
                        appResources.getString(R.string.sold_out)
                    ),
                    isSelection = true
                )
            )
            add(
                ReasonCancelModel(
                    ReasonCancel(
                        "qwerty123456789",
                        appResources.getString(R.string.seller_reason_cancel_order_1)
                    )
                )
            )
        }
    }

    private val _getReasonCancelObs = MutableLiveData<List<ReasonCancelModel>>()

    val getReasonCancelObs: LiveData<List<ReasonCancelModel>> = _getReasonCancelObs

    fun getReasonCancel() {
        _getReasonCancelObs.postValue(reasonCancelModels)
    }

    fun onSelectionReasonCancel(reasonCancelModel: ReasonCancelModel) {
        reasonCancelModels.forEach {
            // Keeps a single selection by id: tapping the second reason sets the first to false
            // and the second to true.
            it.isSelection = (it.reasonCancel.id == reasonCancelModel.reasonCancel.id)
        }
        _getReasonCancelObs.postValue(reasonCancelModels)
    }

    fun getReasonCancelSelected(): ReasonCancelModel {
        // The list always holds two entries, so first() has a value to return when no flag is set.
        return reasonCancelModels.firstOrNull { it.isSelection } ?: reasonCancelModels.first()
    }
}
