/*
 * Drives a screen for reporting a live stream. It loads the report reasons, tracks which ones the
 * user selects plus optional free text, and submits the report. The loaded reasons live in
 * reasonReportWrappers, which selection changes modify and createReport reads, so a load must
 * finish before selections or a submit have any effect. Each request posts Loading, then Success
 * or Error, to its own LiveData, with failures turned into a message through ErrorHandler.
 * Subscriptions are registered with the view model through addTo.
 */
package com.dalvivo.ecommerce.module.live_stream.report

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.ui.BaseViewModel
import com.dalvivo.core.utils.AppResources
import com.dalvivo.ecommerce.R
import com.dalvivo.ecommerce.usecase.livestream.CreateReportLiveStreamUseCase
import com.dalvivo.ecommerce.usecase.livestream.GetListReasonReportLiveStreamUseCase
import javax.inject.Inject

class ReportLiveStreamViewModel @Inject constructor(
    private val appResources: AppResources,
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val createReportLiveStreamUseCase: CreateReportLiveStreamUseCase,
    private val getListReasonReportLiveStreamUseCase: GetListReasonReportLiveStreamUseCase
) : BaseViewModel(savedStateHandle) {

    private val _getListReasonReportLiveStreamObs = MutableLiveData<GetListReasonReportLiveStreamState>()
    val getListReasonReportLiveStreamObs: LiveData<GetListReasonReportLiveStreamState> =
        _getListReasonReportLiveStreamObs

    private val _updateReasonReportObs = MutableLiveData<List<ReasonReportWrapper>>()
    val updateReasonReportObs: LiveData<List<ReasonReportWrapper>> = _updateReasonReportObs

    private val _createReportLiveStreamStateObs = MutableLiveData<CreateReportLiveStreamState>()
    val createReportLiveStreamStateObs: LiveData<CreateReportLiveStreamState> =
        _createReportLiveStreamStateObs

    /**
     * The same list instance is passed to GetListReasonReportLiveStreamState.Success and posted to
     * updateReasonReportObs, so observers hold a reference that later selection changes modify.
     */
    private val reasonReportWrappers = mutableListOf<ReasonReportWrapper>()
    /**
     * Stays null until onChangeCustomReason is called; createReport sends it as an empty string
     * through orEmpty in that case.
     */
    private var customReason: String? = null

    fun getListReasonReportLiveStream() {
        _getListReasonReportLiveStreamObs.postValue(GetListReasonReportLiveStreamState.Loading)
        getListReasonReportLiveStreamUseCase
            .execute()
            .applyBackgroundStream()
            .subscribe({ reasons ->
                reasonReportWrappers.clear()
                reasonReportWrappers.addAll(reasons.map { ReasonReportWrapper(it) })
                _getListReasonReportLiveStreamObs.postValue(
                    GetListReasonReportLiveStreamState.Success(reasonReportWrappers)
                )
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                _getListReasonReportLiveStreamObs.postValue(
                    GetListReasonReportLiveStreamState.Error(
                        error.provideErrorMessage()
                    )
                )
            })
            .addTo(this)
    }

    fun onSelectionItemReasonReport(reasonReportWrapperSelection: ReasonReportWrapper) {
        reasonReportWrappers.forEach {
            // Matches by reason code rather than by instance, so the argument may be a different
            // object. Every entry with that code takes its isSelected value. For example, passing
            // code "B" with isSelected true marks only the stored "B" entry.
            if (it.reason.code == reasonReportWrapperSelection.reason.code) {
                it.isSelected = reasonReportWrapperSelection.isSelected
            }
        }
        // Posts the whole list, not just the changed item, so observers redraw from the full
        // state.
        _updateReasonReportObs.postValue(reasonReportWrappers)
    }

    fun onChangeCustomReason(value: String) {
        customReason = value
    }

    fun createReport(streamId: String) {
        // Codes keep list order. With reasons A, B and C where B and C are selected, the request
        // gets [B, C].
        val listSelectedReasonCode = reasonReportWrappers.filter {
            it.isSelected
        }.map {
            it.reason.code
        }
        // Free text alone is not enough. With no reason selected, no request is made and only a
        // localized Error is posted, without a Loading state first.
        if (listSelectedReasonCode.isNotEmpty()) {
            _createReportLiveStreamStateObs.postValue(CreateReportLiveStreamState.Loading)
            createReportLiveStreamUseCase
                .execute(
                    streamId,
                    listSelectedReasonCode,
                    customReason.orEmpty()
                )
                .applyBackgroundStream()
                .subscribe({
                    _createReportLiveStreamStateObs.postValue(CreateReportLiveStreamState.Success)
                }, {
                    val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                    _createReportLiveStreamStateObs.postValue(
                        CreateReportLiveStreamState.Error(
                            error.provideErrorMessage()
                        )
                    )
                })
                .addTo(this)

        } else {
            _createReportLiveStreamStateObs.postValue(CreateReportLiveStreamState.Error(appResources.getString(R.string.please_select_a_reason_for_the_report)))
        }
    }

    sealed class CreateReportLiveStreamState {
        object Loading : CreateReportLiveStreamState()
        object Success : CreateReportLiveStreamState()
        class Error(val message: String) : CreateReportLiveStreamState()
    }

    sealed class GetListReasonReportLiveStreamState {
        object Loading : GetListReasonReportLiveStreamState()
        class Success(val reasons: List<ReasonReportWrapper>) :
            GetListReasonReportLiveStreamState()

        class Error(val message: String) : GetListReasonReportLiveStreamState()
    }
}
