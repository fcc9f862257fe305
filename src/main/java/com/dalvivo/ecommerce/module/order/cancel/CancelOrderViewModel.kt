/*
 * Holds a fixed list of six cancellation reasons, built from string resources when the view model
 * is created. It tracks which reason the user picked by flipping isSelection flags on those same
 * objects. The dialog calls getReasonCancel once to receive the list, onSelectionReasonCancel on
 * each row tap, and getReasonCancelSelected on submit.
 */
package com.dalvivo.ecommerce.module.order.cancel

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.module.base.BaseEcommerceViewModel

import javax.inject.Inject

class CancelOrderViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val appResources: AppResources,
    private val userPref: UserPref,
    private val errorUtils: ErrorUtils
) : BaseEcommerceViewModel(savedStateHandle, userPref) {

    /**
     * onSelectionReasonCancel matches on the ids reason1 to reason6, so they must stay distinct;
     * every entry starts unselected.
     */
    private val reasonCancelModels = mutableListOf<ReasonCancelModel>().apply {
        add(
            ReasonCancelModel(
                reasonCancel = ReasonCancel(
                    id = "reason1",
                    reason = appResources.getString(R.string.buyer_reason_cancel_order_1)
                ),
                isSelection = false
            )
        )
        add(
            ReasonCancelModel(
                reasonCancel = ReasonCancel(
                    id = "reason2",
                    reason = appResources.getString(R.string.buyer_reason_cancel_order_2)
                ),
                isSelection = false
            )
        )
        add(
            ReasonCancelModel(
                reasonCancel = ReasonCancel(
                    id = "reason3",
                    reason = appResources.getString(R.string.buyer_reason_cancel_order_3)
                ),
                isSelection = false
            )
        )
        add(
            ReasonCancelModel(
                reasonCancel = ReasonCancel(
                    id = "reason4",
                    reason = appResources.getString(R.string.buyer_reason_cancel_order_4)
                ),
                isSelection = false
            )
        )
        add(
            ReasonCancelModel(
                reasonCancel = ReasonCancel(
                    id = "reason5",
                    reason = appResources.getString(R.string.buyer_reason_cancel_order_5)
                ),
                isSelection = false
            )
        )
        add(
            ReasonCancelModel(
                reasonCancel = ReasonCancel(
                    id = "reason6",
                    reason = appResources.getString(R.string.buyer_reason_cancel_order_6)
                ),
                isSelection = false
            )
        )
    }

    private val _getReasonCancelObs = MutableLiveData<List<ReasonCancelModel>>()
    /**
     * Read-only view of the same LiveData, so only this class can post values.
     */
    val getReasonCancelObs = _getReasonCancelObs as LiveData<List<ReasonCancelModel>>

    fun getReasonCancel() {
        // postValue delivers on the main thread later, and the value is this mutable list itself,
        // not a copy of it.
        _getReasonCancelObs.postValue(reasonCancelModels)
    }

    fun onSelectionReasonCancel(reasonCancelModel: ReasonCancelModel) {
        // Single-select: tapping reason3 sets reason3 to true and the other five to false, and a
        // model whose id matches none of them leaves all six false.
        reasonCancelModels.forEach {
            it.isSelection = it.reasonCancel.id == reasonCancelModel.reasonCancel.id
        }
        // Re-posts the same list instance so the observer refreshes the rows with the new flags.
        _getReasonCancelObs.postValue(reasonCancelModels)
    }

    /**
     * Null when nothing is selected; the dialog then shows a toast instead of submitting.
     */
    fun getReasonCancelSelected(): ReasonCancelModel? = reasonCancelModels.firstOrNull { it.isSelection }
}
