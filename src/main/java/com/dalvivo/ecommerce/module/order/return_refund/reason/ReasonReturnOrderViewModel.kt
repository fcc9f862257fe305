/*
 * Keeps the working list of return reasons and their selection flags, republishing it through
 * updateReasonReturnObs after every change. setReasonReturn replaces the list, and
 * onSelectionReasonReturn toggles entries by reason code. getReasonReturn hands back this same
 * mutable list, not a snapshot.
 */
package com.dalvivo.ecommerce.module.order.return_refund.reason

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel
import com.dalvivo.ecommerce.module.order.return_refund.ReasonReturnModel
import javax.inject.Inject

class ReasonReturnOrderViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils,
) :
    BaseEcommerceViewModel(savedStateHandle, userPref) {

    private val reasonReturnModels = mutableListOf<ReasonReturnModel>()

    private val _updateReasonReturnObs = MutableLiveData<List<ReasonReturnModel>>()
    val updateReasonReturnObs: LiveData<List<ReasonReturnModel>> = _updateReasonReturnObs

    fun setReasonReturn(reasonsReturn: List<ReasonReturnModel>) {
        reasonReturnModels.clear()
        reasonReturnModels.addAll(reasonsReturn)
        _updateReasonReturnObs.postValue(reasonReturnModels)
    }

    fun getReasonReturn(): List<ReasonReturnModel> {
        return reasonReturnModels
    }

    fun onSelectionReasonReturn(reasonReturnModel: ReasonReturnModel) {
        reasonReturnModels.forEach {
            // Matches on code, not object identity, and leaves other entries alone, so several
            // reasons can be selected at once. For example, with A and B, tapping A, then B, then
            // A leaves only B selected.
            if (it.reasonReturn.code == reasonReturnModel.reasonReturn.code) {
                it.isSelection = !it.isSelection
            }
        }
        _updateReasonReturnObs.postValue(reasonReturnModels)

    }
}
