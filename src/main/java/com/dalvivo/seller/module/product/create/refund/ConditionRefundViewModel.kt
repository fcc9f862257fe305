/*
 * Loads the list of return reasons through the use case, marks as active the ones whose code
 * matches a previously selected reason, and keeps them in one in-memory list that the screen then
 * edits and submits. The load reports Loading, then Success or Error, through one LiveData.
 * Selection changes go to the same list and are re-posted through a second LiveData.
 * getRefundConditions has to finish before onSelectionItemReason or getReasonReturnSubmit do
 * anything useful, because until then the list is empty.
 */
package com.dalvivo.seller.module.product.create.refund

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.authentication.prefs.UserPref
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.ReasonReturn
import com.dalvivo.seller.usecase.product.GetReasonReturnUseCase
import javax.inject.Inject

class ConditionRefundViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val userPref: UserPref,
    private val getReasonReturnUseCase: GetReasonReturnUseCase
) : BaseBiDuViewModel(savedStateHandle) {
    private val _getReasonReturnObs: MutableLiveData<GetReasonReturnState> = MutableLiveData()
    val getReasonReturnObs: LiveData<GetReasonReturnState> = _getReasonReturnObs

    private val _updateReasonReturnObs: MutableLiveData<List<ReasonReturn>> = MutableLiveData()
    val updateReasonReturnObs: LiveData<List<ReasonReturn>> = _updateReasonReturnObs


    /**
     * Reasons from the last successful load. The list is refilled in place with clear and addAll,
     * so the list posted in Success is this same instance, and later toggles change what observers
     * already hold.
     */
    private val reasons = mutableListOf<ReasonReturn>()

    fun getRefundConditions(reasonsSelected: List<ReasonReturn>) {
        _getReasonReturnObs.postValue(GetReasonReturnState.Loading)

        getReasonReturnUseCase.execute()
            .applyBackgroundStream()
            .subscribe(
                {
                    // Reset all reasons, then re-activate the ones previously selected
                    it.forEach { reason ->
                        reason.active = false
                    }
                    // Matches by code and not by identity. If A, B and C are fetched and A and C
                    // were selected, only A and C end up active. A fetched code that appears twice
                    // is activated each time it appears.
                    it.forEach { reason ->
                        reasonsSelected.forEach { selected ->
                            if (reason.code == selected.code) {
                                reason.active = true
                            }
                        }
                    }
                    reasons.apply {
                        clear()
                        addAll(it)
                    }
                    _getReasonReturnObs.postValue(GetReasonReturnState.Success(reasons))
                }, {
                    // Any failure is mapped to an AppError so the screen gets one message string.
                    val appError = ErrorHandler.getError(
                        throwable = it,
                        clazz = AppError::class.java,
                        errorUtils = errorUtils
                    )
                    _getReasonReturnObs.postValue(
                        GetReasonReturnState.Error(
                            message = appError.provideErrorMessage()
                        )
                    )
                }
            ).addTo(this)
    }

    fun onSelectionItemReason(reason: ReasonReturn) {
        // map is used only for its side effect. Every stored reason with the same code takes the
        // incoming active flag. If no code matches, nothing changes, but the unchanged list is
        // still posted.
        reasons.map {
            if (reason.code == it.code) {
                it.active = reason.active
            }
        }
        _updateReasonReturnObs.postValue(reasons)
    }

    fun getReasonReturnSubmit(): List<ReasonReturn> {
        // Only reasons whose flag equals true are submitted, so an empty result means nothing was
        // selected or nothing was loaded.
        return reasons.filter { it.active == true }
    }


    sealed class GetReasonReturnState {
        object Loading : GetReasonReturnState()
        class Success(val reasons: List<ReasonReturn>) : GetReasonReturnState()
        class Error(val message: String) : GetReasonReturnState()
    }

}
