/*
 * Holds the list of reject reasons shown in the dialog and toggles their selection. The dialog
 * seeds it once through setReasonReject, then sends each tapped row to onSelectionReasonReturn.
 * Both methods change the shared list and post it to updateReasonRejectObs, which redraws the
 * adapter. reasonRejectReturn hands the same list back when the user confirms.
 */
package com.dalvivo.seller.module.order.return_refund.reject.reason

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.module.order.return_refund.reject.ReasonReturnModel
import javax.inject.Inject

class ReasonRejectOrderViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle
) : BaseBiDuViewModel(
    savedStateHandle
) {

    private val _updateReasonRejectObs = MutableLiveData<List<ReasonReturnModel>>()
    val updateReasonRejectObs: LiveData<List<ReasonReturnModel>>
        get() = _updateReasonRejectObs

    /**
     * Holds the same model objects the caller passed in, not copies, so selection flags set here
     * are also visible on the caller's objects.
     */
    private val reasonReturnModels = arrayListOf<ReasonReturnModel>()

    fun setReasonReject(reasons: List<ReasonReturnModel>) {
        reasonReturnModels.clear()
        reasonReturnModels.addAll(reasons)
        _updateReasonRejectObs.postValue(reasonReturnModels)
    }

    fun onSelectionReasonReturn(reasonReturnModel: ReasonReturnModel) {
        reasonReturnModels.forEach {
            // Matches by reason code rather than by object identity, so every entry sharing the
            // tapped code flips together.
            if (it.reasonReturn.code == reasonReturnModel.reasonReturn.code) {
                it.isSelection = !it.isSelection
            }
        }
        // Posts the same list instance again; observers get the mutated list rather than a new
        // one.
        _updateReasonRejectObs.postValue(reasonReturnModels)
    }

    /**
     * Returns every reason, selected or not, so the receiver has to filter on isSelection itself.
     */
    val reasonRejectReturn: List<ReasonReturnModel>
        get() = reasonReturnModels
}
