/*
 * Fetches the feedback for one order and publishes the request's progress as states on a LiveData.
 * setUpOrderId stores the id and starts the fetch at once. getFeedbackByOrder can also be called
 * again later with the stored id. The observable first gets Loading, then either Success with the
 * result or Error with a message.
 */
package com.dalvivo.seller.module.review.view

import androidx.hilt.Assisted
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.dalvivo.common.utils.addTo
import com.dalvivo.common.utils.applyBackgroundStream
import com.dalvivo.core.error.AppError
import com.dalvivo.core.error.ErrorHandler
import com.dalvivo.core.error.ErrorUtils
import com.dalvivo.seller.module.base.BaseBiDuViewModel
import com.dalvivo.seller.pojo.model.OrderReview
import com.dalvivo.seller.usecase.feedback.GetFeedbackByOrderUseCase
import javax.inject.Inject

class ViewReviewOrderViewModel @Inject constructor(
    @Assisted savedStateHandle: SavedStateHandle,
    private val errorUtils: ErrorUtils,
    private val getFeedbackByOrderUseCase: GetFeedbackByOrderUseCase
) : BaseBiDuViewModel(savedStateHandle) {

    private var orderId: String? = null

    /**
     * Holds only the latest state; postValue delivers it on the main thread, and several quick
     * posts can reach observers as just the last one.
     */
    val getFeedbackByOrderObs = MutableLiveData<GetFeedbackByOrderState>()

    fun setUpOrderId(orderId: String?) {
        this.orderId = orderId
        getFeedbackByOrder()
    }

    fun getFeedbackByOrder() {
        getFeedbackByOrderObs.postValue(GetFeedbackByOrderState.Loading)
        // A null id is not rejected: the use case is run with an empty string.
        getFeedbackByOrderUseCase.execute(orderId ?: "")
            .applyBackgroundStream()
            .subscribe({
                getFeedbackByOrderObs.postValue(GetFeedbackByOrderState.Success(it))
            }, {
                // The failure is turned into an AppError, and only its message text goes into the
                // Error state.
                val error = ErrorHandler.getError(it, AppError::class.java, errorUtils)
                getFeedbackByOrderObs.postValue(GetFeedbackByOrderState.Error(error.provideErrorMessage()))
            }).addTo(this)
    }

    /**
     * The three states follow the request: Loading is posted before the call, then Success or
     * Error once it finishes.
     */
    sealed class GetFeedbackByOrderState {
        object Loading : GetFeedbackByOrderState()
        class Success(val orderReview: OrderReview) : GetFeedbackByOrderState()
        class Error(val message: String) : GetFeedbackByOrderState()
    }
}
