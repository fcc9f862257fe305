/*
 * Runs the two requests behind the report sheet and exposes each one's progress as a LiveData of
 * sealed states. Each call posts Loading, runs its use case through applyBackgroundStream, then
 * posts Success with the result or Error with a message from ErrorHandler. Subscriptions are added
 * to the view model with addTo(this). The calls use postValue, so they work from any thread.
 */
package com.dalvivo.ecommerce.module.product.detailv2.rating

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.ui.BaseViewModel
import com.dalvivo.ecommerce.pojo.model.ReasonReportFeedback
import com.dalvivo.ecommerce.pojo.model.ReportReturn
import com.dalvivo.ecommerce.usecase.feedback.GetReportFeedbackReasonUseCase
import com.dalvivo.ecommerce.usecase.feedback.ReportFeedbackUseCase
import javax.inject.Inject

class ReportFeedbackViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val reportFeedbackUseCase: ReportFeedbackUseCase,
    private val getReportFeedbackReasonUseCase: GetReportFeedbackReasonUseCase,
) : BaseViewModel(savedStateHandle) {

    /**
     * LiveData keeps the last state, so an observer that subscribes later gets it right away.
     */
    val getReportFeedbackReasonObs = MutableLiveData<GetReportFeedbackReasonState>()
    val reportFeedbackObs = MutableLiveData<ReportFeedbackState>()

    fun getReportFeedbackReason() {
        // With postValue, if Loading and a quick result are both posted before the main thread
        // runs, only the result reaches observers.
        getReportFeedbackReasonObs.postValue(GetReportFeedbackReasonState.Loading)
        getReportFeedbackReasonUseCase.execute().applyBackgroundStream()
            .subscribe({
                getReportFeedbackReasonObs.postValue(GetReportFeedbackReasonState.Success(it))
            }, {
                // Every failure is turned into an AppError, and only its message is passed on.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                getReportFeedbackReasonObs.postValue(GetReportFeedbackReasonState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Each call starts a new request. Nothing here blocks a second report while one is still
     * pending, and each result is posted to the same stream.
     */
    fun reportFeedback(feedbackId: String, reason: String) {
        reportFeedbackObs.postValue(ReportFeedbackState.Loading)
        reportFeedbackUseCase.execute(feedbackId, reason).applyBackgroundStream()
            .subscribe({
                reportFeedbackObs.postValue(ReportFeedbackState.Success(it))
            }, {
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                reportFeedbackObs.postValue(ReportFeedbackState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * Loading is a single object, while Success and Error carry data, so observers match them with
     * is-checks.
     */
    sealed class GetReportFeedbackReasonState {
        object Loading : GetReportFeedbackReasonState()
        class Success(val reports: List<ReasonReportFeedback>) : GetReportFeedbackReasonState()
        class Error(val message: String) : GetReportFeedbackReasonState()
    }

    sealed class ReportFeedbackState {
        object Loading : ReportFeedbackState()
        /**
         * The report result is stored, but the sheet only reacts to the fact that the report
         * succeeded.
         */
        class Success(val reportReturn: ReportReturn) : ReportFeedbackState()
        class Error(val message: String) : ReportFeedbackState()
    }
}
