/*
 * Sends a seller's reply to a feedback item, with text plus image and video lists, through the use
 * case and reports progress to observers as a sealed state. Callers observe
 * sellerReplyFeedbackObs. Each call to sellerReplyFeedback posts Loading first, then either
 * Success with the returned OrderReview or Error with a readable message.
 */
package com.dalvivo.seller.module.review.shop.reply_feedback

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.core.ui.BaseViewModel
import com.dalvivo.seller.pojo.model.OrderReview
import com.dalvivo.seller.usecase.feedback.SellerReplyFeedbackUseCase

import javax.inject.Inject

class SellerReplyFeedbackViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val sellerReplyFeedbackUseCase: SellerReplyFeedbackUseCase
) : BaseViewModel(savedStateHandle) {

    sealed class SellerReplyFeedbackState {
        object Loading : SellerReplyFeedbackState()
        class Success(val orderReview: OrderReview) : SellerReplyFeedbackState()
        class Error(val message: String) : SellerReplyFeedbackState()
    }

    /**
     * Single stream for all reply attempts, so a new call's Loading replaces the previous result.
     */
    val sellerReplyFeedbackObs = MutableLiveData<SellerReplyFeedbackState>()

    fun sellerReplyFeedback(feedbackId: String, content: String, images: List<String>, videos: List<String>) {
        // Loading is posted before the request is built, so observers see it even if the request
        // fails at once.
        sellerReplyFeedbackObs.postValue(SellerReplyFeedbackState.Loading)

        // The subscription is registered with this view model through addTo.
        sellerReplyFeedbackUseCase.execute(feedbackId, content, images, videos)
            .applyBackgroundStream()
            .subscribe({
                sellerReplyFeedbackObs.postValue(SellerReplyFeedbackState.Success(it))
            }, {
                // Any failure is mapped through ErrorHandler against AppError, and only its
                // message is passed on.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                sellerReplyFeedbackObs.postValue(SellerReplyFeedbackState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }
}
