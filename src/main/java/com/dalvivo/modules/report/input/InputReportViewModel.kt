/*
 * Collects a report's feed ID, reason ID and text, then checks the text and submits it through
 * CreateReportUseCase. The setters and onChangeContent fill the fields first, and
 * requestCreateReport then checks and sends them. Results are posted to two observable event
 * holders that InputReportBottomSheet reacts to.
 */
package com.dalvivo.modules.report.input

import androidx.hilt.Assisted
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.modules.base.BaseCommunityViewModel
import com.dalvivo.modules.shared.utils.SingleLiveEvent
import com.dalvivo.modules.shared.utils.SystemUtils
import com.dalvivo.modules.shared.utils.addTo
import com.dalvivo.modules.shared.utils.applyBackgroundStream
import com.dalvivo.pojo.response.ReportResponse
import com.dalvivo.pojo.services.error.AppError
import com.dalvivo.pojo.services.error.ErrorHandler
import com.dalvivo.usecases.feed.CreateReportUseCase
import javax.inject.Inject

class InputReportViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val systemUtils: SystemUtils,
    private val createReportUseCase: CreateReportUseCase
) : BaseCommunityViewModel(savedStateHandle) {

    val reportState = SingleLiveEvent<ReportState>()
    val validInputState = SingleLiveEvent<ValidaInputState>()
    private var feedID: String? = null
    private var reasons: String? = null
    private var content: String? = null

    fun requestCreateReport() {
        // Null content (never typed) or an empty string only posts the validation failure and
        // sends nothing. Whitespace such as "  " passes, because nothing is trimmed.
        if (content.isNullOrEmpty()) {
            validInputState.postValue(ValidaInputState.Failed)
        } else {
            createReport()
        }
    }

    private fun createReport() {

        reportState.postValue(ReportState.Loading(true))
        // The single reason is wrapped in a one-element list, so an unset reason is sent as
        // listOf("").
        createReportUseCase
            .execute(
                content.orEmpty(),
                feedID.orEmpty(),
                listOf(reasons.orEmpty())
            )
            .applyBackgroundStream()
            .subscribe({ res: ReportResponse ->
                reportState.postValue(ReportState.Success)
            }, { err: Throwable ->
                val appErr =
                    ErrorHandler.getError(err, AppError::class.java, systemUtils)
                // Maps the throwable to an AppError through ErrorHandler and passes on its
                // user-facing message.
                reportState.postValue(ReportState.Failed(message = appErr.provideErrorMessage()))
            })
            .addTo(this)
    }

    fun setFeedId(id: String) {
        feedID = id
    }

    fun setReasonsId(id: String) {
        reasons = id
    }

    fun onChangeContent(value: String) {
        content = value
    }

    /**
     * Validation result, kept separate from submit results so the sheet can show a fixed prompt.
     */
    sealed class ValidaInputState {
        object Failed : ValidaInputState()
    }

    /**
     * Submit results: Loading is posted when a request starts, then Success or Failed once it
     * completes.
     */
    sealed class ReportState {
        object Success : ReportState()
        class Loading(val isLoading: Boolean) : ReportState()
        class Failed(val message: String) : ReportState()
    }
}
