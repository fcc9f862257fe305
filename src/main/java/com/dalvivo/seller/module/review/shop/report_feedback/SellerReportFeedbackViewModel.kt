/*
 * Loads the reasons a seller can pick from and sends a seller's report on one feedback entry, each
 * through its own use case run via applyBackgroundStream. Each call first posts Loading, then
 * Success with the result or Error with a message, to its own LiveData for the screen to observe.
 * The subscriptions are added to this view model with addTo(this).
 */
package com.dalvivo.seller.module.review.shop.report_feedback

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.ui.BaseViewModel
import com.dalvivo.seller.pojo.model.ReasonReport
import com.dalvivo.seller.pojo.model.ReportReturn
import com.dalvivo.seller.usecase.feedback.GetReportFeedbackReasonUseCase
import com.dalvivo.seller.usecase.feedback.SellerReportFeedbackUseCase
import javax.inject.Inject

class SellerReportFeedbackViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val sellerReportFeedbackUseCase: SellerReportFeedbackUseCase,
    private val getReportFeedbackReasonUseCase: GetReportFeedbackReasonUseCase
) : BaseViewModel(savedStateHandle) {

    /**
     * Both fields are updated only with postValue, so they can be set from any thread. LiveData
     * may merge several posts that land before the main thread runs, so observers can miss Loading
     * if a result comes back very fast.
     */
    val getReportFeedbackReasonObs: MutableLiveData<GetReportFeedbackReasonState> = MutableLiveData()
    val sellerReportFeedbackObs: MutableLiveData<SellerReportFeedbackState> = MutableLiveData()

    fun getReportFeedbackReason() {
        getReportFeedbackReasonObs.postValue(GetReportFeedbackReasonState.Loading)

        getReportFeedbackReasonUseCase.execute()
            .applyBackgroundStream()
            .subscribe({
                getReportFeedbackReasonObs.postValue(GetReportFeedbackReasonState.Success(it))
            }, {
                // The raw Throwable is turned into an AppError through ErrorHandler with
                // errorUtils, and only the text from provideErrorMessage reaches the screen.
                val error: AppError = ErrorHandler.getError(
                    it,
                    AppError::class.java,
                    errorUtils
                )
                getReportFeedbackReasonObs.postValue(
                    GetReportFeedbackReasonState.Error(error.provideErrorMessage())
                )
            }).addTo(this)
    }

    /**
     * feedbackId and reason go to the use case as given, without checks, so empty strings are not
     * stopped here.
     */
    fun sellerReportFeedback(feedbackId: String, reason: String) {
        sellerReportFeedbackObs.postValue(SellerReportFeedbackState.Loading)

        sellerReportFeedbackUseCase.execute(feedbackId, reason)
            .applyBackgroundStream()
            .subscribe({
                sellerReportFeedbackObs.postValue(SellerReportFeedbackState.Success(it))
            }, {
                val error: AppError = ErrorHandler.getError(
                    it,
                    AppError::class.java,
                    errorUtils
                )
                sellerReportFeedbackObs.postValue(
                    SellerReportFeedbackState.Error(error.provideErrorMessage())
                )
            })
            .addTo(this)
    }

    /**
     * Sealed, so a Kotlin when over the posted state can cover Success, Loading and Error with no
     * else branch.
     */
    sealed class GetReportFeedbackReasonState {
        class Success(val reports: List<ReasonReport>) : GetReportFeedbackReasonState()

        object Loading : GetReportFeedbackReasonState()

        class Error(val message: String) : GetReportFeedbackReasonState()
    }

    sealed class SellerReportFeedbackState {
        class Success(
            val reportReturn: ReportReturn
        ) : SellerReportFeedbackState()

        object Loading : SellerReportFeedbackState()

        class Error(val message: String) : SellerReportFeedbackState()
    }
}
